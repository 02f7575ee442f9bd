/*
 * Wraps the fragment_red_light layout as a binding that exposes only its ConstraintLayout root,
 * with no child views to look up.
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

public final class FragmentRedLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentRedLightBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; when attachment is requested, addView is called on
    // parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_red_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedLightBinding bind(@NonNull View rootView) {
    // The only check here: a null root throws NullPointerException with the message rootView
    // instead of producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRedLightBinding((ConstraintLayout) rootView);
  }
}
