/*
 * Handles the WeChat SDK's login and share callbacks, turning an approved login into a server
 * session and opening the main screen. onCreate builds and registers the shared API object kept on
 * LoginActivity, then hands it the launching intent so that it calls onResp on this activity.
 * onResp branches on the error code and the response type, and only a successful authorization
 * goes on to sendCode. A broadcast receiver registers the app id again whenever WeChat sends its
 * refresh action, and it lives from onCreate until onDestroy.
 */
package com.brinovel.chuangying.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.ui.activity.LoginActivity;
import com.brinovel.chuangying.ui.activity.MainActivity;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private BroadcastReceiver wxReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitLogin();
        if (LoginActivity.api != null) {
            // handleIntent reads the result carried by the intent and calls onReq or onResp with
            // this activity as the handler.
            LoginActivity.api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (LoginActivity.api != null) {
            // Results that arrive through onActivityResult go through the same dispatch, so they
            // reach onResp like those from the launching intent.
            LoginActivity.api.handleIntent(data, this);
        }
    }

    private void InitLogin() {
        // 微信登录
        LoginActivity.api = WXAPIFactory.createWXAPI(WXEntryActivity.this, APP_ID, true);
        //将该app注册到微信
        LoginActivity.api.registerApp(APP_ID);
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //将该app注册到微信
                LoginActivity.api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("=====", "wxen--open");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in InitLogin, which onCreate always runs.
        unregisterReceiver(wxReceiver);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType(); 
        Log.d("====", "switch判断的-----》" + resp.errCode + "  type==" + type);
        // A denial closes with a toast, and a cancel closes but shows its toast only for a login.
        // Any unlisted error code just closes. On success, login and share are handled and other
        // types take no action.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                Toast.makeText(WXEntryActivity.this, "用户拒绝授权微信", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    Toast.makeText(WXEntryActivity.this, "用户取消微信登录", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // The cast holds because the type was checked as COMMAND_SENDAUTH first.
                    String code = ((SendAuth.Resp) resp).code;
                    Log.d("====", "同意的-----》");
                    // The activity stays open until the server answers, because both callbacks in
                    // sendCode call finish.
                    sendCode(code);
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    finish();
                    Log.v("=====", "share is ok");
                }
                break;
            default:
                finish();
                break;
        }
    }

    //登录
    private void sendCode(String code) {
        // The code is exchanged on the server. On success, the returned string becomes APP.openid,
        // the token is stored, the main screen opens and this activity closes. On failure, the
        // server's message is shown before closing.
        APIManage.getApi().weChatLogin(code)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<String>() {
                    @Override
                    public void onSucceed(String response) {
                        APP.openid = response;
                        SharedPreferencesUtils.setData("token",APP.getToken());
                        MainActivity.start(WXEntryActivity.this);
                        finish();
                    }
                    @Override
                    public void onFailure(String response) {
                        Toast.makeText(WXEntryActivity.this, response, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
