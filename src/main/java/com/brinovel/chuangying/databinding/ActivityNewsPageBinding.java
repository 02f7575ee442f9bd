/*
 * Binds the activity_news_page layout to final fields: a LinearLayout root holding a FrameLayout,
 * a back image, a RecyclerView and a text view. The inflate methods build the view tree and pass
 * it to bind. bind checks the four ids in order and returns a binding only if all are present;
 * otherwise it throws with the name of the first missing one.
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

public final class ActivityNewsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAbdomen;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the reference is kept; the binding configures nothing on this list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInfoCardName;

  private ActivityNewsPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAbdomen,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvInfoCardName) {
    this.rootView = rootView;
    this.flAbdomen = flAbdomen;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvInfoCardName = tvInfoCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. attachToParent only decides whether addView runs, and
    // then a non-null parent is needed.
    View root = inflater.inflate(R.layout.activity_news_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.flAbdomen;
      // Searches under rootView. For example, with recyclerView absent the first two lookups pass
      // and the break carries R.id.recyclerView.
      FrameLayout flAbdomen = ViewBindings.findChildViewById(rootView, id);
      if (flAbdomen == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvInfoCardName;
      TextView tvInfoCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCardName == null) {
        break missingId;
      }

      // The given view must be a LinearLayout or this cast throws.
      return new ActivityNewsPageBinding((LinearLayout) rootView, flAbdomen, ivBack, recyclerView,
          tvInfoCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
