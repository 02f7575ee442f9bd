/*
 * Shows one of three result panels (success, connection timeout, no result), chosen by the
 * "isLayout" extra, and after a success lets the user rename the device before going to the main
 * screen. initView reads the extra and initData switches panels by it. Rename sends the typed name
 * with APP.deviceId to the server, and only a successful reply leaves the screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.presenter.AmendNameParameter;
import com.brinovel.chuangying.utils.RxThreadTransformer;

public class BtSuccessFailureActivity extends BaseActivity {

    private int deviceIdS;
    private ConstraintLayout clSuccess, clFailure, clNoResult,clCause;
    private EditText edAlterName;
    private String deviceNameS;
    private String getDeviceName;
    /**
     * A missing extra reads as 0, so the success panel is shown by default.
     */
    private int isLayout; //0 成功 1 失败（连接超时）2 失败（无结果）
    private ImageView ivDeviceIc;
    private TextView tvTitle;

    /**
     * isLayout must be 0, 1 or 2 for any panel to be switched.
     */
    public static void start(Context context, int isLayout) {
        Intent it = new Intent(context, BtSuccessFailureActivity.class);
        it.putExtra("isLayout", isLayout);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_failure;
    }

    @Override
    public void initView() {
        tvTitle=findViewById(R.id.tvTitle);
        edAlterName = findViewById(R.id.edAlterName);
        clSuccess = findViewById(R.id.clSuccess);
        clFailure = findViewById(R.id.clFailure);
        clNoResult = findViewById(R.id.clNoResult);
        clCause = findViewById(R.id.clCause);//文案提示
        ivDeviceIc=findViewById(R.id.ivDeviceIc);
        setOnClickListener(R.id.ivBack, R.id.btCustomerService, R.id.edAlterName, R.id.btBackMina, R.id.btAnewLink,R.id.btCustomerService);
        isLayout = getIntent().getIntExtra("isLayout", 0);
    }

    @Override
    public void initData() {
        // Values other than 0 to 2 change no panel and leave the title as it is in the layout.
        switch (isLayout) {
            case 0:
                clSuccess.setVisibility(View.VISIBLE);
                clNoResult.setVisibility(View.GONE);
                clFailure.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.text_connect_success_dvc));
                // The name field starts with a preset name that the user can edit before saving.
                edAlterName.setText(getString(R.string.text_dvc_name_full_mfy));
                break;
            case 1:
                clSuccess.setVisibility(View.GONE);
                clNoResult.setVisibility(View.GONE);
                clFailure.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.text_device_link_Timeout));
                break;
            case 2:
                clSuccess.setVisibility(View.GONE);
                clNoResult.setVisibility(View.VISIBLE);
                clFailure.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.text_bt_search));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btCustomerService:
                finish();
                // The current screen is finished first, then the customer service screen is
                // opened.
                HomeCustomerServiceActivity.start(BtSuccessFailureActivity.this);
                break;
            case R.id.btAnewLink:
                // Retrying reopens the search screen, which starts a new scan when it resumes.
                BtSearchActivity.start(BtSuccessFailureActivity.this);
                finish();
                break;
            case R.id.btBackMina:
                 // The screen stays open until the rename request succeeds.
                 amendDeviceNameS();
                break;
        }
    }

    /**
     * An empty name only shows a toast and sends nothing. Otherwise the request carries
     * APP.deviceId as a string; success opens MainActivity and closes this screen, and failure is
     * only logged, so the user can edit the name and retry.
     */
    private void amendDeviceNameS() {

        getDeviceName = edAlterName.getText().toString();
        if (getDeviceName.isEmpty()) {
            showToast(getString(R.string.text_incorrect_devicename));
        }else {
            AmendNameParameter  amendNameParameter = new AmendNameParameter(String.valueOf(APP.deviceId), getDeviceName);
            addDisposable(APIManage.getApi().amendDeviceName(amendNameParameter).compose(RxThreadTransformer
                    .applySchedulers()).subscribeWith(new APIObservable<Object>() {
                @Override
                public void onSucceed(Object data) {
                    Log.d("====", "设备名修改成功："+getDeviceName);
                    MainActivity.start(BtSuccessFailureActivity.this);
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    Log.d("====", "设备名修改失败");
                }
            }));
        }
    }
}
