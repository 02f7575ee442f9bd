/*
 * Binds the fourteen child views of the activity_my_set_page layout, rooted at a LinearLayout, to
 * final fields. inflate creates the tree unattached, adds it to the parent on request and hands it
 * to bind. bind fetches each id in the order the fields are declared. The first missing id stops
 * the search and its resource name goes into a NullPointerException, so a returned binding has
 * every field non-null. Nothing is cached: each bind call searches the tree again and returns a
 * new instance.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMySetPageBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btLogOut;

  @NonNull
  public final FrameLayout flAccount;

  @NonNull
  public final FrameLayout flCache;

  @NonNull
  public final FrameLayout flInfoCard;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flVersions;

  @NonNull
  public final FrameLayout flWarn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvCorrelation;

  @NonNull
  public final TextView tvInfoCard;

  @NonNull
  public final TextView tvWarn;

  /**
   * Looked up through its own id, separate from tvWarn. Both must be in the layout or bind throws.
   */
  @NonNull
  public final TextView tvWarn2;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityMySetPageBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btLogOut, @NonNull FrameLayout flAccount, @NonNull FrameLayout flCache,
      @NonNull FrameLayout flInfoCard, @NonNull FrameLayout flTitle,
      @NonNull FrameLayout flVersions, @NonNull FrameLayout flWarn, @NonNull ImageView ivBack,
      @NonNull TextView tvCache, @NonNull TextView tvCorrelation, @NonNull TextView tvInfoCard,
      @NonNull TextView tvWarn, @NonNull TextView tvWarn2) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btLogOut = btLogOut;
    this.flAccount = flAccount;
    this.flCache = flCache;
    this.flInfoCard = flInfoCard;
    this.flTitle = flTitle;
    this.flVersions = flVersions;
    this.flWarn = flWarn;
    this.ivBack = ivBack;
    this.tvCache = tvCache;
    this.tvCorrelation = tvCorrelation;
    this.tvInfoCard = tvInfoCard;
    this.tvWarn = tvWarn;
    this.tvWarn2 = tvWarn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent to take layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added afterwards. That step needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_set_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySetPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // With fourteen lookups, order matters for diagnosis. If both flCache and tvWarn2 are
      // missing, the break happens at flCache and only that name is reported.
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btLogOut;
      Button btLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btLogOut == null) {
        break missingId;
      }

      id = R.id.flAccount;
      FrameLayout flAccount = ViewBindings.findChildViewById(rootView, id);
      if (flAccount == null) {
        break missingId;
      }

      id = R.id.flCache;
      FrameLayout flCache = ViewBindings.findChildViewById(rootView, id);
      if (flCache == null) {
        break missingId;
      }

      id = R.id.flInfoCard;
      FrameLayout flInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (flInfoCard == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.flVersions;
      FrameLayout flVersions = ViewBindings.findChildViewById(rootView, id);
      if (flVersions == null) {
        break missingId;
      }

      id = R.id.flWarn;
      FrameLayout flWarn = ViewBindings.findChildViewById(rootView, id);
      if (flWarn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvCorrelation;
      TextView tvCorrelation = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrelation == null) {
        break missingId;
      }

      id = R.id.tvInfoCard;
      TextView tvInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCard == null) {
        break missingId;
      }

      id = R.id.tvWarn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.tvWarn2;
      TextView tvWarn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityMySetPageBinding((LinearLayout) rootView, btCancel, btLogOut, flAccount,
          flCache, flInfoCard, flTitle, flVersions, flWarn, ivBack, tvCache, tvCorrelation,
          tvInfoCard, tvWarn, tvWarn2);
    }
    // id still holds the id of the lookup that returned null, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
