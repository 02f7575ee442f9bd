/*
 * Binds the views of the activity_home_operation layout into one object whose public final fields
 * give typed access to each view, such as the seek bar, the three tx text views and the battery
 * and time groups. Callers either inflate the layout through inflate, which then calls bind, or
 * pass an already inflated root straight to bind. bind looks up each required id in turn and calls
 * the private constructor only once all nineteen are found, so no field of a built binding is
 * null. The first id that cannot be found ends the lookups with a NullPointerException that names
 * it.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

@SuppressWarnings("all")
public final class ActivityHomeOperationBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
     * view it is given to ConstraintLayout, so a root of any other type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTitleBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivPause;

    @NonNull
    public final ImageView ivRecordBt;

    /**
     * Typed as TextView even though its name starts with iv; bind assigns the lookup to a TextView
     * variable, so a view of another type under this id raises a ClassCastException at bind time.
     */
    @NonNull
    public final TextView ivRecordText;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final ConstraintLayout llBatteryCapacity1;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvCentre;

    @NonNull
    public final TextView tvHigh;

    @NonNull
    public final TextView tvLow;

    @NonNull
    public final TextView tvPauseHint;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView txPause;

    @NonNull
    public final TextView txStart;

    @NonNull
    public final TextView txStop;

    /**
     * Private so that instances come only from bind, after each view has passed its null check; it
     * stores the references without checking them again.
     */
    private ActivityHomeOperationBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivBattery,
            @NonNull ImageView ivFinish, @NonNull ImageView ivPause, @NonNull ImageView ivRecordBt,
            @NonNull TextView ivRecordText, @NonNull ImageView ivStart,
            @NonNull ConstraintLayout llBatteryCapacity1, @NonNull LinearLayout llTime,
            @NonNull SeekBar seekBar, @NonNull TextView tvCentre, @NonNull TextView tvHigh,
            @NonNull TextView tvLow, @NonNull TextView tvPauseHint, @NonNull TextView tvTime,
            @NonNull TextView txPause, @NonNull TextView txStart, @NonNull TextView txStop) {
        this.rootView = rootView;
        this.flTitleBar = flTitleBar;
        this.ivBack = ivBack;
        this.ivBattery = ivBattery;
        this.ivFinish = ivFinish;
        this.ivPause = ivPause;
        this.ivRecordBt = ivRecordBt;
        this.ivRecordText = ivRecordText;
        this.ivStart = ivStart;
        this.llBatteryCapacity1 = llBatteryCapacity1;
        this.llTime = llTime;
        this.seekBar = seekBar;
        this.tvCentre = tvCentre;
        this.tvHigh = tvHigh;
        this.tvLow = tvLow;
        this.tvPauseHint = tvPauseHint;
        this.tvTime = tvTime;
        this.txPause = txPause;
        this.txStart = txStart;
        this.txStop = txStop;
    }

    /**
     * Satisfies ViewBinding and returns the same root that bind received or inflate created,
     * already typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must place it itself.
     */
    @NonNull
    public static ActivityHomeOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root's layout params are generated for that container,
        // but with attach always false; attaching is done below, so it depends only on
        // attachToParent.
        View root = inflater.inflate(R.layout.activity_home_operation, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view tree inflated elsewhere as well as one from inflate; lookups run in field
     * order, so when several ids are absent only the first, for example flTitleBar before ivBack,
     * is reported.
     */
    @NonNull
    public static ActivityHomeOperationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw, with
        // id still holding the view that was not found.
        missingId: {
            id = R.id.flTitleBar;
            FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBattery;
            ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.ivFinish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.ivPause;
            ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPause == null) {
                break missingId;
            }

            id = R.id.ivRecordBt;
            ImageView ivRecordBt = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordBt == null) {
                break missingId;
            }

            id = R.id.ivRecordText;
            TextView ivRecordText = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordText == null) {
                break missingId;
            }

            id = R.id.ivStart;
            ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.llBatteryCapacity1;
            ConstraintLayout llBatteryCapacity1 = ViewBindings.findChildViewById(rootView, id);
            if (llBatteryCapacity1 == null) {
                break missingId;
            }

            id = R.id.llTime;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvCentre;
            TextView tvCentre = ViewBindings.findChildViewById(rootView, id);
            if (tvCentre == null) {
                break missingId;
            }

            id = R.id.tvHigh;
            TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvHigh == null) {
                break missingId;
            }

            id = R.id.tvLow;
            TextView tvLow = ViewBindings.findChildViewById(rootView, id);
            if (tvLow == null) {
                break missingId;
            }

            id = R.id.tvPauseHint;
            TextView tvPauseHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPauseHint == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // These three resource ids use underscores, tx_pause, tx_start and tx_stop, while
            // their fields use camel case; renaming them in the layout changes these R.id names.
            id = R.id.tx_pause;
            TextView txPause = ViewBindings.findChildViewById(rootView, id);
            if (txPause == null) {
                break missingId;
            }

            id = R.id.tx_start;
            TextView txStart = ViewBindings.findChildViewById(rootView, id);
            if (txStart == null) {
                break missingId;
            }

            id = R.id.tx_stop;
            TextView txStop = ViewBindings.findChildViewById(rootView, id);
            if (txStop == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned a view; the cast to ConstraintLayout
            // throws ClassCastException if the layout's root is of another type.
            return new ActivityHomeOperationBinding((ConstraintLayout) rootView, flTitleBar, ivBack,
                    ivBattery, ivFinish, ivPause, ivRecordBt, ivRecordText, ivStart,
                    llBatteryCapacity1, llTime, seekBar, tvCentre, tvHigh, tvLow, tvPauseHint, tvTime,
                    txPause, txStart, txStop);
        }
        // getResourceName turns the int id into its full resource name, so the message names the
        // missing view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing catches this, so the exception reaches the caller of bind or inflate and no
        // binding object is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
