/*
 * Binds the activity_mry_update_page layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the view tree and passes it to bind. bind finds four required children by ID and
 * either constructs the binding or throws, naming the first missing ID. The views are set at
 * construction and never reassigned, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.brinovel.chuangying.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

/**
 * 我的榕荫更新页面布局
 */

@SuppressLint("NonConstantResourceId")
public final class ActivityMryUpdatePageBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout. bind casts the passed view to this type, so the
     * layout's root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTable;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Reached only from bind, once all four lookups have returned non-null views.
     */
    private ActivityMryUpdatePageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTable, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.flTable = flTable;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * 实例化：我的榕荫更新页面布局
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMryUpdatePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * 实例化：我的榕荫更新页面布局
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @param root     要附加的父级布局，其LayoutParams属性用来确定根布局参数
     * @param attachToRoot 是否将本次创建的跟布局添加到父布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMryUpdatePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // false goes to the inflater so that a given parent only supplies LayoutParams; the view
        // is added afterwards, and bind receives the inflated root rather than the parent. Passing
        // attachToRoot true with a null root fails at addView.
        View view = inflater.inflate(R.layout.activity_mry_update_page, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return ActivityMryUpdatePageBinding.bind(view);
    }

    /**
     * 绑定页面视图控件
     *
     * @param rootView 根布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMryUpdatePageBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. On a miss it is left at that ID for the error
        // message.
        int id;
        missingId:
        {
            id = R.id.flTable;
            FrameLayout flTable = ViewBindings.findChildViewById(rootView, id);
            if (flTable == null) {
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
            id = R.id.recyclerView;
            // The RecyclerView is only located here; no adapter or layout manager is set on it.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ActivityMryUpdatePageBinding((LinearLayout)rootView, flTable, flTitle, ivBack, recyclerView);
        }
        String idName = rootView.getResources().getResourceName(id);
        // Example: a layout without recyclerView passes the first three checks and breaks with id
        // equal to R.id.recyclerView. The thrown message then ends with that resource name, in
        // package:id/recyclerView form.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
