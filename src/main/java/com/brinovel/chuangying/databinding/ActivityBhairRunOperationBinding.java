/*
 * Gives typed access to the root and sixteen child views of the activity_bhair_run_operation
 * layout. Callers can inflate the layout, which passes the new view to bind, or call bind on a
 * view that is already inflated. bind resolves every child by id in the order the fields are
 * declared and builds an instance only when none is missing. The first view that is absent stops
 * the search and throws an exception with its resource name.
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

public final class ActivityBhairRunOperationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btHairEnd;

  @NonNull
  public final LinearLayout btHairPause;

  @NonNull
  public final LinearLayout btHairStart;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView icRollPp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivLaba;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txPause;

  @NonNull
  public final TextView txStart;

  @NonNull
  public final TextView txStop;

  /**
   * bind is the only caller, and every argument has already passed its null check there.
   */
  private ActivityBhairRunOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btHairEnd, @NonNull LinearLayout btHairPause,
      @NonNull LinearLayout btHairStart, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView icRollPp, @NonNull ImageView ivBack, @NonNull ImageView ivBattery,
      @NonNull ImageView ivFinish, @NonNull ImageView ivLaba, @NonNull ImageView ivPause,
      @NonNull ImageView ivStart, @NonNull LinearLayout llTime, @NonNull TextView tvTime,
      @NonNull TextView txPause, @NonNull TextView txStart, @NonNull TextView txStop) {
    this.rootView = rootView;
    this.btHairEnd = btHairEnd;
    this.btHairPause = btHairPause;
    this.btHairStart = btHairStart;
    this.flTitleBar = flTitleBar;
    this.icRollPp = icRollPp;
    this.ivBack = ivBack;
    this.ivBattery = ivBattery;
    this.ivFinish = ivFinish;
    this.ivLaba = ivLaba;
    this.ivPause = ivPause;
    this.ivStart = ivStart;
    this.llTime = llTime;
    this.tvTime = tvTime;
    this.txPause = txPause;
    this.txStart = txStart;
    this.txStop = txStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBhairRunOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and with attaching off, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBhairRunOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens separately,
    // so the returned binding always wraps this layout's own root.
    View root = inflater.inflate(R.layout.activity_bhair_run_operation, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBhairRunOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // One labelled block stands in for sixteen separate throw sites: each null result breaks out
    // to the shared error path below.
    missingId: {
      // id is overwritten before each lookup, so after a break it still names the view that was
      // not found.
      id = R.id.btHairEnd;
      LinearLayout btHairEnd = ViewBindings.findChildViewById(rootView, id);
      if (btHairEnd == null) {
        break missingId;
      }

      id = R.id.btHairPause;
      LinearLayout btHairPause = ViewBindings.findChildViewById(rootView, id);
      if (btHairPause == null) {
        break missingId;
      }

      id = R.id.btHairStart;
      LinearLayout btHairStart = ViewBindings.findChildViewById(rootView, id);
      if (btHairStart == null) {
        break missingId;
      }

      id = R.id.flTitleBar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      // The R.id name is what must exist in the layout XML; snake_case ids map to camelCase
      // fields, so ic_roll_pp backs icRollPp, and tx_pause, tx_start and tx_stop back txPause,
      // txStart and txStop.
      id = R.id.ic_roll_pp;
      ImageView icRollPp = ViewBindings.findChildViewById(rootView, id);
      if (icRollPp == null) {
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

      id = R.id.tx_pause;
      TextView txPause = ViewBindings.findChildViewById(rootView, id);
      if (txPause == null) {
        break missingId;
      }

      id = R.id.tx_start;
      TextView txStart = ViewBindings.findChildViewById(rootView, id);
      if (txStart == null) {
        break missingId;
      }

      id = R.id.tx_stop;
      TextView txStop = ViewBindings.findChildViewById(rootView, id);
      if (txStop == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityBhairRunOperationBinding((ConstraintLayout) rootView, btHairEnd,
          btHairPause, btHairStart, flTitleBar, icRollPp, ivBack, ivBattery, ivFinish, ivLaba,
          ivPause, ivStart, llTime, tvTime, txPause, txStart, txStop);
    }
    // For example, if tx_start is absent but every earlier view exists, the message ends with
    // "id/tx_start" and tx_stop is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
