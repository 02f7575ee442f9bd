/*
 * Login screen offering three ways into the app: WeChat authorization, one-tap login through the
 * gateway auth helper, and phone number plus SMS code. initData first asks the server for a token
 * and stores it in APP. The phone-code and one-tap success handlers later save APP.getToken()
 * under "token" and open MainActivity. One Handler drives two runnables that re-post themselves: a
 * 60-second countdown on the code button and a roughly 20-second timeout for the one-tap progress
 * bar, and onDestroy removes both. A terms pop-up is built on each resume and dismissed on pause.
 * The background is a looping raw video or a static image, depending on a version check.
 */
package com.brinovel.chuangying.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AliBean;
import com.brinovel.chuangying.utils.CustomVideoView;
import com.brinovel.chuangying.utils.ResizableImageView;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.SharedPreferencesUtils;
import com.brinovel.chuangying.utils.ToolUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LoginActivity extends BaseActivity{

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private CustomVideoView myVideoView;
    private CheckBox checkBox;
    private EditText etPhone, etCode;
    private Button btCode;
    private CheckBox cbWelcomePage;

    public static IWXAPI api;

    private ResizableImageView imgBg;

    /**
     * Countdown state for the code button. restTime drops by dTime on each tick and goes back to
     * totalDuration once it reaches zero.
     */
    private int totalDuration = 60000;//倒计时总时长
    private int dTime = 1000;
    private int restTime = totalDuration;
    private boolean isCountDowning = false;

    /**
     * The Handler is created during field initialization on the activity's thread and uses that
     * thread's looper. mRunnable and mRunnableFunc are both posted on it, so their view updates
     * run on that thread.
     */
    private Handler handler =  new Handler();
    private ProgressBar login_process;
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private String aliKey = "YOUR_ALIYUN_AUTH_SDK_KEY";


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("contentType", 1);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        btCode = findViewById(R.id.btCode);
        cbWelcomePage = findViewById(R.id.cbWelcomePage);
        myVideoView = findViewById(R.id.custom_video_view);
        imgBg = findViewById(R.id.imgBg);
        login_process = findViewById(R.id.login_process);

        // Clicks on these views go to onClick. cbWelcomePage is registered but has no case there,
        // so tapping it only toggles its checked state, which the other cases read.
        setOnClickListener(R.id.share, R.id.llPhone, R.id.btCode, R.id.btNext, R.id.tvProtocol, R.id.tvPrivacy, R.id.cbWelcomePage);
    }


    @Override
    public void initData() {
        // Fetches a server token asynchronously into APP. The login success handlers later copy
        // APP.getToken() into preferences, so they depend on this call having finished.
        onGetToken();

        Float sdkVersionNumber = ToolUtil.getSDKVersionNumber();
        Log.v("initData", "222==" + sdkVersionNumber);

        // Versions below 7.1 (for example 7.0) hide the video view and show the static image.
        // Version 7.1 and above play the looping welcome video.
        if (sdkVersionNumber < 7.1f){
            Log.v("login", "显示图片即可");
            myVideoView.setVisibility(View.GONE);
            imgBg.setVisibility(View.VISIBLE);
        }else {
            initVideoView();
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                // WeChat login and one-tap login are both gated on the agreement checkbox. The SMS
                // route checks the checkbox only after confirming the code field is non-empty.
                if (cbWelcomePage.isChecked()){
                    wxLogin();
                }else {
                    showToast(getString(R.string.text_toast_check_agreement));
                }
                break;
            case R.id.llPhone:
                if (cbWelcomePage.isChecked()){
                    // One-tap login is attempted only when isMobileEnabled reports true. That
                    // includes the case where the reflective check itself fails, because the
                    // method then returns true.
                    if (isMobileEnabled(this)) {
                        aliAKeyToLogin();
                    } else {
                        showToast(getString(R.string.text_toast_enable_cell));
                    }
                }else {
                    showToast(getString(R.string.text_toast_check_agreement));
                }
                break;
            case R.id.btCode:
                // startCountDown validates the phone number itself before it starts the timer and
                // requests the SMS.
                startCountDown();
                break;
            case R.id.btNext:
                // Only the code field is checked here, because onPhoneLogin sends only the code to
                // the login endpoint.
                if (etCode.getText().toString() == null || etCode.getText().toString().isEmpty()) {
                    showToast(getString(R.string.text_toast_check_inputbox));
                } else {
                    if (cbWelcomePage.isChecked()){
                        onPhoneLogin();
                    }else {
                        showToast(getString(R.string.text_toast_check_agreement));
                    }
                }
                break;
            case R.id.tvProtocol:
                MyUserAgreementActivity.start(this, 1);
                break;
            case R.id.tvPrivacy:
                MyUserAgreementActivity.start(this, 2);
                break;
        }
    }

    /**
     * 手机号码登录接口
     */
    private void onPhoneLogin() {
        // Sends the SMS code to the login endpoint. On success the token held in APP is saved,
        // MainActivity opens, and finish() removes this screen from the back stack.
        addDisposable(APIManage.getApi().login(etCode.getText().toString())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object o) {
                        showToast(getString(R.string.text_toast_login_success));
                        SharedPreferencesUtils.setData("token", APP.getToken());
                        MainActivity.start(LoginActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        String phone = etPhone.getText().toString();
                        String code = etCode.getText().toString();
                        showToast(message);
                        // If the failure message exactly matches the not-registered text, the user
                        // goes to LoginBindingAndActivity in registration mode (page false) with
                        // the typed phone and code prefilled. Any other failure shows the server
                        // message and then the check-SMS toast.
                        if (message.equals("手机号尚未注册")) {
                            LoginBindingAndActivity.start(LoginActivity.this, false, phone, code);
                            finish();
                        } else {
                            showToast(getString(R.string.text_toast_check_sms));
                        }
                    }
                }));
    }

    private void startCountDown() {
        // The countdown starts before the getCode request and is not cancelled if that request
        // fails. Either way the button stays disabled for the full minute.
        if (ToolUtil.isMobile(etPhone.getText().toString()) == true) {
            // Posting with no delay runs the first tick immediately: 60000 minus 1000 leaves
            // 59000, so the button shows 59 right after the tap.
            handler.post(mRunnable);

            addDisposable(APIManage.getApi().getCode(etPhone.getText().toString())
                    .compose(RxThreadTransformer.applySchedulers())
                    .subscribeWith(new APIObservable<Object>() {
                        @Override
                        public void onSucceed(Object aVoid) {
                            showToast(getString(R.string.text_toast_sms_get));
                        }

                        @Override
                        public void onFailure(String message) {
                            Log.d("====", "未注册");
                        }
                    }));
        } else {
            showToast(getString(R.string.text_toast_phone_incorrect));
        }
    }

    /**
     * Each tick subtracts one second and re-posts itself while time remains. Starting from 60000,
     * the label counts 59 down to 1. The 60th tick reaches 0, re-enables the button, shows the
     * resend text and resets restTime to 60000 for the next countdown.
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

    /**
     * 获取Token
     */
    private void onGetToken() {
        // On success the returned token is stored in APP. On failure the base handling runs and
        // the failure is logged, and APP.setToken is not called.
        addDisposable(APIManage.getApi().getToken()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<String>() {
                    @Override
                    public void onSucceed(String token) {
                        Log.d("====", "获取token接口------>成功");
                        APP.setToken(token);
                        Log.d("====", "存的token------>成功" + APP.getToken());
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        Log.d("====", "获取token接口------>失败");
                    }

                }));
    }

    /**
     * Receiver registered by wxLogin. It is kept in a field so a repeated WeChat tap can
     * unregister the previous receiver first, and onDestroy can unregister the last one.
     */
    private BroadcastReceiver wxReceiver;

    /**
     * 微信授权登录
     */
    private void wxLogin() {
        // A new IWXAPI is created on every tap and published through the public static api field.
        api = WXAPIFactory.createWXAPI(this, APP_ID,
                true);
        api.registerApp(APP_ID);
        // 将应用的appId注册到微信
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
        registerReceiver(wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // Requests the user-info scope. The state string is returned with the authorization
        // response, so the side that receives it can match it to this request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_duzun";
        api.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("login:page", "onResume: ");
        // The dialog's own buttons dismiss it without clearing isPopUp, so the flag stays true
        // until onPause calls hidePopUp. The pop-up therefore appears once per resume, including
        // after returning from an agreement page.
        preparePopUp();
    }

    @Override
    public void onPause(){
        super.onPause();
        hidePopUp();
    }

    private boolean isPopUp = false;
    private Dialog mPopUp;
    private void preparePopUp(){
        if (isPopUp)
            return;
        // popUp is final so the click listeners can capture it. mPopUp keeps a reference to the
        // same dialog for hidePopUp.
        final Dialog popUp = new Dialog(this);
        mPopUp = popUp;
        popUp.setContentView(R.layout.activity_scroll_pop_up);
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own drawing shows.
        popUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv = popUp.findViewById(R.id.tvProtocol);
        // Each view is looked up in the dialog layout and null-checked, so the dialog still shows
        // if a layout lacks one of these ids.
        if (tv != null){
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the agreement page pauses this activity. hidePopUp then clears
                    // isPopUp, so a fresh pop-up is built when the user comes back.
                    popUp.dismiss();
                    MyUserAgreementActivity.start(LoginActivity.this, 1);
                }
            });
        }

        tv = popUp.findViewById(R.id.tvPrivacy);
        if (tv != null){
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popUp.dismiss();
                    MyUserAgreementActivity.start(LoginActivity.this, 2);
                }
            });
        }

        View btn = popUp.findViewById(R.id.btCancel);
        if (btn != null){
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popUp.dismiss();
                }
            });
        }

        btn = popUp.findViewById(R.id.btConfirm);
        if (btn != null){
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popUp.dismiss();
                }
            });
        }

        popUp.show();
        isPopUp = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("login:page", "onActivityResult: ");
        // Builds the pop-up for an OK result on request code 0. preparePopUp returns at once if a
        // dialog is already marked as shown.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            preparePopUp();
        }
    }

    /**
     * mPopUp is non-null whenever isPopUp is true, because preparePopUp sets both together.
     */
    private void hidePopUp(){
        if (isPopUp){
            mPopUp.dismiss();
            isPopUp = false;
        }
    }

    /**
     * Seconds counted by mRunnableFunc since the current one-tap attempt began. aliAKeyToLogin
     * resets it to 0 on each attempt.
     */
    private int mTimeOut = 0;

    /**
     * Runs once per second. On the 21st run (mTimeOut reaches 21, about 20 s after the first post)
     * it hides the progress bar, shows the timeout toast and stops re-posting. The oneclick
     * failure handler and onDestroy can remove it earlier.
     */
    private Runnable mRunnableFunc = new Runnable() {
        @Override
        public void run() {
            mTimeOut = mTimeOut + 1;
            if (mTimeOut > 20){
                login_process.setVisibility(View.GONE);
                showToast(getString(R.string.text_toast_network_timeout));
            }else
                handler.postDelayed(this, 1000);
        }
    };

    /**
     * Shows the progress bar and starts the timeout ticker. It then configures the helper with
     * aliKey and asks for a login token with a 5000 ms timeout. Results arrive in the listener
     * callbacks.
     */
    private void aliAKeyToLogin() {
        login_process.setVisibility(View.VISIBLE);
        mTimeOut = 0;
        handler.post(mRunnableFunc);

        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                // The helper reports results as a JSON string, which is parsed into AliBean. Code
                // 600000 exchanges aliBean.token with the server through oneclick, 600001 only
                // shows a toast, and any other code shows the code followed by the message.
                Gson gson = new Gson();
                AliBean aliBean = gson.fromJson(s, AliBean.class);
                if (aliBean.code.equals("600000")) {//成功
                    Disposable disposable =
                            APIManage.getApi().oneclick(aliBean.token)
                                    .compose(RxThreadTransformer.applySchedulers())
                                    .subscribeWith(new APIObservable<Object>() {
                                        @Override
                                        public void onSucceed(Object o) {
                                            showToast(getString(R.string.text_toast_onekey_login_success));
                                            SharedPreferencesUtils.setData("token", APP.getToken());
                                            //界面跳转
                                            MainActivity.start(LoginActivity.this);
                                            finish();
                                            // These calls still run after finish(), because finish
                                            // only schedules the activity's destruction and does
                                            // not return early.
                                            mAlicomAuthHelper.hideLoginLoading();
                                            Log.d("====", aliBean.token + "");
                                            login_process.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onFailure(String s) {
                                            // Stops the timeout ticker so the timeout toast does
                                            // not follow this failure toast.
                                            handler.removeCallbacks(mRunnableFunc);
                                            showToast(s);
                                            login_process.setVisibility(View.GONE);
                                        }
                                    });
                    addDisposable(disposable);
                } else if (aliBean.code.equals("600001")) {
                    //唤起授权页成功
                    showToast(getString(R.string.text_toast_onekey_login));
                } else {
                    showToast(aliBean.code + aliBean.msg);
                }

                Log.e("====", s);
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e("====", s);
                Gson gson = new Gson();
                AliBean aliBean = gson.fromJson(s, AliBean.class);
                // Code 700001 only hides the helper's loading view, and other codes toast the
                // message and code. The progress bar and ticker are not touched here and end
                // through mRunnableFunc's own timeout.
                if (aliBean.code.equals("700001")) {
                    //切换其他方式,取消授权页授权框
                    mAlicomAuthHelper.hideLoginLoading();
                } else {
                    showToast(aliBean.msg + aliBean.code);
                }
            }
        });
        mAlicomAuthHelper.setAuthSDKInfo(aliKey);
        mAlicomAuthHelper.getLoginToken(this, 5000);

    }

    private void initVideoView(){
        Log.v("VideoView", "VideoView Start");

        // An android.resource URI of the form package/resource-id addresses the raw welcome video
        // bundled with the app.
        String uriStr = "android.resource://" + getPackageName() + "/" + R.raw.welcome;
        final String videoPath = Uri.parse(uriStr).toString();

        myVideoView.setVideoPath(videoPath);
        myVideoView.start();
        // Looping is turned on once the player is prepared. The completion listener reloads the
        // same path and starts again if playback does complete.
        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                myVideoView.setVideoPath(videoPath);
                myVideoView.start();
            }
        });
    }

    /**
     * Reads the mobile-data switch by calling ConnectivityManager's non-public
     * getMobileDataEnabled through reflection. Any exception is printed and the method returns
     * true, so callers go ahead when the state cannot be read. Exceptions include a missing
     * method, denied access, or a null result failing to unbox.
     */
    public static boolean isMobileEnabled(Context context) {
        try {
            Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            return (Boolean) getMobileDataEnabledMethod.invoke(getConnectivityManager(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    public static ConnectivityManager getConnectivityManager(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm;
    }

    /**
     * Reaches the ConnectivityManager's internal mService field through reflection and invokes
     * setMobileDataEnabled on that object. Each listed reflection exception is caught and printed.
     */
    private void toggleMobileData(Context context, boolean enabled) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Class<?> mConnectivityManagerClass = null;
        try {

            // 取得ConnectivityManager类
            mConnectivityManagerClass = Class.forName(mConnectivityManager.getClass().getName());

            // 取得ConnectivityManager类中的对象mService
            Field mServiceField = mConnectivityManagerClass.getDeclaredField("mService");

            mServiceField.setAccessible(true);

            // 取得mService的实例化类IConnectivityManager
            Class<?> mIConnectivityManagerClass = Class.forName(mServiceField.get(mConnectivityManager).getClass().getName());

            // 取得IConnectivityManager类中的setMobileDataEnabl(Boolean)方法
            Method setMobileDataEnabledMethod = mIConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);

            // 设置setMobileDataEnabl方法是否可访问
            setMobileDataEnabledMethod.setAccessible(true);

            // 调用setMobileDataEnabl方法
            setMobileDataEnabledMethod.invoke(mServiceField.get(mConnectivityManager), true);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // onStop called stopPlayback, which releases the player, so the video path is set and
        // started again here.
        initVideoView();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        myVideoView.stopPlayback();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both pending runnables so neither touches views after destruction. Also
        // unregisters the WeChat receiver if wxLogin registered one.
        handler.removeCallbacks(mRunnable);
        handler.removeCallbacks(mRunnableFunc);
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }
}
