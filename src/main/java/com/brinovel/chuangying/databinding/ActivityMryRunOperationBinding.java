/*
 * Binds the views of the activity_mry_run_operation layout to typed fields beneath a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up
 * twenty-six required ids one after another and, only if all are found, passes them to the private
 * constructor. A missing id produces a NullPointerException naming the first one not found, so
 * views after it are never looked up. Callers get a binding whose every field is set, or no
 * binding at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMryRunOperationBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails with a ClassCastException before the binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name matches its id exactly, leading capital included, and is looked up first in
   * bind.
   */
  @NonNull
  public final TextView ItOption;

  @NonNull
  public final LinearLayout btMryEnd;

  @NonNull
  public final LinearLayout btMryMode1;

  @NonNull
  public final LinearLayout btMryMode2;

  @NonNull
  public final LinearLayout btMryMode3;

  @NonNull
  public final LinearLayout btMryPause;

  @NonNull
  public final LinearLayout btMryStart;

  @NonNull
  public final FrameLayout flTitleBar;

  /**
   * Bound from the id ic_roll_pp. The field name is the camel-case form of that id, so a
   * missing-view message shows ic_roll_pp, not icRollPp.
   */
  @NonNull
  public final ImageView icRollPp;

  @NonNull
  public final ImageView ivAoye;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivFix;

  @NonNull
  public final ImageView ivLaba;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivRich;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvTime;

  /**
   * This field and the five after it come from ids written with underscores and mixed case
   * (tx_Aoye, tx_Fix, tx_pause, tx_Rich, tx_start, tx_stop). Error messages use those spellings,
   * while the field names are all camel case.
   */
  @NonNull
  public final TextView txAoye;

  @NonNull
  public final TextView txFix;

  @NonNull
  public final TextView txPause;

  @NonNull
  public final TextView txRich;

  @NonNull
  public final TextView txStart;

  @NonNull
  public final TextView txStop;

  private ActivityMryRunOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ItOption, @NonNull LinearLayout btMryEnd, @NonNull LinearLayout btMryMode1,
      @NonNull LinearLayout btMryMode2, @NonNull LinearLayout btMryMode3,
      @NonNull LinearLayout btMryPause, @NonNull LinearLayout btMryStart,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView icRollPp, @NonNull ImageView ivAoye,
      @NonNull ImageView ivBack, @NonNull ImageView ivBattery, @NonNull ImageView ivFinish,
      @NonNull ImageView ivFix, @NonNull ImageView ivLaba, @NonNull ImageView ivPause,
      @NonNull ImageView ivRich, @NonNull ImageView ivStart, @NonNull LinearLayout llTime,
      @NonNull TextView tvTime, @NonNull TextView txAoye, @NonNull TextView txFix,
      @NonNull TextView txPause, @NonNull TextView txRich, @NonNull TextView txStart,
      @NonNull TextView txStop) {
    this.rootView = rootView;
    this.ItOption = ItOption;
    this.btMryEnd = btMryEnd;
    this.btMryMode1 = btMryMode1;
    this.btMryMode2 = btMryMode2;
    this.btMryMode3 = btMryMode3;
    this.btMryPause = btMryPause;
    this.btMryStart = btMryStart;
    this.flTitleBar = flTitleBar;
    this.icRollPp = icRollPp;
    this.ivAoye = ivAoye;
    this.ivBack = ivBack;
    this.ivBattery = ivBattery;
    this.ivFinish = ivFinish;
    this.ivFix = ivFix;
    this.ivLaba = ivLaba;
    this.ivPause = ivPause;
    this.ivRich = ivRich;
    this.ivStart = ivStart;
    this.llTime = llTime;
    this.tvTime = tvTime;
    this.txAoye = txAoye;
    this.txFix = txFix;
    this.txPause = txPause;
    this.txRich = txRich;
    this.txStart = txStart;
    this.txStop = txStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMryRunOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
    // root's layout_ attributes go unused until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMryRunOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself when asked, so bind always gets
    // the layout root. The parent is still passed so layout parameters can be built. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_mry_run_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMryRunOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw at its end, with id left at the
    // failing id. The return inside the block runs only after every lookup succeeded.
    missingId: {
      id = R.id.ItOption;
      // The local's declared type fixes the cast that findChildViewById performs. A view with this
      // id that is not a TextView throws ClassCastException here, not the missing-view exception.
      TextView ItOption = ViewBindings.findChildViewById(rootView, id);
      if (ItOption == null) {
        break missingId;
      }

      id = R.id.btMryEnd;
      LinearLayout btMryEnd = ViewBindings.findChildViewById(rootView, id);
      if (btMryEnd == null) {
        break missingId;
      }

      id = R.id.btMryMode1;
      LinearLayout btMryMode1 = ViewBindings.findChildViewById(rootView, id);
      if (btMryMode1 == null) {
        break missingId;
      }

      id = R.id.btMryMode2;
      LinearLayout btMryMode2 = ViewBindings.findChildViewById(rootView, id);
      if (btMryMode2 == null) {
        break missingId;
      }

      id = R.id.btMryMode3;
      LinearLayout btMryMode3 = ViewBindings.findChildViewById(rootView, id);
      if (btMryMode3 == null) {
        break missingId;
      }

      id = R.id.btMryPause;
      LinearLayout btMryPause = ViewBindings.findChildViewById(rootView, id);
      if (btMryPause == null) {
        break missingId;
      }

      id = R.id.btMryStart;
      LinearLayout btMryStart = ViewBindings.findChildViewById(rootView, id);
      if (btMryStart == null) {
        break missingId;
      }

      id = R.id.flTitleBar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.ic_roll_pp;
      ImageView icRollPp = ViewBindings.findChildViewById(rootView, id);
      if (icRollPp == null) {
        break missingId;
      }

      id = R.id.ivAoye;
      ImageView ivAoye = ViewBindings.findChildViewById(rootView, id);
      if (ivAoye == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivFix;
      ImageView ivFix = ViewBindings.findChildViewById(rootView, id);
      if (ivFix == null) {
        break missingId;
      }

      id = R.id.ivLaba;
      ImageView ivLaba = ViewBindings.findChildViewById(rootView, id);
      if (ivLaba == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivRich;
      ImageView ivRich = ViewBindings.findChildViewById(rootView, id);
      if (ivRich == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The id in the layout is tx_Aoye, so that spelling, not txAoye, must match the layout and
      // appears in any missing-view message.
      id = R.id.tx_Aoye;
      TextView txAoye = ViewBindings.findChildViewById(rootView, id);
      if (txAoye == null) {
        break missingId;
      }

      id = R.id.tx_Fix;
      TextView txFix = ViewBindings.findChildViewById(rootView, id);
      if (txFix == null) {
        break missingId;
      }

      id = R.id.tx_pause;
      TextView txPause = ViewBindings.findChildViewById(rootView, id);
      if (txPause == null) {
        break missingId;
      }

      id = R.id.tx_Rich;
      TextView txRich = ViewBindings.findChildViewById(rootView, id);
      if (txRich == null) {
        break missingId;
      }

      id = R.id.tx_start;
      TextView txStart = ViewBindings.findChildViewById(rootView, id);
      if (txStart == null) {
        break missingId;
      }

      // Example: if only tx_stop is absent, the twenty-five earlier lookups succeed, id becomes
      // R.id.tx_stop, and the message ends with the id name tx_stop.
      id = R.id.tx_stop;
      TextView txStop = ViewBindings.findChildViewById(rootView, id);
      if (txStop == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share a type, such as the ImageView run, so a swap would compile and bind the wrong views.
      return new ActivityMryRunOperationBinding((ConstraintLayout) rootView, ItOption, btMryEnd,
          btMryMode1, btMryMode2, btMryMode3, btMryPause, btMryStart, flTitleBar, icRollPp, ivAoye,
          ivBack, ivBattery, ivFinish, ivFix, ivLaba, ivPause, ivRich, ivStart, llTime, tvTime,
          txAoye, txFix, txPause, txRich, txStart, txStop);
    }
    // getResourceName turns the stored numeric id into its package:id/name form, so the thrown
    // message identifies the first missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
