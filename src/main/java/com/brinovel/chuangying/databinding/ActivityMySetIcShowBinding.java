/*
 * Binds the views of the activity_my_set_ic_show layout, rooted at a FrameLayout, to final fields.
 * The inflate methods build the tree and pass it to bind. bind checks every required id and either
 * returns a fully set binding or throws with the name of the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMySetIcShowBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot. The binding only keeps references to
   * views that belong to the tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llVersions;

  @NonNull
  public final TextView tvTitle;

  private ActivityMySetIcShowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull LinearLayout llUpdate, @NonNull LinearLayout llVersions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llUpdate = llUpdate;
    this.llVersions = llVersions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySetIcShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySetIcShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_set_ic_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySetIcShowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.flTitle;
      // Checked in the order flTitle, ivBack, llUpdate, llVersions, tvTitle. id keeps the last one
      // tried, so a null here reports flTitle even if later views are missing too.
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.llVersions;
      LinearLayout llVersions = ViewBindings.findChildViewById(rootView, id);
      if (llVersions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed in is not a FrameLayout.
      return new ActivityMySetIcShowBinding((FrameLayout) rootView, flTitle, ivBack, llUpdate,
          llVersions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
