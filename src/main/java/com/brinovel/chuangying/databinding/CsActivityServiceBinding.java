/*
 * Binds the service grid screen, whose RelativeLayout root holds one RecyclerView. The two inflate
 * methods create the view tree and pass it to bind. bind finds the RecyclerView by id and returns
 * a holder that exposes the root twice, through getRoot() and as csContainer.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class CsActivityServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout csContainer;

  @NonNull
  public final RecyclerView csGridRecyclerView;

  private CsActivityServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout csContainer, @NonNull RecyclerView csGridRecyclerView) {
    this.rootView = rootView;
    this.csContainer = csContainer;
    this.csGridRecyclerView = csGridRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; with attachToParent true, parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.cs_activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsActivityServiceBinding bind(@NonNull View rootView) {
    // The root itself serves as the container view.
    RelativeLayout csContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Only one child is required, so whenever the throw below runs, id names
      // cs_gridRecyclerView.
      id = R.id.cs_gridRecyclerView;
      RecyclerView csGridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (csGridRecyclerView == null) {
        break missingId;
      }

      // csContainer and rootView are the same object. A root that is not a RelativeLayout already
      // failed with ClassCastException before the lookup.
      return new CsActivityServiceBinding((RelativeLayout) rootView, csContainer,
          csGridRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
