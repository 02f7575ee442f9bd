/*
 * Binds the activity_my_hot_page layout, under a ConstraintLayout root, to three typed children: a
 * title FrameLayout, a back ImageView and a RecyclerView. inflate creates the tree, attaches it
 * only when asked, then hands the root to bind, which either builds the binding or throws naming
 * the first missing ID.
 */
package com.brinovel.chuangying.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

/**
 * 我的榕荫热点页面布局绑定
 */

@SuppressLint("NonConstantResourceId")
public final class ActivityMyHotPageBinding implements ViewBinding {
    /**
     * Returned by getRoot; its type is guaranteed by the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Used only by bind, after all three lookups have returned non-null views.
     */
    private ActivityMyHotPageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTitle,
                                     @NonNull ImageView ivBack,
                                     @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * 实例化：我的榕荫热点页面布局绑定
     *
     * @param inflater 用来实例化布局文件的布局加载器LayoutInflater对象
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyHotPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * 实例化：我的榕荫热点页面布局绑定
     *
     * @param inflater 用来实例化布局文件的布局加载器LayoutInflater对象
     * @param parent       附加给定根视图到父布局中
     * @param attachToParent 是否将根视图添加到父视图
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyHotPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so view is the inflated root; the parent, if
        // any, only supplies LayoutParams. When attachToParent is true, parent must be non-null
        // for addView.
        View view = inflater.inflate(R.layout.activity_my_hot_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActivityMyHotPageBinding.bind(view);
    }

    /**
     * 绑定视图控件
     *
     * @param rootView 根视图
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyHotPageBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it holds the ID that was not found.
        int id;
        missingId:
        {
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
            id = R.id.recyclerView;
            // The RecyclerView is only located here; nothing is configured on it.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // A root of any class other than ConstraintLayout throws ClassCastException here.
            return new ActivityMyHotPageBinding((ConstraintLayout)rootView, flTitle, ivBack, recyclerView);
        }
        // 未找到指定布局ID视图
        String idName = rootView.getResources().getResourceName(id);
        // Example: with recyclerView absent, flTitle and ivBack are found, the block breaks with
        // id at R.id.recyclerView, and the message ends with its name in package:id/recyclerView
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
