/*
 * Wraps the fragment_photo_therapy layout as a binding that holds only its ConstraintLayout root
 * and no child views. inflate builds the tree and hands it to bind, which checks the root for null
 * and casts it.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinovel.chuangying.R;

public final class FragmentPhotoTherapyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentPhotoTherapyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoTherapyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoTherapyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_therapy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoTherapyBinding bind(@NonNull View rootView) {
    // With no child lookups, this null test is the only check; without it a null root would pass
    // the cast and give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPhotoTherapyBinding((ConstraintLayout) rootView);
  }
}
