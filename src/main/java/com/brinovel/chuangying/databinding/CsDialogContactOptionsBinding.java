/*
 * Binds a popup layout with a LinearLayout root that holds a header with a title, a row of icons,
 * and two option entries, each built from a LinearLayout, an ImageView and a TextView. bind looks
 * up nine children by id in a fixed order and takes the tenth field, csPopupContent, to be the
 * root itself. It then builds the holder, and any absent child aborts binding with an exception
 * that names it.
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

public final class CsDialogContactOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView csPhoneIcon;

  /**
   * The whole phone entry container, separate from the icon and text views it holds.
   */
  @NonNull
  public final LinearLayout csPhoneService;

  @NonNull
  public final TextView csPhoneText;

  @NonNull
  public final LinearLayout csPopupContent;

  @NonNull
  public final LinearLayout csPopupHeader;

  @NonNull
  public final LinearLayout csPopupIcons;

  @NonNull
  public final TextView csPopupTitle;

  @NonNull
  public final ImageView csWechatIcon;

  @NonNull
  public final LinearLayout csWechatService;

  @NonNull
  public final TextView csWechatText;

  private CsDialogContactOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView csPhoneIcon, @NonNull LinearLayout csPhoneService,
      @NonNull TextView csPhoneText, @NonNull LinearLayout csPopupContent,
      @NonNull LinearLayout csPopupHeader, @NonNull LinearLayout csPopupIcons,
      @NonNull TextView csPopupTitle, @NonNull ImageView csWechatIcon,
      @NonNull LinearLayout csWechatService, @NonNull TextView csWechatText) {
    this.rootView = rootView;
    this.csPhoneIcon = csPhoneIcon;
    this.csPhoneService = csPhoneService;
    this.csPhoneText = csPhoneText;
    this.csPopupContent = csPopupContent;
    this.csPopupHeader = csPopupHeader;
    this.csPopupIcons = csPopupIcons;
    this.csPopupTitle = csPopupTitle;
    this.csWechatIcon = csWechatIcon;
    this.csWechatService = csWechatService;
    this.csWechatText = csWechatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsDialogContactOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsDialogContactOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attaching is done manually below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cs_dialog_contact_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsDialogContactOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run phone entry, then header, icons and title, then the second entry. If several
      // children are missing, only the first in this order is reported: with both cs_phoneText and
      // cs_popupTitle absent, the message names cs_phoneText.
      id = R.id.cs_phoneIcon;
      ImageView csPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (csPhoneIcon == null) {
        break missingId;
      }

      id = R.id.cs_phoneService;
      LinearLayout csPhoneService = ViewBindings.findChildViewById(rootView, id);
      if (csPhoneService == null) {
        break missingId;
      }

      id = R.id.cs_phoneText;
      TextView csPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (csPhoneText == null) {
        break missingId;
      }

      // Not a lookup: the popup content is the root view itself, so this step cannot fail for a
      // missing id, only with ClassCastException if the root is not a LinearLayout.
      LinearLayout csPopupContent = (LinearLayout) rootView;

      id = R.id.cs_popupHeader;
      LinearLayout csPopupHeader = ViewBindings.findChildViewById(rootView, id);
      if (csPopupHeader == null) {
        break missingId;
      }

      id = R.id.cs_popupIcons;
      LinearLayout csPopupIcons = ViewBindings.findChildViewById(rootView, id);
      if (csPopupIcons == null) {
        break missingId;
      }

      id = R.id.cs_popupTitle;
      TextView csPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (csPopupTitle == null) {
        break missingId;
      }

      id = R.id.cs_wechatIcon;
      ImageView csWechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (csWechatIcon == null) {
        break missingId;
      }

      id = R.id.cs_wechatService;
      LinearLayout csWechatService = ViewBindings.findChildViewById(rootView, id);
      if (csWechatService == null) {
        break missingId;
      }

      id = R.id.cs_wechatText;
      TextView csWechatText = ViewBindings.findChildViewById(rootView, id);
      if (csWechatText == null) {
        break missingId;
      }

      // rootView and csPopupContent are passed as the same object, so getRoot() and csPopupContent
      // refer to one view.
      return new CsDialogContactOptionsBinding((LinearLayout) rootView, csPhoneIcon, csPhoneService,
          csPhoneText, csPopupContent, csPopupHeader, csPopupIcons, csPopupTitle, csWechatIcon,
          csWechatService, csWechatText);
    }
    // id holds whichever lookup broke out of the block, so its resource name identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
