/*
 * Binds the activity_infocard_pain layout to fourteen typed child views under a LinearLayout root.
 * Each inflate overload inflates that layout resource, optionally attaches the result to a parent,
 * and passes it to bind. bind searches for each required id in a fixed order; when all are found,
 * it passes them to the private constructor, which stores them in final fields. When one is
 * missing, the search stops and a NullPointerException names that id.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityInfocardPainBinding implements ViewBinding {
  /**
   * Only the root is private; it is exposed through getRoot, typed as LinearLayout because bind
   * casts the given view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final FrameLayout flBirthday;

  @NonNull
  public final FrameLayout flCity;

  @NonNull
  public final FrameLayout flPain;

  @NonNull
  public final FrameLayout flPainPart;

  @NonNull
  public final FrameLayout flPainTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfoCardName;

  @NonNull
  public final TextView tvPainPart;

  @NonNull
  public final TextView tvPainTime;

  /**
   * Private, so every instance has passed bind's null checks and all fields refer to views inside
   * the same tree as rootView.
   */
  private ActivityInfocardPainBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btSave, @NonNull FrameLayout flBirthday, @NonNull FrameLayout flCity,
      @NonNull FrameLayout flPain, @NonNull FrameLayout flPainPart, @NonNull FrameLayout flPainTime,
      @NonNull ImageView ivBack, @NonNull TextView tvBirthday, @NonNull TextView tvCity,
      @NonNull TextView tvHint, @NonNull TextView tvInfoCardName, @NonNull TextView tvPainPart,
      @NonNull TextView tvPainTime) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.flBirthday = flBirthday;
    this.flCity = flCity;
    this.flPain = flPain;
    this.flPainPart = flPainPart;
    this.flPainTime = flPainTime;
    this.ivBack = ivBack;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvHint = tvHint;
    this.tvInfoCardName = tvInfoCardName;
    this.tvPainPart = tvPainPart;
    this.tvPainTime = tvPainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root has no container layout params and is
   * not added anywhere.
   */
  @NonNull
  public static ActivityInfocardPainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfocardPainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the layout's own root is returned and can be bound;
    // attaching, if asked, is done by the addView that follows.
    View root = inflater.inflate(R.layout.activity_infocard_pain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInfocardPainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Labeled block as an early exit: any failed lookup breaks to the error path after the block,
    // skipping the return.
    missingId: {
      // id is set before each lookup so that, at a break, it holds the id of the view that was not
      // found.
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.flBirthday;
      FrameLayout flBirthday = ViewBindings.findChildViewById(rootView, id);
      if (flBirthday == null) {
        break missingId;
      }

      id = R.id.flCity;
      FrameLayout flCity = ViewBindings.findChildViewById(rootView, id);
      if (flCity == null) {
        break missingId;
      }

      // flPain, flPainPart and flPainTime are three separate ids; each needs its own lookup, and
      // any one missing fails the whole binding.
      id = R.id.flPain;
      FrameLayout flPain = ViewBindings.findChildViewById(rootView, id);
      if (flPain == null) {
        break missingId;
      }

      id = R.id.flPainPart;
      FrameLayout flPainPart = ViewBindings.findChildViewById(rootView, id);
      if (flPainPart == null) {
        break missingId;
      }

      id = R.id.flPainTime;
      FrameLayout flPainTime = ViewBindings.findChildViewById(rootView, id);
      if (flPainTime == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvInfoCardName;
      TextView tvInfoCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCardName == null) {
        break missingId;
      }

      id = R.id.tvPainPart;
      // The result is cast to TextView on assignment, so another widget type under this id throws
      // ClassCastException instead of being reported as missing.
      TextView tvPainPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPainPart == null) {
        break missingId;
      }

      id = R.id.tvPainTime;
      TextView tvPainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPainTime == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeeded, with the arguments in the constructor's
      // order.
      return new ActivityInfocardPainBinding((LinearLayout) rootView, btCancel, btSave, flBirthday,
          flCity, flPain, flPainPart, flPainTime, ivBack, tvBirthday, tvCity, tvHint,
          tvInfoCardName, tvPainPart, tvPainTime);
    }
    // If tvPainTime were the only missing view, id holds R.id.tvPainTime here and the name
    // resolves to com.brinovel.chuangying:id/tvPainTime.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never an object with some views
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
