/*
 * Binds the activity_my_set_warn_page layout, rooted at a LinearLayout, to four typed fields,
 * among them a RecyclerView and a Button. inflate builds the tree and passes it to bind. bind
 * returns a binding only when every id is found; otherwise it throws, naming the first one
 * missing.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMySetWarnPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the other views. The binding sets no adapter or layout manager on it, so the
   * caller must supply both.
   */
  @NonNull
  public final RecyclerView addRecyclerview;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAddHint;

  private ActivityMySetWarnPageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addRecyclerview, @NonNull Button btAdd, @NonNull ImageView ivBack,
      @NonNull TextView tvAddHint) {
    this.rootView = rootView;
    this.addRecyclerview = addRecyclerview;
    this.btAdd = btAdd;
    this.ivBack = ivBack;
    this.tvAddHint = tvAddHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySetWarnPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySetWarnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_set_warn_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySetWarnPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addRecyclerview;
      // Lookups go addRecyclerview, btAdd, ivBack, tvAddHint. For example, if btAdd and tvAddHint
      // are both missing, id is R.id.btAdd at the break and only that name is reported.
      RecyclerView addRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addRecyclerview == null) {
        break missingId;
      }

      id = R.id.btAdd;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAddHint;
      TextView tvAddHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHint == null) {
        break missingId;
      }

      return new ActivityMySetWarnPageBinding((LinearLayout) rootView, addRecyclerview, btAdd,
          ivBack, tvAddHint);
    }
    // getResourceName converts the stored int id into the readable name used in the exception
    // text, whichever of the four lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
