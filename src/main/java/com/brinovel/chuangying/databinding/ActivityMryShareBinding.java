/*
 * Binds the activity_mry_share layout to typed fields. inflate builds the view tree and hands the
 * new root to bind. bind looks up four required child views by ID and either builds the binding or
 * throws, naming the first ID it could not find. The private constructor stores the root and the
 * children once in final fields, so a binding can only be obtained through inflate or bind.
 */
package com.brinovel.chuangying.databinding;

import android.annotation.SuppressLint;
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

/**
 * 我的榕荫分享页面布局
 */

@SuppressLint("NonConstantResourceId")
public final class ActivityMryShareBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot. Its ConstraintLayout type matches the cast in
     * bind, so getRoot can return the concrete layout type instead of a plain View.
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

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each field holds a
     * non-null view.
     */
    private ActivityMryShareBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.flTitleBar = flTitleBar;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * 实例化：我的榕荫分享页面布局
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMryShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * 实例化：我的榕荫分享页面布局
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @param root     要附加的父级布局，其LayoutParams属性用来确定根布局参数
     * @param attachToRoot 是否将本次创建的跟布局添加到父布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMryShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater always gets false here, even when attachToRoot is true. The parent
        // therefore only supplies LayoutParams, and the returned view stays the inflated root that
        // bind needs. If attachToRoot is true, root must be non-null, or addView throws a
        // NullPointerException.
        View view = inflater.inflate(R.layout.activity_mry_share, root, false);
        if (attachToRoot) {  // 添加到父布局
            root.addView(view);
        }
        return ActivityMryShareBinding.bind(view);
    }

    /**
     * 绑定页面视图控件
     *
     * @param rootView 根布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMryShareBinding bind(@NonNull View rootView) {
        // Declared without a value because each lookup assigns it first; after a break it still
        // names the view that was not found.
        int id;  // 控件唯一标识ID
        // Labeled block: any failed lookup breaks out to the error path below, and only the path
        // where everything is found returns from inside it.
        missingId:
        {
            id = R.id.flTitleBar;
            // findChildViewById searches the descendants of the root. Lookups run in declaration
            // order and stop at the first miss.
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
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMryShareBinding((ConstraintLayout)rootView, flTitleBar, ivBack, ivShare, tvShare);
        }  // end missingId
        // 抛出用没有找到的控件资源ID创建的空指针异常
        String idName = rootView.getResources().getResourceName(id);
        // Example: if flTitleBar and ivBack are found but ivShare is not, id still holds
        // R.id.ivShare, and the message ends with its resource name in package:id/ivShare form.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
