/*
 * Binds the views of the fragment_knowledgev2 layout to typed public fields, so callers can reach
 * each child without searching the view tree again. Both inflate overloads inflate that layout and
 * hand its root to bind. bind looks up every required child by id, in a fixed order, and then
 * either builds an instance that holds all of them or throws an exception naming the first id it
 * could not find. The constructor is private, so every instance comes from bind, and every field
 * is therefore non-null once an object exists. The root is cast to ConstraintLayout, so the
 * layout's root element must be one.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class FragmentKnowledgev2Binding implements ViewBinding {
  /**
   * Holds the view bind received, already cast. It stays private and is exposed only through
   * getRoot, while the public fields below are the children looked up beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actImg;

  @NonNull
  public final ConstraintLayout cat1ContentBox;

  @NonNull
  public final ConstraintLayout cat1TitleBox;

  @NonNull
  public final TextView cat1TitleText;

  @NonNull
  public final ConstraintLayout cat1box1;

  @NonNull
  public final ImageView cat1box1img1;

  @NonNull
  public final TextView cat1box1txt1;

  @NonNull
  public final TextView cat1box1txt2;

  @NonNull
  public final ConstraintLayout cat1box2;

  @NonNull
  public final ImageView cat1box2img1;

  @NonNull
  public final TextView cat1box2txt1;

  @NonNull
  public final TextView cat1box2txt2;

  /**
   * Unlike the other content-box fields, which are ConstraintLayout, this one is a
   * HorizontalScrollView. If the layout's view with this id has a different type, binding fails
   * with a ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView cat2ContentBox;

  @NonNull
  public final ConstraintLayout cat2TitleBox;

  @NonNull
  public final TextView cat2TitleText;

  @NonNull
  public final ImageView cat2box1img1;

  @NonNull
  public final ImageView cat2box2img1;

  @NonNull
  public final ImageView cat2box3img1;

  @NonNull
  public final ImageView cat2box4img1;

  @NonNull
  public final ImageView cat2box5img1;

  @NonNull
  public final ImageView cat2box6img1;

  /**
   * The third category has only a title box field, with no content box or item fields beside it.
   */
  @NonNull
  public final ConstraintLayout cat3TitleBox;

  @NonNull
  public final ConstraintLayout cat4ContentBox;

  @NonNull
  public final ConstraintLayout cat4TitleBox;

  @NonNull
  public final ConstraintLayout cat4box1;

  @NonNull
  public final ImageView cat4box1img1;

  @NonNull
  public final TextView cat4box1txt1;

  @NonNull
  public final TextView cat4box1txt2;

  @NonNull
  public final ConstraintLayout cat4box2;

  @NonNull
  public final ImageView cat4box2img1;

  @NonNull
  public final TextView cat4box2txt1;

  @NonNull
  public final TextView cat4box2txt2;

  /**
   * This field and topImg sit outside the numbered category groups but are looked up and required
   * like the rest.
   */
  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView topImg;

  /**
   * Reachable only from bind, which passes only views it has already checked for null. Many
   * parameters share a type (fifteen ImageView, eleven TextView, eight ConstraintLayout after the
   * root). Swapping two arguments of the same type would still compile but bind the wrong views,
   * so the argument order in bind must track this parameter list exactly.
   */
  private FragmentKnowledgev2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView actImg,
      @NonNull ConstraintLayout cat1ContentBox, @NonNull ConstraintLayout cat1TitleBox,
      @NonNull TextView cat1TitleText, @NonNull ConstraintLayout cat1box1,
      @NonNull ImageView cat1box1img1, @NonNull TextView cat1box1txt1,
      @NonNull TextView cat1box1txt2, @NonNull ConstraintLayout cat1box2,
      @NonNull ImageView cat1box2img1, @NonNull TextView cat1box2txt1,
      @NonNull TextView cat1box2txt2, @NonNull HorizontalScrollView cat2ContentBox,
      @NonNull ConstraintLayout cat2TitleBox, @NonNull TextView cat2TitleText,
      @NonNull ImageView cat2box1img1, @NonNull ImageView cat2box2img1,
      @NonNull ImageView cat2box3img1, @NonNull ImageView cat2box4img1,
      @NonNull ImageView cat2box5img1, @NonNull ImageView cat2box6img1,
      @NonNull ConstraintLayout cat3TitleBox, @NonNull ConstraintLayout cat4ContentBox,
      @NonNull ConstraintLayout cat4TitleBox, @NonNull ConstraintLayout cat4box1,
      @NonNull ImageView cat4box1img1, @NonNull TextView cat4box1txt1,
      @NonNull TextView cat4box1txt2, @NonNull ConstraintLayout cat4box2,
      @NonNull ImageView cat4box2img1, @NonNull TextView cat4box2txt1,
      @NonNull TextView cat4box2txt2, @NonNull ImageView ivKefu, @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.actImg = actImg;
    this.cat1ContentBox = cat1ContentBox;
    this.cat1TitleBox = cat1TitleBox;
    this.cat1TitleText = cat1TitleText;
    this.cat1box1 = cat1box1;
    this.cat1box1img1 = cat1box1img1;
    this.cat1box1txt1 = cat1box1txt1;
    this.cat1box1txt2 = cat1box1txt2;
    this.cat1box2 = cat1box2;
    this.cat1box2img1 = cat1box2img1;
    this.cat1box2txt1 = cat1box2txt1;
    this.cat1box2txt2 = cat1box2txt2;
    this.cat2ContentBox = cat2ContentBox;
    this.cat2TitleBox = cat2TitleBox;
    this.cat2TitleText = cat2TitleText;
    this.cat2box1img1 = cat2box1img1;
    this.cat2box2img1 = cat2box2img1;
    this.cat2box3img1 = cat2box3img1;
    this.cat2box4img1 = cat2box4img1;
    this.cat2box5img1 = cat2box5img1;
    this.cat2box6img1 = cat2box6img1;
    this.cat3TitleBox = cat3TitleBox;
    this.cat4ContentBox = cat4ContentBox;
    this.cat4TitleBox = cat4TitleBox;
    this.cat4box1 = cat4box1;
    this.cat4box1img1 = cat4box1img1;
    this.cat4box1txt1 = cat4box1txt1;
    this.cat4box1txt2 = cat4box1txt2;
    this.cat4box2 = cat4box2;
    this.cat4box2img1 = cat4box2img1;
    this.cat4box2txt1 = cat4box2txt1;
    this.cat4box2txt2 = cat4box2txt2;
    this.ivKefu = ivKefu;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object bind received, not a fresh lookup. Repeated calls therefore
    // give the same instance.
    return rootView;
  }

  @NonNull
  public static FragmentKnowledgev2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent can supply layout parameters for the root. The inflated
    // view is also never attached, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowledgev2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when the caller asked to attach. LayoutInflater
    // returns the parent instead of the inflated view when attaching, so this keeps root as the
    // layout's own root for bind. Passing the parent still lets the inflater build layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_knowledgev2, parent, false);
    // When attachToParent is true the caller must supply a parent: a null parent reaches addView
    // and throws NullPointerException. Attaching happens before binding, so a layout with a
    // missing id is still added to the parent before bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the inflate caller unchanged.
    return bind(root);
  }

  @NonNull
  public static FragmentKnowledgev2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block replaces a chain of nested ifs. Any break skips the constructor call and
    // falls through to the throw below, while id still holds the id whose lookup failed. For
    // example, if cat2box3img1 is absent, the lookups from actImg through cat2box2img1 succeed, id
    // is set to R.id.cat2box3img1, the check breaks, and the message names that resource. No
    // lookups after the failing one are attempted.
    missingId: {
      id = R.id.actImg;
      // The library call returns the matching view cast to the variable's type. A view found with
      // an unexpected type raises ClassCastException here, which is separate from the null path
      // handled by the break.
      ImageView actImg = ViewBindings.findChildViewById(rootView, id);
      if (actImg == null) {
        break missingId;
      }

      id = R.id.cat1ContentBox;
      ConstraintLayout cat1ContentBox = ViewBindings.findChildViewById(rootView, id);
      if (cat1ContentBox == null) {
        break missingId;
      }

      id = R.id.cat1TitleBox;
      ConstraintLayout cat1TitleBox = ViewBindings.findChildViewById(rootView, id);
      if (cat1TitleBox == null) {
        break missingId;
      }

      id = R.id.cat1TitleText;
      TextView cat1TitleText = ViewBindings.findChildViewById(rootView, id);
      if (cat1TitleText == null) {
        break missingId;
      }

      id = R.id.cat1box1;
      ConstraintLayout cat1box1 = ViewBindings.findChildViewById(rootView, id);
      if (cat1box1 == null) {
        break missingId;
      }

      id = R.id.cat1box1img1;
      ImageView cat1box1img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat1box1img1 == null) {
        break missingId;
      }

      id = R.id.cat1box1txt1;
      TextView cat1box1txt1 = ViewBindings.findChildViewById(rootView, id);
      if (cat1box1txt1 == null) {
        break missingId;
      }

      id = R.id.cat1box1txt2;
      TextView cat1box1txt2 = ViewBindings.findChildViewById(rootView, id);
      if (cat1box1txt2 == null) {
        break missingId;
      }

      id = R.id.cat1box2;
      ConstraintLayout cat1box2 = ViewBindings.findChildViewById(rootView, id);
      if (cat1box2 == null) {
        break missingId;
      }

      id = R.id.cat1box2img1;
      ImageView cat1box2img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat1box2img1 == null) {
        break missingId;
      }

      id = R.id.cat1box2txt1;
      TextView cat1box2txt1 = ViewBindings.findChildViewById(rootView, id);
      if (cat1box2txt1 == null) {
        break missingId;
      }

      id = R.id.cat1box2txt2;
      TextView cat1box2txt2 = ViewBindings.findChildViewById(rootView, id);
      if (cat1box2txt2 == null) {
        break missingId;
      }

      // The only HorizontalScrollView lookup. If the layout changes this view's type, this
      // declaration and the field type must change with it.
      id = R.id.cat2ContentBox;
      HorizontalScrollView cat2ContentBox = ViewBindings.findChildViewById(rootView, id);
      if (cat2ContentBox == null) {
        break missingId;
      }

      id = R.id.cat2TitleBox;
      ConstraintLayout cat2TitleBox = ViewBindings.findChildViewById(rootView, id);
      if (cat2TitleBox == null) {
        break missingId;
      }

      id = R.id.cat2TitleText;
      TextView cat2TitleText = ViewBindings.findChildViewById(rootView, id);
      if (cat2TitleText == null) {
        break missingId;
      }

      id = R.id.cat2box1img1;
      ImageView cat2box1img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat2box1img1 == null) {
        break missingId;
      }

      id = R.id.cat2box2img1;
      ImageView cat2box2img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat2box2img1 == null) {
        break missingId;
      }

      id = R.id.cat2box3img1;
      ImageView cat2box3img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat2box3img1 == null) {
        break missingId;
      }

      id = R.id.cat2box4img1;
      ImageView cat2box4img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat2box4img1 == null) {
        break missingId;
      }

      id = R.id.cat2box5img1;
      ImageView cat2box5img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat2box5img1 == null) {
        break missingId;
      }

      id = R.id.cat2box6img1;
      ImageView cat2box6img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat2box6img1 == null) {
        break missingId;
      }

      id = R.id.cat3TitleBox;
      ConstraintLayout cat3TitleBox = ViewBindings.findChildViewById(rootView, id);
      if (cat3TitleBox == null) {
        break missingId;
      }

      id = R.id.cat4ContentBox;
      ConstraintLayout cat4ContentBox = ViewBindings.findChildViewById(rootView, id);
      if (cat4ContentBox == null) {
        break missingId;
      }

      id = R.id.cat4TitleBox;
      ConstraintLayout cat4TitleBox = ViewBindings.findChildViewById(rootView, id);
      if (cat4TitleBox == null) {
        break missingId;
      }

      id = R.id.cat4box1;
      ConstraintLayout cat4box1 = ViewBindings.findChildViewById(rootView, id);
      if (cat4box1 == null) {
        break missingId;
      }

      id = R.id.cat4box1img1;
      ImageView cat4box1img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat4box1img1 == null) {
        break missingId;
      }

      id = R.id.cat4box1txt1;
      TextView cat4box1txt1 = ViewBindings.findChildViewById(rootView, id);
      if (cat4box1txt1 == null) {
        break missingId;
      }

      id = R.id.cat4box1txt2;
      TextView cat4box1txt2 = ViewBindings.findChildViewById(rootView, id);
      if (cat4box1txt2 == null) {
        break missingId;
      }

      id = R.id.cat4box2;
      ConstraintLayout cat4box2 = ViewBindings.findChildViewById(rootView, id);
      if (cat4box2 == null) {
        break missingId;
      }

      id = R.id.cat4box2img1;
      ImageView cat4box2img1 = ViewBindings.findChildViewById(rootView, id);
      if (cat4box2img1 == null) {
        break missingId;
      }

      id = R.id.cat4box2txt1;
      TextView cat4box2txt1 = ViewBindings.findChildViewById(rootView, id);
      if (cat4box2txt1 == null) {
        break missingId;
      }

      id = R.id.cat4box2txt2;
      TextView cat4box2txt2 = ViewBindings.findChildViewById(rootView, id);
      if (cat4box2txt2 == null) {
        break missingId;
      }

      id = R.id.ivKefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.topImg;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null. The root cast happens last, so a root
      // that is not a ConstraintLayout fails here with ClassCastException rather than through the
      // missing-id message.
      return new FragmentKnowledgev2Binding((ConstraintLayout) rootView, actImg, cat1ContentBox,
          cat1TitleBox, cat1TitleText, cat1box1, cat1box1img1, cat1box1txt1, cat1box1txt2, cat1box2,
          cat1box2img1, cat1box2txt1, cat1box2txt2, cat2ContentBox, cat2TitleBox, cat2TitleText,
          cat2box1img1, cat2box2img1, cat2box3img1, cat2box4img1, cat2box5img1, cat2box6img1,
          cat3TitleBox, cat4ContentBox, cat4TitleBox, cat4box1, cat4box1img1, cat4box1txt1,
          cat4box1txt2, cat4box2, cat4box2img1, cat4box2txt1, cat4box2txt2, ivKefu, topImg);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the message
    // reads as a layout id rather than a bare integer. The ids all come from R, so the lookup has
    // a name to return.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException. Callers that catch a different exception
    // type will not intercept a layout that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
