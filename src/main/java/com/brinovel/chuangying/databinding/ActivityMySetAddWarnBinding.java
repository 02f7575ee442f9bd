/*
 * Binds the views of the activity_my_set_add_warn layout to typed fields, so callers reach them
 * without their own lookups. Callers get an instance from an inflate method, or from bind on a
 * view they already hold. inflate only creates the view tree and hands it to bind. bind looks up
 * each required child by id and either returns a binding with every field set or throws, so a
 * binding never holds a null view.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMySetAddWarnBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it is given to FrameLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDay;

  @NonNull
  public final FrameLayout flTime;

  @NonNull
  public final Switch sWitch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  private ActivityMySetAddWarnBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDay,
      @NonNull FrameLayout flTime, @NonNull Switch sWitch, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDay, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flDay = flDay;
    this.flTime = flTime;
    this.sWitch = sWitch;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySetAddWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySetAddWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand below. A true
    // attachToParent therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_set_add_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySetAddWarnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.flDay;
      // Lookups run in field order, so when several views are missing the first one is reported.
      // For example, if only flTime is missing, id holds R.id.flTime at the break.
      FrameLayout flDay = ViewBindings.findChildViewById(rootView, id);
      if (flDay == null) {
        break missingId;
      }

      id = R.id.flTime;
      FrameLayout flTime = ViewBindings.findChildViewById(rootView, id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.sWitch;
      Switch sWitch = ViewBindings.findChildViewById(rootView, id);
      if (sWitch == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityMySetAddWarnBinding((FrameLayout) rootView, flDay, flTime, sWitch,
          tvCancel, tvConfirm, tvDay, tvTime);
    }
    // Turns the numeric id into its resource name for the message; if sWitch came back null, its
    // name is the one used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
