/*
 * Binding for the activity_scroll_pop_up layout, exposing its cancel and confirm buttons and its
 * privacy and protocol text views as final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinovel.chuangying.R;

public abstract class ActivityScrollPopUpBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Takes the four views from a subclass, since this class is abstract; the first three arguments
   * go to ViewDataBinding unchanged.
   */
  protected ActivityScrollPopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btConfirm, TextView tvPrivacy, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
  }

  @NonNull
  public static ActivityScrollPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScrollPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityScrollPopUpBinding>inflateInternal(inflater, R.layout.activity_scroll_pop_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScrollPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScrollPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityScrollPopUpBinding>inflateInternal(inflater, R.layout.activity_scroll_pop_up, null, false, component);
  }

  @NonNull
  public static ActivityScrollPopUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScrollPopUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id, so view should be the root of an inflated
    // activity_scroll_pop_up layout for the cast to hold.
    return (ActivityScrollPopUpBinding)bind(component, view, R.layout.activity_scroll_pop_up);
  }
}
