/*
 * Wraps the view tree of the activity_my_report_first_upload layout, rooted at a LinearLayout, and
 * exposes five child views: a Button, a RecyclerView, a FrameLayout, an ImageView and a TextView.
 * inflate creates the tree and passes it to bind, and bind also accepts an existing tree. bind
 * finds each child by ID in order and throws a NullPointerException naming the first ID it cannot
 * find, so returned instances never hold a null field.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityMyReportFirstUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFirstNextPage;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, after confirming all five views exist.
   */
  private ActivityMyReportFirstUploadBinding(@NonNull LinearLayout rootView,
      @NonNull Button btFirstNextPage, @NonNull RecyclerView firstRecyclerView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btFirstNextPage = btFirstNextPage;
    this.firstRecyclerView = firstRecyclerView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReportFirstUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReportFirstUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the parent, if given, is used only for
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_my_report_first_upload, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyReportFirstUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search and a null result jumps past the return. If btFirstNextPage
    // is found but firstRecyclerView is not, the exception names R.id.firstRecyclerView, and
    // flTitle, ivBack and tvTitle are not searched.
    missingId: {
      id = R.id.btFirstNextPage;
      Button btFirstNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btFirstNextPage == null) {
        break missingId;
      }

      id = R.id.firstRecyclerView;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMyReportFirstUploadBinding((LinearLayout) rootView, btFirstNextPage,
          firstRecyclerView, flTitle, ivBack, tvTitle);
    }
    // Looks up the text name of the failing ID so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
