/*
 * Binds a row layout that includes four grid cells under a LinearLayout root. bind finds each
 * included cell's root view by id, item1 through item4 in order, and immediately binds it with
 * CsItemGridBinding.bind. As a result, the row holder exposes four nested cell bindings rather
 * than raw views. A missing cell stops binding with an exception naming that cell's id. A cell
 * that exists but lacks its own icon or title stops it with the exception thrown by
 * CsItemGridBinding instead.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class CsRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout csRowContainer;

  /**
   * Binding for the cell included under item1; its getRoot() is the view found under that id.
   */
  @NonNull
  public final CsItemGridBinding item1;

  @NonNull
  public final CsItemGridBinding item2;

  @NonNull
  public final CsItemGridBinding item3;

  @NonNull
  public final CsItemGridBinding item4;

  private CsRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout csRowContainer, @NonNull CsItemGridBinding item1,
      @NonNull CsItemGridBinding item2, @NonNull CsItemGridBinding item3,
      @NonNull CsItemGridBinding item4) {
    this.rootView = rootView;
    this.csRowContainer = csRowContainer;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached manually below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cs_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsRowItemBinding bind(@NonNull View rootView) {
    // The root itself serves as the row container; each included item is bound separately.
    LinearLayout csRowContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.item1;
      // Looked up as a plain View; CsItemGridBinding.bind performs the LinearLayout cast on the
      // included root.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The cell is bound before the next lookup, so an incomplete item1 is reported even when
      // item2 to item4 are missing too.
      CsItemGridBinding binding_item1 = CsItemGridBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      CsItemGridBinding binding_item2 = CsItemGridBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      CsItemGridBinding binding_item3 = CsItemGridBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      CsItemGridBinding binding_item4 = CsItemGridBinding.bind(item4);

      // rootView and csRowContainer are the same LinearLayout.
      return new CsRowItemBinding((LinearLayout) rootView, csRowContainer, binding_item1,
          binding_item2, binding_item3, binding_item4);
    }
    // Reached only when an item id itself is missing; failures inside a cell are thrown by
    // CsItemGridBinding.bind and never pass through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
