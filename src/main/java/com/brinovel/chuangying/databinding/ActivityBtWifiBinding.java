/*
 * Binds the activity_bt_wifi layout: two EditText fields, a button, a progress bar, three
 * FrameLayouts, two ImageViews, six TextViews and one plain View. Unlike most layouts here, its
 * root is a FrameLayout. inflate creates the tree and passes it to bind. bind resolves all fifteen
 * children in a fixed order and throws, naming the first missing id, so every public field of a
 * returned instance is non-null and refers to a view in the same tree.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityBtWifiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btWifiNext;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPs;

  @NonNull
  public final FrameLayout flBeauty;

  @NonNull
  public final FrameLayout flWifiId;

  @NonNull
  public final FrameLayout flWifiPs;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPswIc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView setBt;

  @NonNull
  public final TextView tvInfoCardName;

  @NonNull
  public final TextView tvWifiHint;

  @NonNull
  public final TextView tvWifiTitleHint;

  /**
   * Typed only as View, so a view of any class with this id satisfies bind, and callers get only
   * the View API without a cast of their own.
   */
  @NonNull
  public final View vA;

  @NonNull
  public final TextView warrText;

  /**
   * Takes sixteen arguments in the same order as bind passes them. Many neighbours share a type,
   * such as etWifiName and etWifiPs, the three FrameLayouts and the TextViews from setBt to
   * tvWifiTitleHint, so a swapped pair would compile and silently bind the wrong view.
   */
  private ActivityBtWifiBinding(@NonNull FrameLayout rootView, @NonNull Button btWifiNext,
      @NonNull EditText etWifiName, @NonNull EditText etWifiPs, @NonNull FrameLayout flBeauty,
      @NonNull FrameLayout flWifiId, @NonNull FrameLayout flWifiPs, @NonNull ImageView ivBack,
      @NonNull ImageView ivPswIc, @NonNull ProgressBar progressBar, @NonNull TextView setBt,
      @NonNull TextView tvInfoCardName, @NonNull TextView tvWifiHint,
      @NonNull TextView tvWifiTitleHint, @NonNull View vA, @NonNull TextView warrText) {
    this.rootView = rootView;
    this.btWifiNext = btWifiNext;
    this.etWifiName = etWifiName;
    this.etWifiPs = etWifiPs;
    this.flBeauty = flBeauty;
    this.flWifiId = flWifiId;
    this.flWifiPs = flWifiPs;
    this.ivBack = ivBack;
    this.ivPswIc = ivPswIc;
    this.progressBar = progressBar;
    this.setBt = setBt;
    this.tvInfoCardName = tvInfoCardName;
    this.tvWifiHint = tvWifiHint;
    this.tvWifiTitleHint = tvWifiTitleHint;
    this.vA = vA;
    this.warrText = warrText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_bt_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Fifteen lookups run in a row, each setting id first. A break anywhere jumps past the
    // constructor to the throw, with id naming the failed view.
    missingId: {
      id = R.id.btWifiNext;
      Button btWifiNext = ViewBindings.findChildViewById(rootView, id);
      if (btWifiNext == null) {
        break missingId;
      }

      id = R.id.etWifiName;
      // The lookup's result is cast to EditText when assigned, so a view with this id but another
      // class throws ClassCastException instead of being reported as missing.
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.etWifiPs;
      EditText etWifiPs = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPs == null) {
        break missingId;
      }

      id = R.id.flBeauty;
      FrameLayout flBeauty = ViewBindings.findChildViewById(rootView, id);
      if (flBeauty == null) {
        break missingId;
      }

      id = R.id.flWifiId;
      FrameLayout flWifiId = ViewBindings.findChildViewById(rootView, id);
      if (flWifiId == null) {
        break missingId;
      }

      id = R.id.flWifiPs;
      FrameLayout flWifiPs = ViewBindings.findChildViewById(rootView, id);
      if (flWifiPs == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPswIc;
      ImageView ivPswIc = ViewBindings.findChildViewById(rootView, id);
      if (ivPswIc == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setBt;
      TextView setBt = ViewBindings.findChildViewById(rootView, id);
      if (setBt == null) {
        break missingId;
      }

      id = R.id.tvInfoCardName;
      TextView tvInfoCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCardName == null) {
        break missingId;
      }

      id = R.id.tvWifiHint;
      TextView tvWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiHint == null) {
        break missingId;
      }

      id = R.id.tvWifiTitleHint;
      TextView tvWifiTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitleHint == null) {
        break missingId;
      }

      id = R.id.vA;
      // Any view type passes here, because vA is declared as View. The only way this check fails
      // is if no view has the id at all.
      View vA = ViewBindings.findChildViewById(rootView, id);
      if (vA == null) {
        break missingId;
      }

      id = R.id.warrText;
      TextView warrText = ViewBindings.findChildViewById(rootView, id);
      if (warrText == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups are non-null. The root cast is the last check, and it
      // can fail even though every child was found.
      return new ActivityBtWifiBinding((FrameLayout) rootView, btWifiNext, etWifiName, etWifiPs,
          flBeauty, flWifiId, flWifiPs, ivBack, ivPswIc, progressBar, setBt, tvInfoCardName,
          tvWifiHint, tvWifiTitleHint, vA, warrText);
    }
    // For example, if btWifiNext and etWifiName are found but etWifiPs is not, id holds
    // R.id.etWifiPs, and the exception message ends with that id's package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
