/*
 * Binds one grid cell layout: a LinearLayout root, exposed as csGridItemContainer, with an icon
 * ImageView and a title TextView. It is used on its own through inflate and bind. CsRowItemBinding
 * also calls bind on each included cell, so a cell missing its icon or title makes the whole row
 * binding fail.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class CsItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout csGridItemContainer;

  @NonNull
  public final ImageView csIconImageView;

  @NonNull
  public final TextView csTitleTextView;

  private CsItemGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout csGridItemContainer, @NonNull ImageView csIconImageView,
      @NonNull TextView csTitleTextView) {
    this.rootView = rootView;
    this.csGridItemContainer = csGridItemContainer;
    this.csIconImageView = csIconImageView;
    this.csTitleTextView = csTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually below; attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.cs_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsItemGridBinding bind(@NonNull View rootView) {
    // The root itself serves as the item container view.
    LinearLayout csGridItemContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // The icon is checked before the title, so a cell missing both is reported as
      // cs_iconImageView.
      id = R.id.cs_iconImageView;
      ImageView csIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (csIconImageView == null) {
        break missingId;
      }

      id = R.id.cs_titleTextView;
      TextView csTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (csTitleTextView == null) {
        break missingId;
      }

      // The root is stored twice, as rootView for getRoot() and as csGridItemContainer.
      return new CsItemGridBinding((LinearLayout) rootView, csGridItemContainer, csIconImageView,
          csTitleTextView);
    }
    // The exception is not caught here or in CsRowItemBinding.bind, so it reaches whoever started
    // the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
