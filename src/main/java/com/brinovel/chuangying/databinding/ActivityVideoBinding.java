/*
 * Holds typed references to the four views the activity_video layout must contain: a bar
 * container, a back image, a title text and a BDVideoView. Both inflate overloads build the tree
 * and defer to bind, which resolves the children in order and throws, naming the first absent id,
 * before any instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.boredream.bdvideoplayer.BDVideoView;
import com.brinovel.chuangying.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the bdvideoplayer library's BDVideoView, so a view with id vv of another class fails
   * in bind with a ClassCastException.
   */
  @NonNull
  public final BDVideoView vv;

  private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBar,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull BDVideoView vv) {
    this.rootView = rootView;
    this.flBar = flBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.vv = vv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so bind gets the layout's own root rather than parent;
    // attaching, when requested, then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.flBar;
      FrameLayout flBar = ViewBindings.findChildViewById(rootView, id);
      if (flBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vv;
      BDVideoView vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new ActivityVideoBinding((LinearLayout) rootView, flBar, ivBack, tvTitle, vv);
    }
    // id still holds the lookup that broke out; with flBar and ivBack present but tvTitle absent,
    // the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
