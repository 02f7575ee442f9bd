/*
 * Maps layout resource ids to generated binding classes for three layouts, so that inflating one
 * of them yields its typed binding. A layout id is first translated to a small local constant
 * through a sparse table. The root view's tag must then equal that layout's expected tag, or an
 * exception is thrown. A reverse map turns tags back into layout ids, and binding ids resolve to
 * names through a one-entry table.
 */
package com.brinovel.chuangying;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinovel.chuangying.databinding.ActivityScrollPopUpBindingImpl;
import com.brinovel.chuangying.databinding.DialogAcctCancelBindingImpl;
import com.brinovel.chuangying.databinding.DialogChoosePicTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSCROLLPOPUP = 1;

  private static final int LAYOUT_DIALOGACCTCANCEL = 2;

  private static final int LAYOUT_DIALOGCHOOSEPICTYPE = 3;

  /**
   * Translates R.layout ids to the local constants 1 to 3; a lookup of any other id returns 0,
   * which both binder methods treat as not handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scroll_pop_up, LAYOUT_ACTIVITYSCROLLPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_acct_cancel, LAYOUT_DIALOGACCTCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_pic_type, LAYOUT_DIALOGCHOOSEPICTYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_acct_cancel yields 2 and selects the second case, while an
    // unrelated layout yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view with no tag cannot match any expected tag, so this case fails with an
      // exception instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCROLLPOPUP: {
          // Only this exact tag string is accepted; any other tag on this layout throws
          // IllegalArgumentException naming the tag it received.
          if ("layout/activity_scroll_pop_up_0".equals(tag)) {
            return new ActivityScrollPopUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scroll_pop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCTCANCEL: {
          if ("layout/dialog_acct_cancel_0".equals(tag)) {
            return new DialogAcctCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_acct_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEPICTYPE: {
          if ("layout/dialog_choose_pic_type_0".equals(tag)) {
            return new DialogChoosePicTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_pic_type is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For known layouts only the first view's tag is checked, and every path of this method ends
    // in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name; SparseArray returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so its table is built on first access to sKeys rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keyed by the same tag strings the binders compare against, so a layout added on one side must
   * be added on the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_scroll_pop_up_0", R.layout.activity_scroll_pop_up);
      sKeys.put("layout/dialog_acct_cancel_0", R.layout.dialog_acct_cancel);
      sKeys.put("layout/dialog_choose_pic_type_0", R.layout.dialog_choose_pic_type);
    }
  }
}
