/*
 * Binds the activity_bootpage layout, whose ConstraintLayout root must contain one required
 * ImageView with id bg_view. inflate builds the tree from that layout and passes it to bind, which
 * looks the view up and either builds the instance or throws a NullPointerException naming the
 * missing id.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityBootpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  private ActivityBootpageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView) {
    this.rootView = rootView;
    this.bgView = bgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBootpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBootpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, so the layout root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_bootpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBootpageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is bg_view, while the field is named bgView.
      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      return new ActivityBootpageBinding((ConstraintLayout) rootView, bgView);
    }
    // Resolves the resource name of bg_view for the error message; no other id can reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
