/*
 * Wraps the view tree of the activity_my_repairs_page layout, whose root is a LinearLayout, and
 * exposes five child views, including a RecyclerView, as final fields. inflate builds the tree and
 * passes it to bind, and bind can also be called on an existing tree. bind resolves each child by
 * ID in declaration order and throws a NullPointerException naming the first absent ID, so any
 * instance it returns has all fields set.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMyRepairsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTable;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNewRepairs;

  /**
   * Private; instances come only from bind once all five views have been found.
   */
  private ActivityMyRepairsPageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTable, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNewRepairs) {
    this.rootView = rootView;
    this.flTable = flTable;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvNewRepairs = tvNewRepairs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRepairsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRepairsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. The view is added by hand below,
    // so the binding wraps the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_my_repairs_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRepairsPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still holding the failing ID. If flTable and flTitle are
    // found but ivBack is not, the exception names R.id.ivBack, and recyclerView is never searched
    // for.
    missingId: {
      id = R.id.flTable;
      FrameLayout flTable = ViewBindings.findChildViewById(rootView, id);
      if (flTable == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNewRepairs;
      TextView tvNewRepairs = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRepairs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityMyRepairsPageBinding((LinearLayout) rootView, flTable, flTitle, ivBack,
          recyclerView, tvNewRepairs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
