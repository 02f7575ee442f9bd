/*
 * Builds and holds the views of the activity_bt_network layout, one final typed field for each
 * required child, so callers look each view up only once. inflate creates the tree from the layout
 * and hands it to bind; callers that already have a tree call bind directly. bind finds each child
 * in a fixed order and then either returns a full instance or throws, naming the first id it could
 * not find, so a returned object never holds a null view.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityBtNetworkBinding implements ViewBinding {
  /**
   * The top of the tree, reached through getRoot. bind casts whatever root it is given to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before any
   * instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeviceIc;

  @NonNull
  public final TextView tvFamilyText;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvWelcomeText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityBtNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivDeviceIc,
      @NonNull TextView tvFamilyText, @NonNull TextView tvHint, @NonNull TextView tvWelcomeText) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.ivDeviceIc = ivDeviceIc;
    this.tvFamilyText = tvFamilyText;
    this.tvHint = tvHint;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is built without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so inflate returns the layout's
    // own root and not the parent. The parent, if given, only supplies layout params, and the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_bt_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtNetworkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup, so a break leaves id naming the view that failed. No
      // lookups run after the first miss.
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.flTitleBar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDeviceIc;
      ImageView ivDeviceIc = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIc == null) {
        break missingId;
      }

      id = R.id.tvFamilyText;
      TextView tvFamilyText = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvWelcomeText;
      TextView tvWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      return new ActivityBtNetworkBinding((ConstraintLayout) rootView, btNext, flTitleBar, ivBack,
          ivDeviceIc, tvFamilyText, tvHint, tvWelcomeText);
    }
    // For example, if btNext and flTitleBar are found but ivBack is not, id still holds
    // R.id.ivBack, and the message ends with that id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
