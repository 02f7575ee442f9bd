/*
 * Binds the activity_my_personal_details layout, under a LinearLayout root, to fifteen typed child
 * views: two Buttons, three EditTexts, four LinearLayouts, one FrameLayout, two ImageViews and
 * four TextViews. inflate creates the tree, attaches it only on request, and passes the root to
 * bind. bind looks the children up in field order and throws, naming the first missing ID, as soon
 * as one is absent. The private constructor stores them in final fields, so every field of a
 * returned binding is non-null and fixed to that tree.
 */
package com.brinovel.chuangying.databinding;

import android.annotation.SuppressLint;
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinovel.chuangying.R;

/**
 * 我的榕荫个人信息页面布局文件ViewBinding
 */
@SuppressLint("NonConstantResourceId")
public final class ActivityMyPersonalDetailsBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a LinearLayout, the same class bind casts the root
     * to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btCode;
    @NonNull
    public final Button btSave;
    /**
     * The three EditText fields expose the live input views; nothing in this class reads or checks
     * their text.
     */
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etUserName;
    /**
     * Despite the fl prefix, flCode and flPhone are LinearLayouts, and bind requires exactly that
     * class for these IDs. The field type, not the name prefix, is what must match the layout.
     */
    @NonNull
    public final LinearLayout flCode;
    @NonNull
    public final LinearLayout flPhone;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHead;
    /**
     * Also a LinearLayout despite its rl prefix; a view of another class with this ID makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final LinearLayout rlUserName;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvIdName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvUserName;

    /**
     * 构造方法
     *
     * @param rootView 根布局
     * @param btCode 验证码按钮
     * @param btSave 保存按钮
     * @param etCode 验证码输入框
     * @param etPhone 手机号码输入框
     * @param etUserName 用户名输入框
     * @param flCode 验证码布局容器
     * @param flPhone 手机号码布局容器
     * @param flTitle 标题栏布局容器
     * @param ivBack 返回按钮
     * @param ivHead 头像ImageView
     * @param rlUserName 用户名布局容器
     * @param tvCode 验证码文本标签
     * @param tvIdName 名称文本标签
     * @param tvPhone 手机号码文本标签
     * @param tvUserName 用户名文本标签
     */
    private ActivityMyPersonalDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btCode,
                                             @NonNull Button btSave, @NonNull EditText etCode,
                                             @NonNull EditText etPhone, @NonNull EditText etUserName,
                                             @NonNull LinearLayout flCode, @NonNull LinearLayout flPhone,
                                             @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
                                             @NonNull ImageView ivHead, @NonNull LinearLayout rlUserName,
                                             @NonNull TextView tvCode, @NonNull TextView tvIdName,
                                             @NonNull TextView tvPhone, @NonNull TextView tvUserName) {
        // Each parameter is assigned straight to its field. Correctness depends on bind passing
        // the views in parameter order, since many of them share a type.
        this.rootView = rootView;
        this.btCode = btCode;
        this.btSave = btSave;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.etUserName = etUserName;
        this.flCode = flCode;
        this.flPhone = flPhone;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.rlUserName = rlUserName;
        this.tvCode = tvCode;
        this.tvIdName = tvIdName;
        this.tvPhone = tvPhone;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * 实例化：我的榕荫个人信息页面布局文件视图绑定
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    /**
     * 实例化：我的榕荫个人信息页面布局文件视图绑定
     *
     * @param inflater 用来实例化布局文件的LayoutInflater对象
     * @param root     要附加的父级View
     * @param attachToRoot 是否将实例化后的视图附加到父级View
     * @return 返回视图绑定对象
     */
    @NonNull
    public static ActivityMyPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater is told not to attach, so view is the inflated root and a given parent only
        // supplies LayoutParams. Attaching is then done by hand, and attachToRoot true needs a
        // non-null root.
        View view = inflater.inflate(R.layout.activity_my_personal_details, root, false);  // 实例化
        if (attachToRoot) {   // 是否将当前视图添加到给定父级View
            root.addView(view);
        }
        return ActivityMyPersonalDetailsBinding.bind(view);
    }

    /**
     * 绑定给定的根布局
     *
     * @param rootView 布局的根视图
     * @return 返回根视图对应的视图视图绑定ViewBinding
     */
    @NonNull
    public static ActivityMyPersonalDetailsBinding bind(@NonNull View rootView) {
        // Unassigned at declaration; each lookup sets it first, so the error path can always
        // report which ID failed.
        int id;
        missingId:
        {
            // Lookups run in field order and stop at the first null, so only the first missing
            // view is reported even when several are absent.
            id = R.id.btCode;
            Button btCode = ViewBindings.findChildViewById(rootView, id);
            if (btCode == null) {
                break missingId;
            }
            id = R.id.btSave;
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }
            id = R.id.etCode;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.etUserName;
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }
            id = R.id.flCode;
            // The generic lookup result is cast to the local's type. A view with this ID of a
            // class other than LinearLayout throws ClassCastException instead of taking the break.
            LinearLayout flCode = ViewBindings.findChildViewById(rootView, id);
            if (flCode == null) {
                break missingId;
            }
            id = R.id.flPhone;
            LinearLayout flPhone = ViewBindings.findChildViewById(rootView, id);
            if (flPhone == null) {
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
            id = R.id.ivHead;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.rlUserName;
            LinearLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
            if (rlUserName == null) {
                break missingId;
            }
            id = R.id.tvCode;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }
            id = R.id.tvIdName;
            TextView tvIdName = ViewBindings.findChildViewById(rootView, id);
            if (tvIdName == null) {
                break missingId;
            }
            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Requires a LinearLayout root. The fifteen views follow the constructor's parameter
            // order, and a swap between views of the same type would compile silently.
            return new ActivityMyPersonalDetailsBinding((LinearLayout)rootView, btCode, btSave, etCode,
                    etPhone, etUserName, flCode, flPhone, flTitle, ivBack, ivHead, rlUserName, tvCode, tvIdName,
                    tvPhone, tvUserName);
        }
        // 根视图未找到ID列表中定义的控件异常
        String idName = rootView.getResources().getResourceName(id);  // 根据控件ID获取资源名称
        // Example: if all views through tvPhone exist but tvUserName does not, id holds
        // R.id.tvUserName and the message is the fixed prefix followed by its name in
        // package:id/tvUserName form.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
