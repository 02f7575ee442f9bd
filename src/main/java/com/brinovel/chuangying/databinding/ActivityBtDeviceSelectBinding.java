/*
 * Binds the activity_bt_device_select layout. inflate creates the view tree, optionally adds it to
 * a parent, and passes the root to bind. bind looks up seven views by id under that root and stops
 * with a NullPointerException naming the first id it cannot find. Otherwise it builds an instance
 * whose final fields point at those views, and getRoot returns the same ConstraintLayout root.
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

public final class ActivityBtDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are set only in the private constructor, so on a built instance all seven point
   * at views inside rootView.
   */
  @NonNull
  public final FrameLayout flSelectDeviceBar;

  @NonNull
  public final ImageView ivAbdomen;

  @NonNull
  public final ImageView ivBNeck;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvSelect;

  /**
   * The parameters are positional, and four ImageView parameters sit next to each other, so the
   * call in bind must keep this exact order.
   */
  private ActivityBtDeviceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSelectDeviceBar, @NonNull ImageView ivAbdomen,
      @NonNull ImageView ivBNeck, @NonNull ImageView ivBack, @NonNull ImageView ivBeauty,
      @NonNull TextView textView20, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.flSelectDeviceBar = flSelectDeviceBar;
    this.ivAbdomen = ivAbdomen;
    this.ivBNeck = ivBNeck;
    this.ivBack = ivBack;
    this.ivBeauty = ivBeauty;
    this.textView20 = textView20;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Attaching happens
    // in the next step, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_bt_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtDeviceSelectBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path can name the id that failed.
    int id;
    // Any break leaves this block and falls through to the throw; success returns from inside it.
    missingId: {
      id = R.id.flSelectDeviceBar;
      FrameLayout flSelectDeviceBar = ViewBindings.findChildViewById(rootView, id);
      if (flSelectDeviceBar == null) {
        break missingId;
      }

      id = R.id.ivAbdomen;
      ImageView ivAbdomen = ViewBindings.findChildViewById(rootView, id);
      if (ivAbdomen == null) {
        break missingId;
      }

      id = R.id.ivBNeck;
      ImageView ivBNeck = ViewBindings.findChildViewById(rootView, id);
      if (ivBNeck == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBeauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The seven views are passed in declaration order. rootView must be a ConstraintLayout for
      // the cast to succeed.
      return new ActivityBtDeviceSelectBinding((ConstraintLayout) rootView, flSelectDeviceBar,
          ivAbdomen, ivBNeck, ivBack, ivBeauty, textView20, tvSelect);
    }
    // For example, if the tvSelect lookup failed, id still equals R.id.tvSelect and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
