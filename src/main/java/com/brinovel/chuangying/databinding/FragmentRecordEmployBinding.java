/*
 * Binds the fragment_record_employ layout. Its FrameLayout root holds an ImageView, two
 * LinearLayouts, a RecyclerView and a TextView. Callers get the binding through inflate or bind.
 * bind resolves the five ids in a fixed order and either builds the binding or throws, naming the
 * first id not found. All five fields are final, so the references cannot be replaced after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class FragmentRecordEmployBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llNull;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field keeps the id's spelling tvTIme, with a capital I, so every reference must use that
   * exact casing.
   */
  @NonNull
  public final TextView tvTIme;

  private FragmentRecordEmployBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llNull, @NonNull LinearLayout llTime,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTIme) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llNull = llNull;
    this.llTime = llTime;
    this.recyclerView = recyclerView;
    this.tvTIme = tvTIme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordEmployBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only for layout params unless attachToParent is true; then addView is
   * called on it, so it must be non-null.
   */
  @NonNull
  public static FragmentRecordEmployBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record_employ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordEmployBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llNull;
      LinearLayout llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTIme;
      TextView tvTIme = ViewBindings.findChildViewById(rootView, id);
      if (tvTIme == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // though every child was found.
      return new FragmentRecordEmployBinding((FrameLayout) rootView, ivEmpty, llNull, llTime,
          recyclerView, tvTIme);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
