/*
 * Holds typed, final references to the views of the activity_infocard_beauty layout, so callers
 * can reach them without their own lookups. Either inflate overload builds the tree from that
 * layout resource and passes it to bind. bind can also be called on a tree inflated elsewhere; it
 * finds every required child by id and hands them all to the private constructor. An instance
 * therefore exists only when all nineteen child views were found. Otherwise binding stops with a
 * NullPointerException that names the first absent id.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityInfocardBeautyBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etElseHint;

  @NonNull
  public final FrameLayout flAbdomen;

  @NonNull
  public final FrameLayout flBirthday;

  @NonNull
  public final FrameLayout flCity;

  @NonNull
  public final FrameLayout flFace;

  @NonNull
  public final FrameLayout flFrequency;

  @NonNull
  public final FrameLayout flGender;

  @NonNull
  public final FrameLayout flWay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfoCardName;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvWay;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the fields can then be read without null checks.
   */
  private ActivityInfocardBeautyBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btSave, @NonNull EditText etElseHint, @NonNull FrameLayout flAbdomen,
      @NonNull FrameLayout flBirthday, @NonNull FrameLayout flCity, @NonNull FrameLayout flFace,
      @NonNull FrameLayout flFrequency, @NonNull FrameLayout flGender, @NonNull FrameLayout flWay,
      @NonNull ImageView ivBack, @NonNull TextView tvBirthday, @NonNull TextView tvCity,
      @NonNull TextView tvFrequency, @NonNull TextView tvGender, @NonNull TextView tvHint,
      @NonNull TextView tvInfoCardName, @NonNull TextView tvInput, @NonNull TextView tvWay) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.etElseHint = etElseHint;
    this.flAbdomen = flAbdomen;
    this.flBirthday = flBirthday;
    this.flCity = flCity;
    this.flFace = flFace;
    this.flFrequency = flFrequency;
    this.flGender = flGender;
    this.flWay = flWay;
    this.ivBack = ivBack;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvFrequency = tvFrequency;
    this.tvGender = tvGender;
    this.tvHint = tvHint;
    this.tvInfoCardName = tvInfoCardName;
    this.tvInput = tvInput;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityInfocardBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfocardBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params for that root, and the attach
    // itself is done by addView below.
    View root = inflater.inflate(R.layout.activity_infocard_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInfocardBeautyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out past the return, so the
    // lines after the block run only when a view is missing.
    missingId: {
      // Lookups run in this fixed order, so with several views absent the error names the earliest
      // one; with btSave and tvWay both missing, id holds R.id.btSave when the block exits.
      id = R.id.btCancel;
      // The search looks below the root, not at the root itself, and the result is cast to the
      // variable's type, so a view of another class under this id fails with ClassCastException
      // rather than reaching the null check.
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.etElseHint;
      EditText etElseHint = ViewBindings.findChildViewById(rootView, id);
      if (etElseHint == null) {
        break missingId;
      }

      id = R.id.flAbdomen;
      FrameLayout flAbdomen = ViewBindings.findChildViewById(rootView, id);
      if (flAbdomen == null) {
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

      id = R.id.flFace;
      FrameLayout flFace = ViewBindings.findChildViewById(rootView, id);
      if (flFace == null) {
        break missingId;
      }

      id = R.id.flFrequency;
      FrameLayout flFrequency = ViewBindings.findChildViewById(rootView, id);
      if (flFrequency == null) {
        break missingId;
      }

      id = R.id.flGender;
      FrameLayout flGender = ViewBindings.findChildViewById(rootView, id);
      if (flGender == null) {
        break missingId;
      }

      id = R.id.flWay;
      FrameLayout flWay = ViewBindings.findChildViewById(rootView, id);
      if (flWay == null) {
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

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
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

      id = R.id.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tvWay;
      TextView tvWay = ViewBindings.findChildViewById(rootView, id);
      if (tvWay == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null, in the same order as the
      // constructor's parameters.
      return new ActivityInfocardBeautyBinding((LinearLayout) rootView, btCancel, btSave,
          etElseHint, flAbdomen, flBirthday, flCity, flFace, flFrequency, flGender, flWay, ivBack,
          tvBirthday, tvCity, tvFrequency, tvGender, tvHint, tvInfoCardName, tvInput, tvWay);
    }
    // Turns the numeric id into its full resource name, for example
    // com.brinovel.chuangying:id/tvWay, so the message identifies the layout entry rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully bound instance or this exception; a partly bound object is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
