/*
 * Binds the activity_my_hot_details layout, under a ConstraintLayout root, to nine typed child
 * views, including a Button and a plain View. inflate creates the tree, attaches it to a parent
 * only on request, then calls bind. bind resolves each child by ID in a fixed order and throws,
 * naming the first missing ID, as soon as one is absent. All fields are final and set once by the
 * private constructor, so a binding always refers to the single tree it was built from.
 */
package com.brinovel.chuangying.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * 我的榕荫热点详情页面视图绑定
 */

@SuppressLint("NonConstantResourceId")
public final class ActivityMyHotDetailsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is typed as ConstraintLayout because bind casts
     * the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name matches its resource ID, R.id.HotProductName, just as every other field here
     * matches the ID it is looked up by.
     */
    @NonNull
    public final TextView HotProductName;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivProductIc;
    @NonNull
    public final Button startAskBt;
    @NonNull
    public final TextView tvDescr;
    @NonNull
    public final TextView tvProductIntro;
    @NonNull
    public final TextView tvProductName;
    /**
     * Typed as plain View, so any view class with this ID is accepted, and unlike the other fields
     * this lookup cannot fail with a cast error. Note that the local named view in inflate is the
     * root, not this child.
     */
    @NonNull
    public final View view;

    /**
     * Argument order must match the call in bind. Several parameters share TextView or ImageView
     * types, so a swap there compiles but mixes up the views.
     */
    private ActivityMyHotDetailsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView HotProductName, @NonNull FrameLayout flTitle,
                                        @NonNull ImageView ivBack, @NonNull ImageView ivProductIc,
                                        @NonNull Button startAskBt,
                                        @NonNull TextView tvDescr, @NonNull TextView tvProductIntro,
                                        @NonNull TextView tvProductName, @NonNull View view) {
        this.rootView = rootView;
        this.HotProductName = HotProductName;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.ivProductIc = ivProductIc;
        this.startAskBt = startAskBt;
        this.tvDescr = tvDescr;
        this.tvProductIntro = tvProductIntro;
        this.tvProductName = tvProductName;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * 实例化视图绑定
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyHotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * 实例化视图绑定
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @param parent       要附加的父级布局，其LayoutParams属性用来确定根布局参数
     * @param attachToParent 是否将本次实例化添加到父布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyHotDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater does not attach; a given parent still shapes the
        // root's LayoutParams. The manual addView keeps view as the inflated root for bind.
        // attachToParent true requires a non-null parent, or addView throws.
        View view = inflater.inflate(R.layout.activity_my_hot_details, parent, false);
        if (attachToParent) {  // 添加到父布局
            parent.addView(view);
        }
        return ActivityMyHotDetailsBinding.bind(view);
    }

    /**
     * 绑定视图控件
     *
     * @param rootView 根视图
     * @return 返回当前视图绑定对象
     */
    @NonNull
    public static ActivityMyHotDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the missing child.
        int id;
        missingId:
        {
            id = R.id.HotProductName;
            TextView HotProductName = ViewBindings.findChildViewById(rootView, id);
            if (HotProductName == null) {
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
            id = R.id.ivProductIc;
            ImageView ivProductIc = ViewBindings.findChildViewById(rootView, id);
            if (ivProductIc == null) {
                break missingId;
            }
            // The view with this ID must be a Button or a subclass of it; any other class throws
            // ClassCastException here instead of reaching the missing-view path.
            id = R.id.startAskBt;
            Button startAskBt = ViewBindings.findChildViewById(rootView, id);
            if (startAskBt == null) {
                break missingId;
            }
            id = R.id.tvDescr;
            TextView tvDescr = ViewBindings.findChildViewById(rootView, id);
            if (tvDescr == null) {
                break missingId;
            }
            id = R.id.tvProductIntro;
            TextView tvProductIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvProductIntro == null) {
                break missingId;
            }
            id = R.id.tvProductName;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }
            id = R.id.view;
            // This local is the child whose ID is view, found like the others among the root's
            // descendants.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root. The arguments follow the constructor's
            // parameter order.
            return new ActivityMyHotDetailsBinding((ConstraintLayout)rootView, HotProductName, flTitle,
                    ivBack, ivProductIc, startAskBt, tvDescr, tvProductIntro, tvProductName, view);
        }
        // 未找到给定ID的控件
        String idName = rootView.getResources().getResourceName(id);
        // Example: if the first eight views exist but R.id.view is absent, id stays R.id.view and
        // the message reads the fixed prefix plus the name in package:id/view form.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
