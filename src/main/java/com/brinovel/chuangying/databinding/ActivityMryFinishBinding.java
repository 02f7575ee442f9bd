/*
 * Binds the views of the activity_mry_finish layout so callers can use typed fields instead of
 * looking views up by id. inflate builds the view tree, bind finds twelve required children
 * beneath a LinearLayout root, and the private constructor stores them in final public fields.
 * Every instance is created through bind, so a caller gets either a binding with all fields set or
 * a NullPointerException naming the first id that was not found.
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

public final class ActivityMryFinishBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBt;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final TextView tvAccumulateNumber;

  @NonNull
  public final TextView tvAccumulateTime;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ActivityMryFinishBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBt,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView imageView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llPoster, @NonNull LinearLayout llStart,
      @NonNull TextView tvAccumulateNumber, @NonNull TextView tvAccumulateTime,
      @NonNull TextView tvServiceTime, @NonNull TextView tvStartTime, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBt = flBt;
    this.flTitleBar = flTitleBar;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.llPoster = llPoster;
    this.llStart = llStart;
    this.tvAccumulateNumber = tvAccumulateNumber;
    this.tvAccumulateTime = tvAccumulateTime;
    this.tvServiceTime = tvServiceTime;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMryFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
    // root's layout_ attributes go unused until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMryFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself below, so bind receives
    // the layout root and not the parent. A true attachToParent needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_mry_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMryFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw below while id still holds the failing id. Only a
    // pass where every view is found reaches the return.
    missingId: {
      id = R.id.flBt;
      FrameLayout flBt = ViewBindings.findChildViewById(rootView, id);
      if (flBt == null) {
        break missingId;
      }

      id = R.id.flTitleBar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llPoster;
      LinearLayout llPoster = ViewBindings.findChildViewById(rootView, id);
      if (llPoster == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.tvAccumulateNumber;
      TextView tvAccumulateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulateNumber == null) {
        break missingId;
      }

      id = R.id.tvAccumulateTime;
      TextView tvAccumulateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulateTime == null) {
        break missingId;
      }

      id = R.id.tvServiceTime;
      TextView tvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Example: if the layout lacks tvTime, the ten earlier lookups succeed, id becomes
      // R.id.tvTime, the break skips the tvTitle lookup, and the exception names tvTime.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMryFinishBinding((LinearLayout) rootView, flBt, flTitleBar, imageView,
          ivBack, llPoster, llStart, tvAccumulateNumber, tvAccumulateTime, tvServiceTime,
          tvStartTime, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
