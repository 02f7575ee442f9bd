/*
 * Holds typed references to the four views the activity_video_page layout must contain: two
 * FrameLayout containers, a back image and a RecyclerView. Either inflate overload builds the tree
 * and defers to bind, which looks the children up in the order flInfoCard, flTitle, ivBack,
 * recyclerView. It throws naming the first one absent, so every field is non-null once an instance
 * exists.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityVideoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInfoCard;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it, so whoever uses the binding must supply them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityVideoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flInfoCard, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flInfoCard = flInfoCard;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; with attachToParent true and a null parent, the
    // addView below fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.flInfoCard;
      FrameLayout flInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (flInfoCard == null) {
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

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new ActivityVideoPageBinding((ConstraintLayout) rootView, flInfoCard, flTitle, ivBack,
          recyclerView);
    }
    // With flInfoCard present but flTitle absent, id is R.id.flTitle at this point, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
