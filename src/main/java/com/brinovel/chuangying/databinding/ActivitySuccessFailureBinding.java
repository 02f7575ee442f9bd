/*
 * Gives typed references to the views of the activity_success_failure layout, so callers can reach
 * each child without looking it up themselves. A caller either inflates the layout through one of
 * the two inflate overloads, both of which end in bind, or passes an already inflated view
 * straight to bind. bind looks up every required child by resource ID in a fixed order and builds
 * an instance only once all of them are found. If any is missing it throws, naming the first
 * missing ID. The resulting object never changes: every field is final and is set once in the
 * private constructor.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivitySuccessFailureBinding implements ViewBinding {
  /**
   * Root of the layout. It is typed as FrameLayout because bind casts the view it receives to that
   * class; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btAnewLink;

  @NonNull
  public final Button btBackMina;

  @NonNull
  public final Button btCustomerService;

  @NonNull
  public final ConstraintLayout clCause;

  @NonNull
  public final ConstraintLayout clFailure;

  @NonNull
  public final ConstraintLayout clNoResult;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final EditText edAlterName;

  @NonNull
  public final FrameLayout flBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeviceIc;

  @NonNull
  public final ImageView ivFailures;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvCauseTextA;

  @NonNull
  public final TextView tvCauseTextB;

  @NonNull
  public final TextView tvCauseTextC;

  @NonNull
  public final TextView tvCauseTextD;

  @NonNull
  public final TextView tvCauseTextE;

  @NonNull
  public final TextView tvCauseTextF;

  @NonNull
  public final TextView tvCauseTextG;

  @NonNull
  public final TextView tvCauseTextH;

  /**
   * Declared as Button, so the view carrying this ID in the layout must be a Button or a subclass
   * of it. Otherwise the assignment of the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final Button tvCauseTextI;

  @NonNull
  public final TextView tvDeviceNameText;

  @NonNull
  public final TextView tvFailureText;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTextA;

  @NonNull
  public final TextView tvTextB;

  @NonNull
  public final TextView tvTextC;

  @NonNull
  public final TextView tvTextD;

  @NonNull
  public final TextView tvTextE;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View view2;

  /**
   * Only stores its arguments; all checking happens in bind, its sole caller. The parameter order
   * must stay matched to the argument list of the call at the end of bind, since most neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivitySuccessFailureBinding(@NonNull FrameLayout rootView, @NonNull Button btAnewLink,
      @NonNull Button btBackMina, @NonNull Button btCustomerService,
      @NonNull ConstraintLayout clCause, @NonNull ConstraintLayout clFailure,
      @NonNull ConstraintLayout clNoResult, @NonNull ConstraintLayout clSuccess,
      @NonNull EditText edAlterName, @NonNull FrameLayout flBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeviceIc, @NonNull ImageView ivFailures,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView tvCauseTextA, @NonNull TextView tvCauseTextB,
      @NonNull TextView tvCauseTextC, @NonNull TextView tvCauseTextD, @NonNull TextView tvCauseTextE,
      @NonNull TextView tvCauseTextF, @NonNull TextView tvCauseTextG, @NonNull TextView tvCauseTextH,
      @NonNull Button tvCauseTextI, @NonNull TextView tvDeviceNameText,
      @NonNull TextView tvFailureText, @NonNull TextView tvHint, @NonNull TextView tvTextA,
      @NonNull TextView tvTextB, @NonNull TextView tvTextC, @NonNull TextView tvTextD,
      @NonNull TextView tvTextE, @NonNull TextView tvTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.btAnewLink = btAnewLink;
    this.btBackMina = btBackMina;
    this.btCustomerService = btCustomerService;
    this.clCause = clCause;
    this.clFailure = clFailure;
    this.clNoResult = clNoResult;
    this.clSuccess = clSuccess;
    this.edAlterName = edAlterName;
    this.flBar = flBar;
    this.ivBack = ivBack;
    this.ivDeviceIc = ivDeviceIc;
    this.ivFailures = ivFailures;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvCauseTextA = tvCauseTextA;
    this.tvCauseTextB = tvCauseTextB;
    this.tvCauseTextC = tvCauseTextC;
    this.tvCauseTextD = tvCauseTextD;
    this.tvCauseTextE = tvCauseTextE;
    this.tvCauseTextF = tvCauseTextF;
    this.tvCauseTextG = tvCauseTextG;
    this.tvCauseTextH = tvCauseTextH;
    this.tvCauseTextI = tvCauseTextI;
    this.tvDeviceNameText = tvDeviceNameText;
    this.tvFailureText = tvFailureText;
    this.tvHint = tvHint;
    this.tvTextA = tvTextA;
    this.tvTextB = tvTextB;
    this.tvTextC = tvTextC;
    this.tvTextD = tvTextD;
    this.tvTextE = tvTextE;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  /**
   * Returns the same FrameLayout that bind received. This is the view callers attach to a window
   * or to a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Layout params on the layout's root element are
   * therefore not resolved against any container.
   */
  @NonNull
  public static ActivitySuccessFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so LayoutInflater can create layout params from it, but it always
   * passes false for attaching. The view is added afterwards by hand, which keeps the value handed
   * to bind as the layout's own root rather than parent, the value inflate returns when attaching
   * is true.
   */
  @NonNull
  public static ActivitySuccessFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_success_failure, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that has these children, not only one made by inflate. The cast in the final
   * constructor call requires rootView to be a FrameLayout and throws ClassCastException if it is
   * not.
   */
  @NonNull
  public static ActivitySuccessFailureBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its ID so it can be reported.
    int id;
    // Falling out of this block by break is the only way to reach the throw below, because the
    // success path returns from inside the block. The label replaces a deep chain of nested ifs.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID that was just not
      // found. For example, if btAnewLink and btBackMina are found but btCustomerService is not,
      // the block exits with id equal to R.id.btCustomerService.
      id = R.id.btAnewLink;
      // ViewBindings.findChildViewById searches below rootView for the ID and returns null when
      // nothing matches, which the check that follows turns into the break.
      Button btAnewLink = ViewBindings.findChildViewById(rootView, id);
      if (btAnewLink == null) {
        break missingId;
      }

      id = R.id.btBackMina;
      Button btBackMina = ViewBindings.findChildViewById(rootView, id);
      if (btBackMina == null) {
        break missingId;
      }

      id = R.id.btCustomerService;
      Button btCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btCustomerService == null) {
        break missingId;
      }

      id = R.id.clCause;
      ConstraintLayout clCause = ViewBindings.findChildViewById(rootView, id);
      if (clCause == null) {
        break missingId;
      }

      id = R.id.clFailure;
      ConstraintLayout clFailure = ViewBindings.findChildViewById(rootView, id);
      if (clFailure == null) {
        break missingId;
      }

      id = R.id.clNoResult;
      ConstraintLayout clNoResult = ViewBindings.findChildViewById(rootView, id);
      if (clNoResult == null) {
        break missingId;
      }

      id = R.id.clSuccess;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.edAlterName;
      EditText edAlterName = ViewBindings.findChildViewById(rootView, id);
      if (edAlterName == null) {
        break missingId;
      }

      id = R.id.flBar;
      FrameLayout flBar = ViewBindings.findChildViewById(rootView, id);
      if (flBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDeviceIc;
      ImageView ivDeviceIc = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIc == null) {
        break missingId;
      }

      id = R.id.ivFailures;
      ImageView ivFailures = ViewBindings.findChildViewById(rootView, id);
      if (ivFailures == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Lookups run in the same order as the field list. Reordering them does not change whether
      // bind succeeds, only which ID is reported when several views are absent.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvCauseTextA;
      TextView tvCauseTextA = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextA == null) {
        break missingId;
      }

      id = R.id.tvCauseTextB;
      TextView tvCauseTextB = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextB == null) {
        break missingId;
      }

      id = R.id.tvCauseTextC;
      TextView tvCauseTextC = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextC == null) {
        break missingId;
      }

      id = R.id.tvCauseTextD;
      TextView tvCauseTextD = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextD == null) {
        break missingId;
      }

      id = R.id.tvCauseTextE;
      TextView tvCauseTextE = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextE == null) {
        break missingId;
      }

      id = R.id.tvCauseTextF;
      TextView tvCauseTextF = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextF == null) {
        break missingId;
      }

      id = R.id.tvCauseTextG;
      TextView tvCauseTextG = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextG == null) {
        break missingId;
      }

      id = R.id.tvCauseTextH;
      TextView tvCauseTextH = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextH == null) {
        break missingId;
      }

      // Fetched into a Button variable to match the field type, so a view of another class with
      // this ID fails here rather than later when the field is used.
      id = R.id.tvCauseTextI;
      Button tvCauseTextI = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTextI == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameText;
      TextView tvDeviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameText == null) {
        break missingId;
      }

      id = R.id.tvFailureText;
      TextView tvFailureText = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTextA;
      TextView tvTextA = ViewBindings.findChildViewById(rootView, id);
      if (tvTextA == null) {
        break missingId;
      }

      id = R.id.tvTextB;
      TextView tvTextB = ViewBindings.findChildViewById(rootView, id);
      if (tvTextB == null) {
        break missingId;
      }

      id = R.id.tvTextC;
      TextView tvTextC = ViewBindings.findChildViewById(rootView, id);
      if (tvTextC == null) {
        break missingId;
      }

      id = R.id.tvTextD;
      TextView tvTextD = ViewBindings.findChildViewById(rootView, id);
      if (tvTextD == null) {
        break missingId;
      }

      id = R.id.tvTextE;
      TextView tvTextE = ViewBindings.findChildViewById(rootView, id);
      if (tvTextE == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup takes a plain View, so a view of any class with this ID passes.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all 38 lookups have returned non-null views. Each local is passed in
      // the constructor's parameter order, and rootView is cast here, not checked earlier.
      return new ActivitySuccessFailureBinding((FrameLayout) rootView, btAnewLink, btBackMina,
          btCustomerService, clCause, clFailure, clNoResult, clSuccess, edAlterName, flBar, ivBack,
          ivDeviceIc, ivFailures, linearLayout, textView, textView4, textView5, textView6, textView7,
          textView8, tvCauseTextA, tvCauseTextB, tvCauseTextC, tvCauseTextD, tvCauseTextE,
          tvCauseTextF, tvCauseTextG, tvCauseTextH, tvCauseTextI, tvDeviceNameText, tvFailureText,
          tvHint, tvTextA, tvTextB, tvTextC, tvTextD, tvTextE, tvTitle, view2);
    }
    // Turns the numeric ID into its resource name so the message is readable. getResourceName
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning null, so callers never receive a binding with absent
    // views and must handle the exception or fix the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
