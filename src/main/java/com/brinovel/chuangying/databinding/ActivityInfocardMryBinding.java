/*
 * Holds typed references to the views of the activity_infocard_mry layout, one final field per
 * required child plus the LinearLayout root. Each inflate overload inflates that layout resource
 * and passes the resulting tree to bind. bind resolves twenty ids in a fixed order and then calls
 * the private constructor. bind also accepts a tree built by other code, as long as it contains
 * every id and its root is a LinearLayout. A missing id ends binding with a NullPointerException
 * that carries the resource name of the first id not found.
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

public final class ActivityInfocardMryBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; it is the top of the tree, separate from llElseHint, which
   * is a LinearLayout found among its descendants.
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
  public final FrameLayout flBeauty;

  @NonNull
  public final FrameLayout flBirthday;

  @NonNull
  public final FrameLayout flCity;

  @NonNull
  public final FrameLayout flFertility;

  @NonNull
  public final FrameLayout flGravidArum;

  @NonNull
  public final FrameLayout flGravidArumTime;

  @NonNull
  public final FrameLayout flParturition;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound as a LinearLayout found by id below the root, unlike rootView, which is the root itself;
   * both must exist for binding to succeed.
   */
  @NonNull
  public final LinearLayout llElseHint;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFertility;

  @NonNull
  public final TextView tvGravidArum;

  @NonNull
  public final TextView tvGravidArumTime;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfoCardName;

  @NonNull
  public final TextView tvParturition;

  /**
   * Only bind calls this, after every lookup succeeded, so each final field is non-null for the
   * life of the instance.
   */
  private ActivityInfocardMryBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btSave, @NonNull EditText etElseHint, @NonNull FrameLayout flBeauty,
      @NonNull FrameLayout flBirthday, @NonNull FrameLayout flCity,
      @NonNull FrameLayout flFertility, @NonNull FrameLayout flGravidArum,
      @NonNull FrameLayout flGravidArumTime, @NonNull FrameLayout flParturition,
      @NonNull ImageView ivBack, @NonNull LinearLayout llElseHint, @NonNull TextView tvBirthday,
      @NonNull TextView tvCity, @NonNull TextView tvFertility, @NonNull TextView tvGravidArum,
      @NonNull TextView tvGravidArumTime, @NonNull TextView tvHint,
      @NonNull TextView tvInfoCardName, @NonNull TextView tvParturition) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.etElseHint = etElseHint;
    this.flBeauty = flBeauty;
    this.flBirthday = flBirthday;
    this.flCity = flCity;
    this.flFertility = flFertility;
    this.flGravidArum = flGravidArum;
    this.flGravidArumTime = flGravidArumTime;
    this.flParturition = flParturition;
    this.ivBack = ivBack;
    this.llElseHint = llElseHint;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvFertility = tvFertility;
    this.tvGravidArum = tvGravidArum;
    this.tvGravidArumTime = tvGravidArumTime;
    this.tvHint = tvHint;
    this.tvInfoCardName = tvInfoCardName;
    this.tvParturition = tvParturition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attach; the caller receives a
   * detached root with no layout params from a container.
   */
  @NonNull
  public static ActivityInfocardMryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfocardMryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the returned view is always the layout's root; a
    // non-null parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_infocard_mry, parent, false);
    if (attachToParent) {
      // Manual attach; it happens before bind, so a later lookup failure leaves the root already
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfocardMryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each null check below breaks out of this block, skipping the return, which makes the code
    // after the block the single failure path.
    missingId: {
      // id is reassigned before every lookup so it always names the view being searched for; when
      // a break happens it still holds the id that was not found.
      id = R.id.btCancel;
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

      // Ids such as this come from the app's shared R.id table, so the same name used in other
      // layouts has the same value; the lookup succeeds only because it searches inside this tree.
      id = R.id.flBeauty;
      FrameLayout flBeauty = ViewBindings.findChildViewById(rootView, id);
      if (flBeauty == null) {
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

      id = R.id.flFertility;
      FrameLayout flFertility = ViewBindings.findChildViewById(rootView, id);
      if (flFertility == null) {
        break missingId;
      }

      id = R.id.flGravidArum;
      FrameLayout flGravidArum = ViewBindings.findChildViewById(rootView, id);
      if (flGravidArum == null) {
        break missingId;
      }

      id = R.id.flGravidArumTime;
      FrameLayout flGravidArumTime = ViewBindings.findChildViewById(rootView, id);
      if (flGravidArumTime == null) {
        break missingId;
      }

      id = R.id.flParturition;
      FrameLayout flParturition = ViewBindings.findChildViewById(rootView, id);
      if (flParturition == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llElseHint;
      // The found view is cast to LinearLayout when assigned; a different widget type under
      // llElseHint throws ClassCastException here rather than reporting a missing view.
      LinearLayout llElseHint = ViewBindings.findChildViewById(rootView, id);
      if (llElseHint == null) {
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

      id = R.id.tvFertility;
      TextView tvFertility = ViewBindings.findChildViewById(rootView, id);
      if (tvFertility == null) {
        break missingId;
      }

      id = R.id.tvGravidArum;
      TextView tvGravidArum = ViewBindings.findChildViewById(rootView, id);
      if (tvGravidArum == null) {
        break missingId;
      }

      id = R.id.tvGravidArumTime;
      TextView tvGravidArumTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGravidArumTime == null) {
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

      id = R.id.tvParturition;
      TextView tvParturition = ViewBindings.findChildViewById(rootView, id);
      if (tvParturition == null) {
        break missingId;
      }

      // Reached only when all twenty views were found; the arguments follow the constructor's
      // parameter order.
      return new ActivityInfocardMryBinding((LinearLayout) rootView, btCancel, btSave, etElseHint,
          flBeauty, flBirthday, flCity, flFertility, flGravidArum, flGravidArumTime, flParturition,
          ivBack, llElseHint, tvBirthday, tvCity, tvFertility, tvGravidArum, tvGravidArumTime,
          tvHint, tvInfoCardName, tvParturition);
    }
    // Converts the failing id to its full name, e.g. com.brinovel.chuangying:id/tvParturition when
    // only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the caller gets this exception instead of an object with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
