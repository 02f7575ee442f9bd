/*
 * Binds the web-service screen layout to typed fields: a LinearLayout root, a back ImageView, a
 * WebView and a title TextView. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root to bind. Both inflate paths end in bind, which resolves every
 * child by id and builds the holder, or throws when a child is absent.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

/**
 * Holds view references only and keeps no other state, so an instance is tied to the one view tree
 * it was bound from.
 */
public final class ActivityWebviewServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView shopWeb;

  @NonNull
  public final TextView webTitle;

  private ActivityWebviewServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull WebView shopWeb, @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.shopWeb = shopWeb;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. Attaching happens just below, so the parent still
    // supplies layout params in both cases. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_webview_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.shop_web;
      WebView shopWeb = ViewBindings.findChildViewById(rootView, id);
      if (shopWeb == null) {
        break missingId;
      }

      id = R.id.web_title;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here, after all three children were found.
      return new ActivityWebviewServiceBinding((LinearLayout) rootView, ivBack, shopWeb,
          webTitle);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, with the
    // WebView absent it is R.id.shop_web, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
