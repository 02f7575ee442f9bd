/*
 * Wraps the view tree of the activity_my_repairs_new layout, whose root is a ScrollView, and
 * exposes nine of its child views as final fields. Callers get an instance from inflate, which
 * builds the tree from the layout and passes it to bind, or they call bind directly on a tree they
 * already have. bind looks up each child by its layout ID in a fixed order. It stops with a
 * NullPointerException naming the first ID it cannot find, so any instance it returns has every
 * field set.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

public final class ActivityMyRepairsNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to ScrollView for
   * callers.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etUserPhone;

  @NonNull
  public final EditText etVoiceMessage;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvReplyTime;

  /**
   * Declared as EditText despite its tv prefix. bind assigns the lookup result to an EditText
   * local, so a view of another type under this ID gives a ClassCastException during bind.
   */
  @NonNull
  public final EditText tvSerialNumber;

  @NonNull
  public final TextView tvUserProductType;

  /**
   * Private, so every instance comes from bind after all nine views have been found non-null.
   */
  private ActivityMyRepairsNewBinding(@NonNull ScrollView rootView, @NonNull Button btSubmit,
      @NonNull EditText etUserName, @NonNull EditText etUserPhone, @NonNull EditText etVoiceMessage,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull TextView tvReplyTime,
      @NonNull EditText tvSerialNumber, @NonNull TextView tvUserProductType) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etUserName = etUserName;
    this.etUserPhone = etUserPhone;
    this.etVoiceMessage = etVoiceMessage;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.tvReplyTime = tvReplyTime;
    this.tvSerialNumber = tvSerialNumber;
    this.tvUserProductType = tvUserProductType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRepairsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRepairsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so that the parent, when given, only supplies layout parameters. Attaching
    // is done by hand below, which keeps the returned binding wrapped around the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_my_repairs_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRepairsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of the labelled
    // block. For example, if btSubmit and etUserName are found but etUserPhone is not, id still
    // holds R.id.etUserPhone and the six later lookups never run.
    missingId: {
      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.etUserPhone;
      EditText etUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhone == null) {
        break missingId;
      }

      id = R.id.etVoiceMessage;
      EditText etVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (etVoiceMessage == null) {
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

      id = R.id.tvReplyTime;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      EditText tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvUserProductType;
      TextView tvUserProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProductType == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // tree's root is not a ScrollView.
      return new ActivityMyRepairsNewBinding((ScrollView) rootView, btSubmit, etUserName,
          etUserPhone, etVoiceMessage, flTitle, ivBack, tvReplyTime, tvSerialNumber,
          tvUserProductType);
    }
    // Turns the numeric ID left in id into its resource name, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
