/*
 * Holds typed references to the views of the activity_bneck_run_operation layout, so callers reach
 * them as fields instead of repeating lookups. Either inflate overload builds the view tree from
 * that layout, optionally adds it to a parent, and passes the root to bind. bind resolves
 * twenty-six ids under that root in a fixed order and hands the results to the private
 * constructor. The first id that cannot be found ends binding with a NullPointerException naming
 * that resource, so any returned instance has every field set. The fields are final and are never
 * reassigned after construction.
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

public final class ActivityBneckRunOperationBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned exactly once in the constructor from a lookup in bind, so
   * on a built instance it refers to a view inside rootView's tree and is never null.
   */
  @NonNull
  public final TextView ItOption;

  @NonNull
  public final LinearLayout btNeckEnd;

  @NonNull
  public final LinearLayout btNeckMode1;

  @NonNull
  public final LinearLayout btNeckMode2;

  @NonNull
  public final LinearLayout btNeckMode3;

  @NonNull
  public final LinearLayout btNeckPause;

  @NonNull
  public final LinearLayout btNeckStart;

  @NonNull
  public final FrameLayout flTitleBar;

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

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind's return statement, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private ActivityBneckRunOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ItOption, @NonNull LinearLayout btNeckEnd,
      @NonNull LinearLayout btNeckMode1, @NonNull LinearLayout btNeckMode2,
      @NonNull LinearLayout btNeckMode3, @NonNull LinearLayout btNeckPause,
      @NonNull LinearLayout btNeckStart, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView icRollPp, @NonNull ImageView ivAoye, @NonNull ImageView ivBack,
      @NonNull ImageView ivBattery, @NonNull ImageView ivFinish, @NonNull ImageView ivFix,
      @NonNull ImageView ivLaba, @NonNull ImageView ivPause, @NonNull ImageView ivRich,
      @NonNull ImageView ivStart, @NonNull LinearLayout llTime, @NonNull TextView tvTime,
      @NonNull TextView txAoye, @NonNull TextView txFix, @NonNull TextView txPause,
      @NonNull TextView txRich, @NonNull TextView txStart, @NonNull TextView txStop) {
    this.rootView = rootView;
    this.ItOption = ItOption;
    this.btNeckEnd = btNeckEnd;
    this.btNeckMode1 = btNeckMode1;
    this.btNeckMode2 = btNeckMode2;
    this.btNeckMode3 = btNeckMode3;
    this.btNeckPause = btNeckPause;
    this.btNeckStart = btNeckStart;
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

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout is inflated detached and the root's layout parameters from a
   * parent are not applied; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityBneckRunOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static ActivityBneckRunOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. The returned View is therefore the layout root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_bneck_run_operation, parent, false);
    // The view is added only after inflation, so bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if an id is missing the throw happens while the
    // view is already attached to the parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view whose tree contains the twenty-six ids below. rootView
   * itself must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityBneckRunOperationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is set before each lookup, so after a break it
    // still names the view that was not found.
    int id;
    // A labeled block used as a forward jump. Each failed lookup breaks out to the error path
    // after the block, while a full success returns from inside it, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.ItOption;
      TextView ItOption = ViewBindings.findChildViewById(rootView, id);
      if (ItOption == null) {
        break missingId;
      }

      id = R.id.btNeckEnd;
      LinearLayout btNeckEnd = ViewBindings.findChildViewById(rootView, id);
      if (btNeckEnd == null) {
        break missingId;
      }

      id = R.id.btNeckMode1;
      LinearLayout btNeckMode1 = ViewBindings.findChildViewById(rootView, id);
      if (btNeckMode1 == null) {
        break missingId;
      }

      id = R.id.btNeckMode2;
      LinearLayout btNeckMode2 = ViewBindings.findChildViewById(rootView, id);
      if (btNeckMode2 == null) {
        break missingId;
      }

      id = R.id.btNeckMode3;
      LinearLayout btNeckMode3 = ViewBindings.findChildViewById(rootView, id);
      if (btNeckMode3 == null) {
        break missingId;
      }

      id = R.id.btNeckPause;
      LinearLayout btNeckPause = ViewBindings.findChildViewById(rootView, id);
      if (btNeckPause == null) {
        break missingId;
      }

      id = R.id.btNeckStart;
      LinearLayout btNeckStart = ViewBindings.findChildViewById(rootView, id);
      if (btNeckStart == null) {
        break missingId;
      }

      id = R.id.flTitleBar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      // Resource ids do not always match field names: ic_roll_pp binds to icRollPp, and the tx_
      // ids further down lose their underscore (tx_pause becomes txPause). Renaming an id in the
      // layout must be matched here.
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

      id = R.id.tx_stop;
      TextView txStop = ViewBindings.findChildViewById(rootView, id);
      if (txStop == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view. The cast assumes the layout root
      // is a ConstraintLayout.
      return new ActivityBneckRunOperationBinding((ConstraintLayout) rootView, ItOption, btNeckEnd,
          btNeckMode1, btNeckMode2, btNeckMode3, btNeckPause, btNeckStart, flTitleBar, icRollPp,
          ivAoye, ivBack, ivBattery, ivFinish, ivFix, ivLaba, ivPause, ivRich, ivStart, llTime,
          tvTime, txAoye, txFix, txPause, txRich, txStart, txStop);
    }
    // For example, if the ivFix lookup returned null, id still equals R.id.ivFix and
    // getResourceName yields a name of the form package:id/ivFix. Only the first missing id in
    // lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a mismatch between the layout and this class as a NullPointerException carrying
    // this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
