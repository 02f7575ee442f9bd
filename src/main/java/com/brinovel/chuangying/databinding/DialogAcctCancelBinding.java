/*
 * Declares the typed view fields for the account-cancel dialog layout and the static entry points
 * that create it under the data binding library. Every inflate and bind overload funnels into
 * either inflateInternal or the layout-id based bind, passing dialog_acct_cancel, and casts the
 * result to this abstract type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones let a caller pass its own.
 * DialogAcctCancelBindingImpl is the subclass that fills these fields.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinovel.chuangying.R;

/**
 * Abstract because views are assigned only through a subclass constructor; each final field is set
 * once.
 */
public abstract class DialogAcctCancelBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout svBox;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding; DialogAcctCancelBindingImpl passes 0.
   */
  protected DialogAcctCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btConfirm, LinearLayout content, LinearLayout svBox,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.content = content;
    this.svBox = svBox;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAcctCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAcctCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes in this package, attachToRoot is handed to the library rather
    // than handled here.
    return ViewDataBinding.<DialogAcctCancelBinding>inflateInternal(inflater, R.layout.dialog_acct_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAcctCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAcctCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAcctCancelBinding>inflateInternal(inflater, R.layout.dialog_acct_cancel, null, false, component);
  }

  @NonNull
  public static DialogAcctCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAcctCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast assumes view was inflated
    // from dialog_acct_cancel.
    return (DialogAcctCancelBinding)bind(component, view, R.layout.dialog_acct_cancel);
  }
}
