/*
 * Binds the activity_my_faq_page layout, under a ConstraintLayout root, to four typed views: a
 * title FrameLayout, a back ImageView, a RecyclerView and a label TextView. inflate builds the
 * tree, adds it to a parent only when asked, and passes it to bind. bind resolves each view by ID
 * or throws, naming the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

/**
 * 我的榕荫常见问题 - PAGE 页面布局文件
 */

@SuppressLint("NonConstantResourceId")
public final class ActivityMyFaqPageBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete ConstraintLayout type, which the cast in bind
     * guarantees.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvLabel;

    /**
     * Called only from bind after all four views were found, so no field is null.
     */
    private ActivityMyFaqPageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * 实例化：我的榕荫常见问题 - Page 页面
     *
     * @param inflater 用来实例化布局文件的LayoutInflater
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyFaqPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    /**
     * 实例化：我的榕荫常见问题 - Page 页面
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @param root     要附加的父级布局，其LayoutParams属性用来确定根布局参数
     * @param attachToRoot 是否将本次创建的跟布局添加到父布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyFaqPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater never attaches the view, so the returned view is the inflated root and the
        // parent only contributes LayoutParams. root must be non-null whenever attachToRoot is
        // true, because addView is called on it.
        View view = inflater.inflate(R.layout.activity_my_faq_page, root, false);
        if (attachToRoot) {  // 添加到父布局
            root.addView(view);
        }
        return ActivityMyFaqPageBinding.bind(view);
    }

    /**
     * 绑定页面视图控件
     *
     * @param rootView 根布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyFaqPageBinding bind(@NonNull View rootView) {
        // Left unassigned at declaration and set before every lookup, so a break leaves it at the
        // failing ID.
        int id;
        missingId:
        {
            id = R.id.flTitle;  // 控件唯一标识ID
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
            // The RecyclerView is only located here; its adapter and layout manager are not
            // touched.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new ActivityMyFaqPageBinding((ConstraintLayout)rootView, flTitle, ivBack, recyclerView, tvLabel);
        }  // end missingId
        // 如果没有找到，抛出没有找到控件相关资源ID的异常
        String idName = rootView.getResources().getResourceName(id);
        // Example: with tvLabel missing, the first three lookups succeed and the block breaks with
        // id set to R.id.tvLabel. The message becomes the fixed prefix followed by the name in
        // package:id/tvLabel form.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
