/*
 * Registration screen that LoginActivity opens when a phone number is not registered, with phone
 * and SMS code prefilled from the intent. The page extra only picks the title and code-button
 * visibility. In both modes the login button validates the inputs and then registers with the code
 * and user name. A Handler-driven 60-second countdown runs on the code button and is removed in
 * onDestroy. On success the token held in APP is saved to preferences and MainActivity opens.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.SharedPreferencesUtils;
import com.brinovel.chuangying.utils.ToolUtil;

public class LoginBindingAndActivity extends BaseActivity {

    private TextView tvTitle;
    private EditText etUserName, etPhone, etCode;
    private Button btCode;

    private boolean isLogin;

    private int totalDuration = 60000;//倒计时总时长
    private int dTime = 1000;
    private int restTime = totalDuration;
    private boolean isCountDowning = false;

    private Handler handler =  new Handler();

    private String phone;
    private String code;

    /**
     * Extra keys are case-sensitive and must match the reads in initView: "page", "Phone" and
     * "Code".
     */
    public static void start(Context context, boolean page,String phone,String code) {
        Intent intent = new Intent(context, LoginBindingAndActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("Phone", phone);
        intent.putExtra("Code",code);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_binding_and;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        etUserName = findViewById(R.id.etUserName);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        btCode = findViewById(R.id.btCode);
        // Defaults to true, the binding mode, when the intent carries no page extra.
        isLogin = getIntent().getBooleanExtra("page", true);
        code = getIntent().getStringExtra("Code");
        phone = getIntent().getStringExtra("Phone");

        etCode.setText(code);
        etPhone.setText(phone);
        // etUserName, etPhone and etCode are registered for clicks but have no case in onClick.
        setOnClickListener(R.id.ivBack, R.id.btLogin, R.id.etUserName, R.id.etPhone, R.id.etCode, R.id.btCode);
    }

    @Override
    public void initData() {
        // True shows the binding title and forces the code button visible. False sets the
        // registration title and leaves the button at the layout's visibility.
        if (isLogin) {
            isLogin = true;
            tvTitle.setText("绑定手机号");
            btCode.setVisibility(View.VISIBLE);

        } else {
            isLogin = false;
            tvTitle.setText("会员注册");

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btCode:
                // The phone number is validated with ToolUtil.isMobile here. inputJudge only
                // checks that the phone field is non-empty.
                if (ToolUtil.isMobile(etPhone.getText().toString())) {
                    startCountDown();
                } else {
                    showToast(getString(R.string.text_toast_phone_incorrect));
                }
                break;
            case R.id.btLogin:
                if (inputJudge()) {
                    register();
                }
                break;
        }

    }

    /**
     * 对话框是否输入
     *
     * @return 输入是否完整
     */
    private boolean inputJudge() {
        //用户名是否输入
        String name = etUserName.getText().toString().trim();
        // Fields are checked in the order name, phone, code. The first empty one shows its toast
        // and returns false. Whitespace-only input counts as empty because of trim().
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.text_toast_check_inputbox));
            return false;
        }
        //手机号是否输入
        String mobiles = etPhone.getText().toString().trim();
        String regExpMobile = REGEX_MOBILE_EXACT;
        boolean  mobile = mobiles.matches(regExpMobile);
        if (TextUtils.isEmpty(mobiles)) {
            showToast(getString(R.string.text_toast_check_phone));
            return false;
        }
        //验证码是否输入
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.text_toast_check_sms));
            return false;
        }
        return true;
    }

    /**
     * Matches 11-digit numbers made of a listed three-digit prefix and exactly eight more digits.
     * For example, 13912345678 passes (139 then 12345678), while 12012345678 fails.
     */
    public static final String REGEX_MOBILE_EXACT = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])"
            + "|(18[0-9])|166|198|199|(147))\\d{8}$";


    private void startCountDown() {
        // The caller has already validated the number. The countdown keeps running if getCode
        // fails, and failures go to APIObservable's default onFailure.
        handler.post(mRunnable);

        addDisposable(APIManage.getApi().getCode(etPhone.getText().toString())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object aVoid) {
                        Log.d("====", "请求获取验证码接口----->成功");
                        showToast(getString(R.string.text_toast_sms_get));
                    }


                }));


    }

    /**
     * Uses the same arithmetic as the login screen: the button shows 59 down to 1, and the 60th
     * tick re-enables it and resets restTime to 60000.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            restTime = restTime - dTime;
            if (restTime > 0) {
                handler.postDelayed(this, dTime);
                btCode.setText(restTime / 1000 + getString(R.string.text_sms_timeunit));
                btCode.setEnabled(false);
                isCountDowning = true;
            } else {
                restTime = totalDuration;
                btCode.setEnabled(true);
                isCountDowning = false;
                btCode.setText(getString(R.string.text_sms_resend));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(mRunnable);
    }

    //注册
    private void register() {

        // Sends only the SMS code and user name. Failures go to APIObservable's default onFailure.
        addDisposable(APIManage.getApi().register(etCode.getText().toString(),etUserName.getText().toString())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object aVoid) {
                        showToast(getString(R.string.text_toast_registor_successful));

                        Log.d("====", "注册接口------>成功");

                        // Saves the token that LoginActivity's onGetToken stored in APP.
                        SharedPreferencesUtils.setData("token", APP.getToken());
                        MainActivity.start(LoginBindingAndActivity.this);
                        finish();

                    }

                }));
    }

}
