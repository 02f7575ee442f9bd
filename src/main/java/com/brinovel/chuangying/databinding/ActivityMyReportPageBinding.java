/*
 * Wraps the view tree of the activity_my_report_page layout, rooted at a LinearLayout, and exposes
 * eight child views as final fields. These include a ConstraintLayout, two FrameLayouts, two
 * ImageViews, a RecyclerView and two TextViews. inflate builds the tree from the layout and then
 * calls bind, and bind may also be called directly on an existing tree. bind resolves each child
 * by ID in a fixed order. It throws a NullPointerException with the name of the first ID it cannot
 * resolve, so a binding it returns always has all eight fields non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMyReportPageBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNull;

  @NonNull
  public final FrameLayout flNull;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvFirstReport;

  /**
   * Receives the eight views in the same order bind finds them. It is private, so instances only
   * come from bind.
   */
  private ActivityMyReportPageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNull, @NonNull FrameLayout flNull, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivIc, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView2, @NonNull TextView tvFirstReport) {
    this.rootView = rootView;
    this.clNull = clNull;
    this.flNull = flNull;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivIc = ivIc;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.tvFirstReport = tvFirstReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReportPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the method returns the layout root even when a parent is given. The
    // parent only shapes layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_my_report_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyReportPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id and breaks on a null result, so only the earliest absent ID
    // is reported. For example, if clNull, flNull and flTitle are found but ivBack is not, id ends
    // as R.id.ivBack and the four later lookups are skipped.
    missingId: {
      id = R.id.clNull;
      ConstraintLayout clNull = ViewBindings.findChildViewById(rootView, id);
      if (clNull == null) {
        break missingId;
      }

      id = R.id.flNull;
      FrameLayout flNull = ViewBindings.findChildViewById(rootView, id);
      if (flNull == null) {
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

      id = R.id.ivIc;
      ImageView ivIc = ViewBindings.findChildViewById(rootView, id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Assigned through a TextView local, so a view under this ID that is not a TextView throws
      // ClassCastException.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvFirstReport;
      TextView tvFirstReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstReport == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityMyReportPageBinding((LinearLayout) rootView, clNull, flNull, flTitle, ivBack,
          ivIc, recyclerView, textView2, tvFirstReport);
    }
    // Maps the ID stored in id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
