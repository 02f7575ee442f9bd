/*
 * Lets the user bind a user name and phone number, starting with the phone pre-filled from the
 * shared APP.phone. The code button asks the server for an SMS code when the number passes
 * ToolUtil.isMobile. After a successful send, a Handler-driven runnable counts down on that
 * button, sharing restTime and isCountDowning, and onDestroy removes the pending callback. Save
 * checks name, phone and code in that order, posts them as JSON through bindInfo, and on success
 * writes the phone back to APP.phone and closes. Both network calls run through
 * RxThreadTransformer and are registered with addDisposable.
 */
package com.brinovel.chuangying.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.presenter.ModifyBindInfoParameter;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SetAccountBindActivity extends BaseActivity {
    private ImageView ivHead;
    private TextView tvIdName;
    private EditText etUserName;
    private EditText etPhone;
    private EditText etCode;
    private Button btCode;
    private Button btSave;

    // 读秒之前总倒计时时间，单位毫秒
    private int totalDuration = 60 * 1000;
    // 读秒分隔长度，单位毫秒
    private int dTime = 1000;
    // 剩余的读秒时间
    private int restTime = 60 * 1000;
    // 倒计时中时，这个值为true
    private boolean isCountDowning = false;
    private String phoneS, userS;
    private Dialog mLoaddialog;
    private String imgS;
    private Handler handler = new Handler();
    /**
     * Each run subtracts dTime from restTime; while time is left it reposts itself after dTime and
     * shows the remaining whole seconds. From 60000 the first run leaves 59000 and shows 59. After
     * 60 runs restTime reaches 0, so it resets to totalDuration, re-enables the button and shows
     * the resend text, and the next countdown starts again from 60 seconds.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            restTime -= dTime;
            if (restTime > 0) { // 如果倒计时没有读完
                handler.postDelayed(this, dTime);
                btCode.setText(restTime / 1000 + getString(R.string.text_sms_timeunit));
                btCode.setEnabled(false);
                isCountDowning = true;
            } else { // 如果倒计时读完
                // Resetting here is what lets the next request start from the full duration rather
                // than from zero.
                restTime = totalDuration;
                btCode.setEnabled(true);
                isCountDowning = false;
                btCode.setText(getString(R.string.text_sms_resend));
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetAccountBindActivity.class));
    }

    @Override
    public void initView() {
        etUserName = findViewById(R.id.etUserName);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        btCode = findViewById(R.id.btCode);
        btSave = findViewById(R.id.btSave);
    }

    @Override
    public void initData() {
        etPhone.setText(APP.phone);
        setOnClickListener(R.id.ivBack, R.id.btCode,
                R.id.btSave);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btSave:
                inputJudge();
                break;
            case R.id.btCode://获取验证码并启动倒计时读秒
                // The request goes out only for a number passing ToolUtil.isMobile; the countdown
                // itself waits for the server's success callback in startCountDown.
                if(ToolUtil.isMobile(etPhone.getText().toString())){
                    startCountDown();
                }else {
                    showToast(getString(R.string.text_toast_phone_incorrect));
                }

                break;
        }
    }


    /**
     * Checks the user name, phone and code in that order; the first empty field shows its own
     * toast and returns, so no request is sent unless all three are non-empty.
     */
    private void inputJudge() {

        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            showToast(getString(R.string.text_toast_check_inputbox));
            return;
        }
        final String etPhoneText = etPhone.getText().toString().trim();
        boolean matches = etPhoneText.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$");
        if (TextUtils.isEmpty(etPhoneText)) {
            showToast(getString(R.string.text_toast_check_phone));
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.text_toast_check_sms));
            return;
        }
        ModifyBindInfoParameter parameter = new ModifyBindInfoParameter(etPhoneText, code);
        parameter.userName = etUserName.getText().toString().trim();
        // Gson output gets a newline inserted before each key after the first, since every `,"`
        // becomes `,\n"`; for example {"a":1,"b":2} becomes {"a":1,\n"b":2}, which is still valid
        // JSON because whitespace between members is allowed.
        String json =  new Gson().toJson(parameter).replaceAll(",\"", ",\n\"");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        addDisposable(APIManage.getApi().bindInfo(body)
            .compose(RxThreadTransformer.applySchedulers())
            .subscribeWith(new APIObservable<Object>() {
                @Override
                public void onSucceed(Object response) {
                    showToast(getString(R.string.text_toast_update_success));
                    // APP.phone changes only after the server accepts the binding, and initData
                    // reads it, so a reopened screen shows the new number.
                    APP.phone = etPhoneText;
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                }
            }));

    }

    /**
     * 将Map类型的数据转换为Multipart
     *
     * @param hashMap Map集合的数据
     * @return Multipart
     */
    private MultipartBody mapToMultipartBody(HashMap<String, Object> hashMap) {
        // Builds a form-type multipart body from the map.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Any File value becomes a part named "file", whatever its map key, carrying the file's
        // name and a type from getMimeType; every other value is sent as its toString() under its
        // own key.
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            if (entry.getValue() instanceof File) {
                builder.addFormDataPart("file",
                        ((File) entry.getValue()).getName(),
                        RequestBody.create(MediaType.parse(getMimeType((File) entry.getValue())), (File) entry.getValue()));
            } else {
                builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
        }
        return builder.build();
    }

    /**
     * 得到媒体资源的类型
     *
     * @param file 文件
     * @return String MimeType(媒体资源类型)
     */
    private String getMimeType(File file) {
        // 取得扩展名
        String end = getFileSuffix(file.getName());
        if (end == null) {
            end = "file/*";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = "file/*";
        }
        return mimeType;
    }

    /**
     * 截取文件的扩展名
     *
     * @param path 文件路径
     * @return String 扩展名
     */
    private String getFileSuffix(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        // With no dot lastIndexOf gives -1, so substring starts at 0 and the whole name is
        // returned; "photo.png" gives index 5 and returns "png".
        int index = path.lastIndexOf(".");
        return path.substring(index + 1, path.length());
    }

    //显示加载动画
    private void ShowLoading() {
        // A new Dialog is built on each call and assigned to mLoaddialog, so HideLoading only
        // works after ShowLoading has run at least once.
        mLoaddialog = new Dialog(this);
        mLoaddialog.setContentView(R.layout.loading_dalog);
        Window window = mLoaddialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim behind the dialog is removed, and FLAG_NOT_FOCUSABLE keeps the dialog window
        // from taking input focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setAttributes(lp);
        mLoaddialog.show();
    }

    //隐藏加载动画
    private void HideLoading() {
        mLoaddialog.hide();
    }

    /**
     * 请求获取验证码并启动倒计时读秒
     */
    private void startCountDown() {
        addDisposable(APIManage.getApi().getCode(etPhone.getText().toString())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object response) {
                        Log.d("====", "请求获取验证码接口----->成功");
                        showToast(getString(R.string.text_toast_sent_success));
                        // Posting the runnable at once makes its first tick run immediately, so
                        // the button shows 59 right after the send succeeds.
                        handler.post(mRunnable);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(getString(R.string.text_toast_sent_failure));
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 必须移除消息队列回调
        handler.removeCallbacks(mRunnable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_account;
    }
}
