/*
 * Binds the activity_privacy layout, rooted at a LinearLayout, to five final fields: a title
 * frame, a back image and three text views. inflate produces the tree and hands it to bind. bind
 * looks up each id in declaration order and returns a binding only when all five exist; otherwise
 * it throws, naming the first missing id.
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

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDetails;

  /**
   * tvPrivay and tvPrivay1 have separate ids and both are required, so bind fails if either is
   * absent.
   */
  @NonNull
  public final TextView tvPrivay;

  @NonNull
  public final TextView tvPrivay1;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull TextView tvDetails, @NonNull TextView tvPrivay,
      @NonNull TextView tvPrivay1) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.tvDetails = tvDetails;
    this.tvPrivay = tvPrivay;
    this.tvPrivay1 = tvPrivay1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView below, so pass a parent whenever
    // attaching.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvPrivay;
      // Reached only after flTitle, ivBack and tvDetails were found. If this lookup returns null,
      // the exception names tvPrivay, not tvPrivay1.
      TextView tvPrivay = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivay == null) {
        break missingId;
      }

      id = R.id.tvPrivay1;
      TextView tvPrivay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivay1 == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, flTitle, ivBack, tvDetails,
          tvPrivay, tvPrivay1);
    }
    // Any id from the checks above maps to its resource name here, and the message joins the fixed
    // prefix with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
