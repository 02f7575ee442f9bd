/*
 * Binds the activity_device_middle_page layout. Its children are two ConstraintLayouts, each
 * paired with an ImageView and a TextView, plus a FrameLayout, an ImageView and a title TextView.
 * inflate builds the tree from the layout and passes it to bind. bind resolves the nine children
 * in declaration order and returns an instance only when all are present; otherwise it throws,
 * naming the first id not found. The root itself must be a ConstraintLayout, since bind casts it.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityDeviceMiddlePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with this id must be a ConstraintLayout. Callers can
   * use it as a container as well as a plain view.
   */
  @NonNull
  public final ConstraintLayout deviceAdd;

  @NonNull
  public final ImageView deviceAddImg;

  @NonNull
  public final TextView deviceAddText;

  @NonNull
  public final ConstraintLayout deviceDetail;

  @NonNull
  public final ImageView deviceDetailImg;

  @NonNull
  public final TextView deviceDetailText;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in the same order as the fields and as bind's call. Adjacent ones share types,
   * such as deviceAddImg and deviceDetailImg or deviceAddText and deviceDetailText, so a swap
   * would compile and mix up the views.
   */
  private ActivityDeviceMiddlePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceAdd, @NonNull ImageView deviceAddImg,
      @NonNull TextView deviceAddText, @NonNull ConstraintLayout deviceDetail,
      @NonNull ImageView deviceDetailImg, @NonNull TextView deviceDetailText,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.deviceAdd = deviceAdd;
    this.deviceAddImg = deviceAddImg;
    this.deviceAddText = deviceAddText;
    this.deviceDetail = deviceDetail;
    this.deviceDetailImg = deviceDetailImg;
    this.deviceDetailText = deviceDetailText;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMiddlePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a standalone root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMiddlePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, which bind casts. When
    // attachToParent is true, the next lines attach it and need a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_middle_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMiddlePageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches below the root and not only its direct children, so views
      // nested inside deviceAdd or deviceDetail are still found by their own ids.
      id = R.id.deviceAdd;
      ConstraintLayout deviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (deviceAdd == null) {
        break missingId;
      }

      id = R.id.deviceAddImg;
      ImageView deviceAddImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddImg == null) {
        break missingId;
      }

      id = R.id.deviceAddText;
      TextView deviceAddText = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddText == null) {
        break missingId;
      }

      id = R.id.deviceDetail;
      // If deviceAdd, deviceAddImg and deviceAddText are found but this lookup is null, id is
      // R.id.deviceDetail at the break. The three views after it are never looked up.
      ConstraintLayout deviceDetail = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetail == null) {
        break missingId;
      }

      id = R.id.deviceDetailImg;
      ImageView deviceDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailImg == null) {
        break missingId;
      }

      id = R.id.deviceDetailText;
      TextView deviceDetailText = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailText == null) {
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

      id = R.id.title;
      // title is the last lookup, so it is reported only when all eight views before it exist.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all nine lookups are non-null. The ConstraintLayout cast on the root can
      // still throw ClassCastException.
      return new ActivityDeviceMiddlePageBinding((ConstraintLayout) rootView, deviceAdd,
          deviceAddImg, deviceAddText, deviceDetail, deviceDetailImg, deviceDetailText, flTitleBar,
          ivBack, title);
    }
    // id holds the int of the failed lookup; getResourceName turns it into a package:type/entry
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
