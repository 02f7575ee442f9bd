/*
 * Binds the views of the activity_mry_new_page layout to typed fields beneath a FrameLayout root.
 * inflate creates the view tree and hands its root to bind. bind checks twenty required ids in a
 * fixed order and passes the found views to the private constructor. The constructor runs only
 * after every lookup succeeds. A missing id ends the process with a NullPointerException that
 * names it, and a found view of the wrong class ends it with a ClassCastException at its
 * assignment.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMryNewPageBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to FrameLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView iTbattery;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView itCurVersion;

  @NonNull
  public final TextView itNewVersion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llVersions;

  /**
   * processLayout and succesLayout are androidx ConstraintLayout views. The layout must declare
   * that class, not the framework one, for the assignments in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout processLayout;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ConstraintLayout succesLayout;

  @NonNull
  public final Button surebutton;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout updateBt;

  @NonNull
  public final ImageView updateButton;

  /**
   * Private and reached only from bind with twenty views that have all been checked for null, so
   * each public field is non-null once the binding exists.
   */
  private ActivityMryNewPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull TextView iTbattery, @NonNull ImageView imageView4, @NonNull TextView itCurVersion,
      @NonNull TextView itNewVersion, @NonNull ImageView ivBack, @NonNull LinearLayout llUpdate,
      @NonNull LinearLayout llVersions, @NonNull ConstraintLayout processLayout,
      @NonNull ProgressBar progressBar3, @NonNull ConstraintLayout succesLayout,
      @NonNull Button surebutton, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView tvTitle, @NonNull FrameLayout updateBt, @NonNull ImageView updateButton) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.iTbattery = iTbattery;
    this.imageView4 = imageView4;
    this.itCurVersion = itCurVersion;
    this.itNewVersion = itNewVersion;
    this.ivBack = ivBack;
    this.llUpdate = llUpdate;
    this.llVersions = llVersions;
    this.processLayout = processLayout;
    this.progressBar3 = progressBar3;
    this.succesLayout = succesLayout;
    this.surebutton = surebutton;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.tvTitle = tvTitle;
    this.updateBt = updateBt;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMryNewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
    // root's layout_ attributes go unused until the view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMryNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, and does the adding
    // itself below. This keeps the returned root as the layout root that bind expects. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_mry_new_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMryNewPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id still holding the failing id. Falling through to the
    // return happens only when all twenty views were found.
    missingId: {
      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iTbattery;
      TextView iTbattery = ViewBindings.findChildViewById(rootView, id);
      if (iTbattery == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.itCurVersion;
      TextView itCurVersion = ViewBindings.findChildViewById(rootView, id);
      if (itCurVersion == null) {
        break missingId;
      }

      id = R.id.itNewVersion;
      TextView itNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (itNewVersion == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.llVersions;
      LinearLayout llVersions = ViewBindings.findChildViewById(rootView, id);
      if (llVersions == null) {
        break missingId;
      }

      id = R.id.processLayout;
      // findChildViewById is generic, so the declared type of the local decides the cast. A view
      // with this id that is not a ConstraintLayout throws ClassCastException here, not the
      // missing-view exception.
      ConstraintLayout processLayout = ViewBindings.findChildViewById(rootView, id);
      if (processLayout == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.succesLayout;
      ConstraintLayout succesLayout = ViewBindings.findChildViewById(rootView, id);
      if (succesLayout == null) {
        break missingId;
      }

      // A Button, unlike the FrameLayout updateBt and ImageView updateButton further down.
      // Changing the view's class in the layout needs the same change to this local and its field.
      id = R.id.surebutton;
      Button surebutton = ViewBindings.findChildViewById(rootView, id);
      if (surebutton == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.updateBt;
      FrameLayout updateBt = ViewBindings.findChildViewById(rootView, id);
      if (updateBt == null) {
        break missingId;
      }

      // Example: if only updateButton is absent, the nineteen earlier lookups succeed, id becomes
      // R.id.updateButton, and the exception below names it. The views already found are
      // discarded.
      id = R.id.updateButton;
      ImageView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter order, because several
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivityMryNewPageBinding((FrameLayout) rootView, flTitle, iTbattery, imageView4,
          itCurVersion, itNewVersion, ivBack, llUpdate, llVersions, processLayout, progressBar3,
          succesLayout, surebutton, textView10, textView11, textView12, textView13, textView14,
          tvTitle, updateBt, updateButton);
    }
    // getResourceName converts the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
