/*
 * Holds typed references to the views of the activity_beauty_plan layout, so callers avoid
 * repeated findViewById lookups. inflate creates the layout and hands it to bind. bind fetches
 * each required child by id in a fixed order, and the private constructor stores them only after
 * all are found. A missing view ends the lookup early and raises an exception that names its id.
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

public final class ActivityBeautyPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ConstraintLayout guideBox;

  @NonNull
  public final ImageView imgMid;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView recImg3;

  @NonNull
  public final ImageView recImg4;

  @NonNull
  public final TextView titleMain;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityBeautyPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitleBar, @NonNull ConstraintLayout guideBox,
      @NonNull ImageView imgMid, @NonNull ImageView imgTop, @NonNull ImageView ivBack,
      @NonNull ImageView recImg3, @NonNull ImageView recImg4, @NonNull TextView titleMain) {
    this.rootView = rootView;
    this.flTitleBar = flTitleBar;
    this.guideBox = guideBox;
    this.imgMid = imgMid;
    this.imgTop = imgTop;
    this.ivBack = ivBack;
    this.recImg3 = recImg3;
    this.recImg4 = recImg4;
    this.titleMain = titleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout_ attributes from the XML
    // into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the view by hand below; the parent still supplies
    // layout parameters, and bind always gets this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_beauty_plan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the
    // constructor call is skipped.
    missingId: {
      id = R.id.flTitleBar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.guideBox;
      ConstraintLayout guideBox = ViewBindings.findChildViewById(rootView, id);
      if (guideBox == null) {
        break missingId;
      }

      id = R.id.imgMid;
      ImageView imgMid = ViewBindings.findChildViewById(rootView, id);
      if (imgMid == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recImg3;
      ImageView recImg3 = ViewBindings.findChildViewById(rootView, id);
      if (recImg3 == null) {
        break missingId;
      }

      id = R.id.recImg4;
      ImageView recImg4 = ViewBindings.findChildViewById(rootView, id);
      if (recImg4 == null) {
        break missingId;
      }

      id = R.id.titleMain;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityBeautyPlanBinding((ConstraintLayout) rootView, flTitleBar, guideBox,
          imgMid, imgTop, ivBack, recImg3, recImg4, titleMain);
    }
    // Only the first missing view is reported: if guideBox is absent, id is R.id.guideBox,
    // getResourceName gives a name ending in "id/guideBox", and the later views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
