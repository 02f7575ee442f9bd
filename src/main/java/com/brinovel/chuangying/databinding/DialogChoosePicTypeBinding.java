/*
 * Declares the three option views of the picture-source dialog (camera, gallery, cancel) and
 * static factories for it under the data binding library. The inflate and bind overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * call inflateInternal or the layout-id based bind with dialog_choose_pic_type and cast the result
 * to this abstract type.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinovel.chuangying.R;

/**
 * Views are set once by a subclass constructor; DialogChoosePicTypeBindingImpl shows how array
 * slots map to them.
 */
public abstract class DialogChoosePicTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChoosePicCamera;

  @NonNull
  public final TextView tvChoosePicCancel;

  @NonNull
  public final TextView tvChoosePicGallery;

  /**
   * Parameter order is camera, cancel, gallery, which differs from the slot order in
   * DialogChoosePicTypeBindingImpl, so a subclass must pass views by role, not by slot.
   */
  protected DialogChoosePicTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChoosePicCamera, TextView tvChoosePicCancel, TextView tvChoosePicGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChoosePicCamera = tvChoosePicCamera;
    this.tvChoosePicCancel = tvChoosePicCancel;
    this.tvChoosePicGallery = tvChoosePicGallery;
  }

  @NonNull
  public static DialogChoosePicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChoosePicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to the library unchanged.
    return ViewDataBinding.<DialogChoosePicTypeBinding>inflateInternal(inflater, R.layout.dialog_choose_pic_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChoosePicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChoosePicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and never attached, so layout params from the XML are not resolved
    // against a container.
    return ViewDataBinding.<DialogChoosePicTypeBinding>inflateInternal(inflater, R.layout.dialog_choose_pic_type, null, false, component);
  }

  @NonNull
  public static DialogChoosePicTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChoosePicTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; view is expected to come from
    // dialog_choose_pic_type.
    return (DialogChoosePicTypeBinding)bind(component, view, R.layout.dialog_choose_pic_type);
  }
}
