/*
 * Settings screen whose clicks either open other screens or run local actions: clearing the cache,
 * logging out, or cancelling the account. Logging out and cancelling the account each show a
 * confirmation dialog. Log-out clears the stored preferences and device id at once. Cancelling
 * first calls the server and clears the same data only after that call succeeds. In both cases
 * LoginActivity then opens and this screen is finished.
 */
package com.brinovel.chuangying.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.SharedPreferencesUtils;

import java.io.File;

import kotlin.io.FilesKt;

public class MySetPageActivity extends BaseActivity {



    public static void start(Context context) {
        context.startActivity(new Intent(context, MySetPageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_set_page;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.ivBack, R.id.flInfoCard, R.id.flWarn, R.id.flCache, R.id.flVersions,R.id.btLogOut,R.id.flAccount,R.id.btCancel);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.flInfoCard:
                InfoCardPageActivity.start(this);
                break;
            case R.id.flWarn:
                MySetWarnPageActivity.start(this);
                break;
            case R.id.flCache:
                cleanCache();
                break;
            case R.id.flVersions:
                // false selects the llVersions panel and the about title in MySetIcShowActivity.
                MySetIcShowActivity.start(this,false);
                break;
            case R.id.btLogOut:
                logOut();
                break;
            case R.id.flAccount:
                SetAccountBindActivity.start(this);
                break;
            case R.id.btCancel:
                cancelAccount();
                break;
            default:
                break;
        }
    }


    private void cancelAccount(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_acct_cancel);
        // A transparent window background means only the dialog layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Button btn_cancel = dialog.findViewById(R.id.btCancel);
        Button btn_ok = dialog.findViewById(R.id.btConfirm);

        btn_cancel.setOnClickListener(v -> dialog.dismiss());

        btn_ok.setOnClickListener(v -> { //注销账号点击事件
            // The request is sent only when confirm is pressed, and the dialog stays open until
            // the call succeeds or fails.
            addDisposable(APIManage.getApi().cancelAccount()
                    .compose(RxThreadTransformer.applySchedulers())
                    .subscribeWith(new APIObservable<Object>() {
                        @Override
                        public void onSucceed(Object response) {
                            // Order on success: the stored preferences and device id are cleared,
                            // LoginActivity is started, this activity is finished, and then the
                            // dialog is dismissed.
                            SharedPreferencesUtils.clearAll();
                            SharedPreferencesUtils.clearDeviceId();
                            LoginActivity.start(MySetPageActivity.this);
                            MySetPageActivity.this.finish();
                            if (dialog != null){
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            // Keeps the base failure handling, then closes the dialog; the stored
                            // data are left unchanged.
                            super.onFailure(errMessage);
                            if (dialog != null){
                                dialog.dismiss();
                            }
                        }
                    }));

        });
    }

    private void logOut() {
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.setContentView(R.layout.dialog_loginout_layout);
        dialog.show();

        Button btn_cancel = dialog.findViewById(R.id.bt_cancel);
        Button btn_ok = dialog.findViewById(R.id.bt_confirm);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Confirm logs out locally without a server call: it clears the stored preferences and
        // device id, opens LoginActivity, finishes this screen and closes the dialog.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录点击事件
                SharedPreferencesUtils.clearAll();
                SharedPreferencesUtils.clearDeviceId();
                LoginActivity.start(MySetPageActivity.this);
                finish();
                dialog.dismiss();
            }
        });
    }

    private void cleanCache(){
        // Deletes each top-level entry of the cache directory together with its contents, leaving
        // the directory itself; the toast is shown once, after the loop.
        for (File file : getCacheDir().listFiles()) FilesKt.deleteRecursively(file);
        showToast(getString(R.string.text_toast_clean_success));
    }
}
