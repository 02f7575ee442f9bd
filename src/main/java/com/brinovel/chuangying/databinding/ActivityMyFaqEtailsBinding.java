/*
 * Binds the activity_my_faq_etails layout to eleven typed views under a LinearLayout root: a title
 * FrameLayout, a back ImageView and nine TextViews. inflate creates the tree without letting the
 * inflater attach it, optionally adds it to a parent itself, then calls bind. bind looks the views
 * up in a fixed order and stops at the first one missing. The private constructor only stores what
 * bind found, so every public field is final and non-null for the life of the binding.
 */
package com.brinovel.chuangying.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

/**
 * 我的榕荫常见问题 - Details，页面布局绑定文件
 */

@SuppressLint("NonConstantResourceId")
public final class ActivityMyFaqEtailsBinding implements ViewBinding {
    /**
     * Private and reached through getRoot. Its LinearLayout type, together with the cast in bind,
     * fixes which root types this binding accepts.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvMryf;
    @NonNull
    public final TextView tvTextA;
    /**
     * The tvText fields A to G are separate views, each with its own ID. Nothing here groups them,
     * so code that fills them must address each one.
     */
    @NonNull
    public final TextView tvTextB;
    @NonNull
    public final TextView tvTextC;
    @NonNull
    public final TextView tvTextD;
    @NonNull
    public final TextView tvTextE;
    @NonNull
    public final TextView tvTextF;
    @NonNull
    public final TextView tvTextG;
    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root plus the eleven views in the same order bind finds them. Several parameters
     * share the TextView type, so swapping two arguments in the call in bind would still compile
     * but wire the wrong views.
     */
    private ActivityMyFaqEtailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitle,
                                       @NonNull ImageView ivBack,
                                       @NonNull TextView tvMryf,
                                       @NonNull TextView tvTextA, @NonNull TextView tvTextB, @NonNull TextView tvTextC,
                                       @NonNull TextView tvTextD, @NonNull TextView tvTextE, @NonNull TextView tvTextF,
                                       @NonNull TextView tvTextG, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.tvMryf = tvMryf;
        this.tvTextA = tvTextA;
        this.tvTextB = tvTextB;
        this.tvTextC = tvTextC;
        this.tvTextD = tvTextD;
        this.tvTextE = tvTextE;
        this.tvTextF = tvTextF;
        this.tvTextG = tvTextG;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * 实例化：我的榕荫常见问题 - Details 页面
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyFaqEtailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the returned root is detached
        // and has no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * 实例化：我的榕荫常见问题 - Details 页面
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @param root     要附加的父级布局，其LayoutParams属性用来确定根布局参数
     * @param attachToRoot 是否将本次创建的跟布局添加到父布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyFaqEtailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The third argument is always false, so LayoutInflater never attaches the view; if a
        // parent is given, it still builds matching LayoutParams. Attaching by hand afterwards
        // keeps view pointing at the inflated root, which bind needs. attachToRoot true with a
        // null root makes addView throw.
        View view = inflater.inflate(R.layout.activity_my_faq_etails, root, false);
        if (attachToRoot) {  // 添加到父布局
            root.addView(view);
        }
        return ActivityMyFaqEtailsBinding.bind(view);
    }

    /**
     * 绑定页面视图控件
     *
     * @param rootView 根布局
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyFaqEtailsBinding bind(@NonNull View rootView) {
        // Unassigned until the first lookup. Every lookup sets it before searching, which lets the
        // error path report the right ID.
        int id;
        missingId:
        {
            // Lookups go in field order and stop at the first null, so only the first missing view
            // is reported even if several are absent.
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
            id = R.id.tvMryf;
            // The result of findChildViewById takes the declared local type. A view with this ID
            // but of another class fails with ClassCastException rather than taking the break.
            TextView tvMryf = ViewBindings.findChildViewById(rootView, id);
            if (tvMryf == null) {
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
            id = R.id.tvTextF;
            TextView tvTextF = ViewBindings.findChildViewById(rootView, id);
            if (tvTextF == null) {
                break missingId;
            }
            id = R.id.tvTextG;
            TextView tvTextG = ViewBindings.findChildViewById(rootView, id);
            if (tvTextG == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a LinearLayout.
            return new ActivityMyFaqEtailsBinding((LinearLayout)rootView, flTitle, ivBack, tvMryf, tvTextA,
                    tvTextB, tvTextC, tvTextD, tvTextE, tvTextF, tvTextG, tvTitle);
        }  // end missingId

        // 未找到控件资源异常
        String idName = rootView.getResources().getResourceName(id);
        // Example: if every view through tvTextF exists but tvTextG does not, id holds
        // R.id.tvTextG and the message ends with its name in package:id/tvTextG form. tvTitle is
        // then never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
