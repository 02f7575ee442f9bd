/*
 * Wraps the view tree of the activity_my_set_add_day_list layout, rooted at a LinearLayout, and
 * exposes a RecyclerView and two TextViews as final fields. inflate creates the tree and passes it
 * to bind. bind finds the three children by ID in order and throws a NullPointerException naming
 * the first one absent, so returned instances always hold all three views.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMySetAddDayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dayRecyclerView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  /**
   * Private; instances come only from bind after all three lookups succeed.
   */
  private ActivityMySetAddDayListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dayRecyclerView, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.dayRecyclerView = dayRecyclerView;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySetAddDayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySetAddDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters; the view is attached by hand below so
    // the binding wraps the layout root.
    View root = inflater.inflate(R.layout.activity_my_set_add_day_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySetAddDayListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search and a null result breaks out. If dayRecyclerView is found but
    // tvNo is not, the exception names R.id.tvNo and tvYes is never looked up.
    missingId: {
      id = R.id.dayRecyclerView;
      RecyclerView dayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dayRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMySetAddDayListBinding((LinearLayout) rootView, dayRecyclerView, tvNo,
          tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
