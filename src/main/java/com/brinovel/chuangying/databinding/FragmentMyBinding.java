/*
 * Holds direct references to the views of the fragment_my layout, so callers reach them without
 * repeated lookups. A caller uses an inflate method, which inflates the layout and hands the root
 * to bind, or calls bind on a root it already has. bind looks up thirty-one required child ids in
 * a fixed order. If all are found, it passes them, with the root cast to LinearLayout, to the
 * private constructor; otherwise it throws on the first one missing. The resulting object only
 * stores these references and exposes the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;
import com.youth.banner.Banner;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; it is a LinearLayout because
   * bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so these references stay fixed
   * for the life of the binding; this one is a Banner widget from the com.youth.banner library.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout btBaike;

  @NonNull
  public final LinearLayout btBeauty;

  @NonNull
  public final LinearLayout btKefu;

  @NonNull
  public final LinearLayout btReport;

  @NonNull
  public final ConstraintLayout constraintLayoutA;

  @NonNull
  public final FrameLayout flAfterService;

  @NonNull
  public final FrameLayout flFAQ;

  @NonNull
  public final FrameLayout flInfoCard;

  @NonNull
  public final FrameLayout flNews;

  @NonNull
  public final FrameLayout flPersonalDetails;

  @NonNull
  public final FrameLayout flReport;

  @NonNull
  public final FrameLayout flSet;

  @NonNull
  public final FrameLayout flUserAgreement;

  @NonNull
  public final FrameLayout flUserPrivacy;

  @NonNull
  public final ImageView imageuse;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivRepairs;

  /**
   * Declared as a TextView even though it shares the iv prefix of the ImageView fields; assigning
   * it to an ImageView will not compile.
   */
  @NonNull
  public final TextView ivReport;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvUserDetails;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNews;

  @NonNull
  public final FrameLayout useRecord;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a non-null
   * view, which is what keeps the NonNull fields true; it does no checks of its own.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout btBaike, @NonNull LinearLayout btBeauty, @NonNull LinearLayout btKefu,
      @NonNull LinearLayout btReport, @NonNull ConstraintLayout constraintLayoutA,
      @NonNull FrameLayout flAfterService, @NonNull FrameLayout flFAQ,
      @NonNull FrameLayout flInfoCard, @NonNull FrameLayout flNews,
      @NonNull FrameLayout flPersonalDetails, @NonNull FrameLayout flReport,
      @NonNull FrameLayout flSet, @NonNull FrameLayout flUserAgreement,
      @NonNull FrameLayout flUserPrivacy, @NonNull ImageView imageuse, @NonNull ImageView ivHead,
      @NonNull ImageView ivHot, @NonNull ImageView ivKefu, @NonNull ImageView ivNews,
      @NonNull ImageView ivProduct, @NonNull ImageView ivRepairs, @NonNull TextView ivReport,
      @NonNull TextView tvActive, @NonNull TextView tvKefu, @NonNull TextView tvNews,
      @NonNull TextView tvProduct, @NonNull TextView tvUserDetails, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNews, @NonNull FrameLayout useRecord) {
    this.rootView = rootView;
    this.banner = banner;
    this.btBaike = btBaike;
    this.btBeauty = btBeauty;
    this.btKefu = btKefu;
    this.btReport = btReport;
    this.constraintLayoutA = constraintLayoutA;
    this.flAfterService = flAfterService;
    this.flFAQ = flFAQ;
    this.flInfoCard = flInfoCard;
    this.flNews = flNews;
    this.flPersonalDetails = flPersonalDetails;
    this.flReport = flReport;
    this.flSet = flSet;
    this.flUserAgreement = flUserAgreement;
    this.flUserPrivacy = flUserPrivacy;
    this.imageuse = imageuse;
    this.ivHead = ivHead;
    this.ivHot = ivHot;
    this.ivKefu = ivKefu;
    this.ivNews = ivNews;
    this.ivProduct = ivProduct;
    this.ivRepairs = ivRepairs;
    this.ivReport = ivReport;
    this.tvActive = tvActive;
    this.tvKefu = tvKefu;
    this.tvNews = tvNews;
    this.tvProduct = tvProduct;
    this.tvUserDetails = tvUserDetails;
    this.tvUserName = tvUserName;
    this.tvUserNews = tvUserNews;
    this.useRecord = useRecord;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent is available to turn the root's layout attributes
   * into layout params.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false. When attachToParent is true, the root is added to
   * parent here, so parent must be non-null in that case. A non-null parent still lets the
   * inflater build layout params that match it.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView with ViewBindings.findChildViewById and builds the
   * binding only when all thirty-one are found. Example: if banner is found but btBaike is not, id
   * holds R.id.btBaike at the break, so the thrown message ends with that id's resource name.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then names it.
    int id;
    // Every path that finishes the block ends in the return inside it, so the code after the block
    // is reached only through a break, meaning a lookup failed.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btBaike;
      LinearLayout btBaike = ViewBindings.findChildViewById(rootView, id);
      if (btBaike == null) {
        break missingId;
      }

      id = R.id.btBeauty;
      LinearLayout btBeauty = ViewBindings.findChildViewById(rootView, id);
      if (btBeauty == null) {
        break missingId;
      }

      id = R.id.btKefu;
      LinearLayout btKefu = ViewBindings.findChildViewById(rootView, id);
      if (btKefu == null) {
        break missingId;
      }

      id = R.id.btReport;
      LinearLayout btReport = ViewBindings.findChildViewById(rootView, id);
      if (btReport == null) {
        break missingId;
      }

      id = R.id.constraintLayoutA;
      ConstraintLayout constraintLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutA == null) {
        break missingId;
      }

      id = R.id.flAfterService;
      FrameLayout flAfterService = ViewBindings.findChildViewById(rootView, id);
      if (flAfterService == null) {
        break missingId;
      }

      id = R.id.flFAQ;
      FrameLayout flFAQ = ViewBindings.findChildViewById(rootView, id);
      if (flFAQ == null) {
        break missingId;
      }

      id = R.id.flInfoCard;
      FrameLayout flInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (flInfoCard == null) {
        break missingId;
      }

      id = R.id.flNews;
      FrameLayout flNews = ViewBindings.findChildViewById(rootView, id);
      if (flNews == null) {
        break missingId;
      }

      id = R.id.flPersonalDetails;
      FrameLayout flPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (flPersonalDetails == null) {
        break missingId;
      }

      id = R.id.flReport;
      FrameLayout flReport = ViewBindings.findChildViewById(rootView, id);
      if (flReport == null) {
        break missingId;
      }

      // The id is fl_set, with an underscore, yet it fills the flSet field and constructor
      // argument.
      id = R.id.fl_set;
      FrameLayout flSet = ViewBindings.findChildViewById(rootView, id);
      if (flSet == null) {
        break missingId;
      }

      id = R.id.flUserAgreement;
      FrameLayout flUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (flUserAgreement == null) {
        break missingId;
      }

      id = R.id.flUserPrivacy;
      FrameLayout flUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (flUserPrivacy == null) {
        break missingId;
      }

      id = R.id.imageuse;
      ImageView imageuse = ViewBindings.findChildViewById(rootView, id);
      if (imageuse == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivKefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivRepairs;
      ImageView ivRepairs = ViewBindings.findChildViewById(rootView, id);
      if (ivRepairs == null) {
        break missingId;
      }

      // Fetched with a TextView target, matching the field type. If the view with this id is some
      // other type, this assignment throws ClassCastException rather than reporting a missing
      // view.
      id = R.id.ivReport;
      TextView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvKefu;
      TextView tvKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tvNews;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvUserDetails;
      TextView tvUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetails == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNews;
      TextView tvUserNews = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNews == null) {
        break missingId;
      }

      id = R.id.useRecord;
      FrameLayout useRecord = ViewBindings.findChildViewById(rootView, id);
      if (useRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here, after all lookups have passed.
      return new FragmentMyBinding((LinearLayout) rootView, banner, btBaike, btBeauty, btKefu,
          btReport, constraintLayoutA, flAfterService, flFAQ, flInfoCard, flNews,
          flPersonalDetails, flReport, flSet, flUserAgreement, flUserPrivacy, imageuse, ivHead,
          ivHot, ivKefu, ivNews, ivProduct, ivRepairs, ivReport, tvActive, tvKefu, tvNews,
          tvProduct, tvUserDetails, tvUserName, tvUserNews, useRecord);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once, naming the view, instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
