/*
 * Binds the four views of the activity_home_share layout, a title bar, a back icon, a share icon
 * and a share text, to public final fields under a ConstraintLayout root. inflate creates the view
 * tree and hands it to bind. bind finds each id in order and then either builds the binding or
 * throws a NullPointerException naming the first absent view.
 */
package com.brinovel.chuangying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

@SuppressWarnings("all")
public final class ActivityHomeShareBinding implements ViewBinding {
    /**
     * Set from the view given to bind after a cast to ConstraintLayout; getRoot is the only way to
     * read it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTitleBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvShare;

    private ActivityHomeShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
            @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.flTitleBar = flTitleBar;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attach is always false and left to the addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_home_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeShareBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        // A break leaves this block with id set to the missing view and skips the return.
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

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // Only reached once flTitleBar, ivBack, ivShare and tvShare have all been found.
            return new ActivityHomeShareBinding((ConstraintLayout) rootView, flTitleBar, ivBack,
                    ivShare, tvShare);
        }
        // Converts the int id to its resource name so the error message can name the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
