/*
 * Gathers the children of the activity_bt_search layout into one object, one final typed field for
 * each, which includes a progress bar, a RecyclerView and two text views. inflate builds the tree
 * from the layout and then passes its root to bind. bind finds the seven children in order and
 * returns an instance only when all of them exist; otherwise it throws, naming the first id it
 * could not find. The root must be a ConstraintLayout, because bind casts it.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityBtSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBtSearchBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBtText;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Argument order must match the field assignments below. Some arguments share a type, such as
   * ivBack and ivIc, or tvBtText and tvNoResult, so a swap would still compile but bind the wrong
   * view.
   */
  private ActivityBtSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBtSearchBar, @NonNull ImageView ivBack, @NonNull ImageView ivIc,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBtText, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.flBtSearchBar = flBtSearchBar;
    this.ivBack = ivBack;
    this.ivIc = ivIc;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvBtText = tvBtText;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The root then
    // has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs.
    // Attaching, if asked for, happens on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bt_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flBtSearchBar;
      // Each lookup's result is cast to its declared type, so a view that has this id but a
      // different class throws ClassCastException here rather than returning null.
      FrameLayout flBtSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (flBtSearchBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIc;
      ImageView ivIc = ViewBindings.findChildViewById(rootView, id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The order of lookups decides which id is reported when several are missing. If both
      // progressBar and tvNoResult are absent, only progressBar is named.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBtText;
      TextView tvBtText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtText == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      return new ActivityBtSearchBinding((ConstraintLayout) rootView, flBtSearchBar, ivBack, ivIc,
          progressBar, recyclerView, tvBtText, tvNoResult);
    }
    // Reached only by a break, and id then holds the id that failed. getResourceName turns that
    // int into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
