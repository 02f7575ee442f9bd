/*
 * Wraps the view tree of the activity_my_report_details layout, rooted at a LinearLayout, and
 * exposes fourteen child views as final fields. These include a Button, two ImageViews, two
 * LinearLayouts, a RecyclerView and several TextViews. inflate builds the tree from the layout and
 * hands it to bind, and bind can also wrap a tree built elsewhere. bind looks up every child by ID
 * in one fixed sequence. The first ID it cannot find ends the sequence with a NullPointerException
 * naming that ID, so no partly filled binding is ever returned.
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

public final class ActivityMyReportDetailsBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNextPage;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImgContrast;

  @NonNull
  public final LinearLayout llImgContrast;

  @NonNull
  public final LinearLayout llImgUrl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvImgContrast;

  @NonNull
  public final TextView tvImgContrastTitle;

  @NonNull
  public final TextView tvMrReport;

  @NonNull
  public final TextView tvMrReportTitle;

  @NonNull
  public final TextView tvMrTitle;

  @NonNull
  public final TextView tvRandomTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the fourteen views in the order bind looks them up. It is private, so the only way to an
   * instance passes through bind's null checks.
   */
  private ActivityMyReportDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btNextPage,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull ImageView ivImgContrast,
      @NonNull LinearLayout llImgContrast, @NonNull LinearLayout llImgUrl,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvImgContrast,
      @NonNull TextView tvImgContrastTitle, @NonNull TextView tvMrReport,
      @NonNull TextView tvMrReportTitle, @NonNull TextView tvMrTitle,
      @NonNull TextView tvRandomTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNextPage = btNextPage;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivImgContrast = ivImgContrast;
    this.llImgContrast = llImgContrast;
    this.llImgUrl = llImgUrl;
    this.recyclerView = recyclerView;
    this.tvImgContrast = tvImgContrast;
    this.tvImgContrastTitle = tvImgContrastTitle;
    this.tvMrReport = tvMrReport;
    this.tvMrReportTitle = tvMrReportTitle;
    this.tvMrTitle = tvMrTitle;
    this.tvRandomTime = tvRandomTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the result as the layout's own root. A non-null parent still
    // provides layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_my_report_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyReportDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks out on null, so at most one ID is reported even when
    // several are absent. For example, if the first thirteen views are found but tvTitle is not,
    // id ends as R.id.tvTitle and the message names it.
    missingId: {
      // btNextPage is searched first, so a layout lacking btNextPage and tvTitle reports
      // btNextPage.
      id = R.id.btNextPage;
      Button btNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btNextPage == null) {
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

      id = R.id.ivImgContrast;
      ImageView ivImgContrast = ViewBindings.findChildViewById(rootView, id);
      if (ivImgContrast == null) {
        break missingId;
      }

      id = R.id.llImgContrast;
      LinearLayout llImgContrast = ViewBindings.findChildViewById(rootView, id);
      if (llImgContrast == null) {
        break missingId;
      }

      id = R.id.llImgUrl;
      LinearLayout llImgUrl = ViewBindings.findChildViewById(rootView, id);
      if (llImgUrl == null) {
        break missingId;
      }

      // Assigned through a RecyclerView local, so a view of another type under this ID throws
      // ClassCastException rather than returning null.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvImgContrast;
      TextView tvImgContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvImgContrast == null) {
        break missingId;
      }

      id = R.id.tvImgContrastTitle;
      TextView tvImgContrastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImgContrastTitle == null) {
        break missingId;
      }

      id = R.id.tvMrReport;
      TextView tvMrReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMrReport == null) {
        break missingId;
      }

      id = R.id.tvMrReportTitle;
      TextView tvMrReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMrReportTitle == null) {
        break missingId;
      }

      id = R.id.tvMrTitle;
      TextView tvMrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMrTitle == null) {
        break missingId;
      }

      id = R.id.tvRandomTime;
      TextView tvRandomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMyReportDetailsBinding((LinearLayout) rootView, btNextPage, flTitle, ivBack,
          ivImgContrast, llImgContrast, llImgUrl, recyclerView, tvImgContrast, tvImgContrastTitle,
          tvMrReport, tvMrReportTitle, tvMrTitle, tvRandomTime, tvTitle);
    }
    // Converts the ID left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw ends binding; callers receive either a complete binding or this exception, never a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
