/*
 * Shows the result of a Bluetooth pairing attempt as one of three panels, chosen by the isLayout
 * extra: 0 for success, 1 for a link timeout and 2 for a search with no result. The dtype extra
 * picks the no-result panel, the device icon and the default device name. initView binds the views
 * and, in the success case, writes a payload from BtDeviceProtocol to the selected device.
 * initData reads the fields initView set and switches panel visibility and titles. From the
 * success panel the user can rename the device on the server, and on success the app returns to
 * MainActivity.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.DeviceUpdateBean;
import com.brinovel.chuangying.utils.BtDeviceProtocol;
import com.brinovel.chuangying.utils.BtUtil;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.UUID;

/**
 *
 *  class的用处：连接失败返回的界面
 *               连接成功返回的界面
 *
 * */
public class BtSuccessFailureMryActivity extends BaseActivity {

    private ConstraintLayout clSuccess;
    private ConstraintLayout clNoResult;
    private ConstraintLayout clFailure;
    private TextView tvTitle;
    private TextView tvNoResultText;
    private EditText edAlterName;
    private ConstraintLayout clCause;
    /**
     * Which result panel to show: 0 success, 1 timeout, 2 no result. Any other value leaves every
     * panel as the layout defines it.
     */
    private int isLayout;
    private String deviceNameS;
    private int deviceIdS;
    private String getDeviceName;
    private ImageView ivDeviceIc;
    /**
     * Device type code from the launching Intent. It selects the layout variants, the icon and the
     * default name, and it is sent with the rename request.
     */
    private int dtype;

    /**
     * Both extras are always written here, so a launch through this method never falls back to the
     * getIntExtra defaults in initView.
     */
    public static void start(Context context, int isLayout, int dtype) {
        Intent intent = new Intent(context, BtSuccessFailureMryActivity.class);
        intent.putExtra("isLayout", isLayout);
        intent.putExtra("dtype", dtype);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        isLayout = getIntent().getIntExtra("isLayout",0);
        dtype = getIntent().getIntExtra("dtype",1);
        tvTitle = findViewById(R.id.tvTitle);
        tvNoResultText = findViewById(R.id.tvTextE);
        /**连接成功的界面**/
        edAlterName = findViewById(R.id.edAlterName);
        clSuccess = findViewById(R.id.clSuccess);
        clFailure = findViewById(R.id.clFailure);
        // dtype 2 and every code not listed here share clNoResult1. Codes 6 and 8 share
        // clNoResult3, and only 8 also replaces its text with the c8 string.
        if (dtype==2) {
            clNoResult = findViewById(R.id.clNoResult1);
        } else if (dtype==3) {
            clNoResult = findViewById(R.id.clNoResult2);
        } else if (dtype == 6) {
            clNoResult = findViewById(R.id.clNoResult3);
        } else if (dtype == 8) {
            clNoResult = findViewById(R.id.clNoResult3);
            tvNoResultText.setText(R.string.text_no_result_c8);
        }
        else{
            clNoResult = findViewById(R.id.clNoResult1);
        }




        clCause = findViewById(R.id.clCause);
        dtype = getIntent().getIntExtra("dtype",0);
        // The default icon is used for every dtype other than 3, 6, 8 and 9. Only the success case
        // makes it visible in initData.
        int iconId = R.id.ivDeviceIc;
        if (dtype==3){
            iconId = R.id.ivDeviceIcBNeck;
        } else if (dtype==6) {
            iconId = R.id.ivDeviceIcBHair;
        } else if(dtype==8){
            iconId = R.id.ivDeviceIcBWarm;
        } else if(dtype == 9){
            iconId = R.id.ivDeviceIcBYY;
        }
        ivDeviceIc = findViewById(iconId);
        // edAlterName is registered too, but onClick has no case for it, so a tap on it falls to
        // default and does nothing.
        setOnClickListener(R.id.ivBack, R.id.edAlterName, R.id.btBackMina, R.id.btAnewLink,R.id.btCustomerService1, R.id.btCustomerService2, R.id.btCustomerService3);
        // 连接成功界面时调用的方法
        if (isLayout==0){
            // The device write goes out once per initView, that is, each time the activity is
            // created with isLayout 0, before the user has done anything.
            ConnectOk();
        }
    }

    @Override
    public void initData() {
        // Starts from the mry name. dtype 3, 6, 8 and 9 swap in their own full names, so dtype 2
        // and unknown codes keep the mry name.
        String deviceName = getString(R.string.text_dvc_name_full_mry);
        if (dtype==3){
            deviceName = getString(R.string.text_dvc_name_full_mjy);
        } else if (dtype==6) {
            deviceName = getString(R.string.text_dvc_name_full_mhy);
        } else if (dtype == 8) {
            deviceName = getString(R.string.text_dvc_name_full_nfy);
        } else if (dtype == 9) {
            deviceName = getString(R.string.text_dvc_name_full_byy);
        }
        switch (isLayout) {
            case 0:
                // Success: the editable name field is prefilled with the name chosen above, and
                // the device icon is shown.
                clSuccess.setVisibility(View.VISIBLE);
                clFailure.setVisibility(View.GONE);
                clNoResult.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.text_connect_success_dvc));
                ivDeviceIc.setVisibility(View.VISIBLE);
                edAlterName.setText(deviceName);
                break;
            // Timeout and no-result only switch panels and titles. The icon keeps the visibility
            // the layout gives it.
            case 1:
                clSuccess.setVisibility(View.GONE);
                clFailure.setVisibility(View.VISIBLE);
                clNoResult.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.text_device_link_Timeout));
                break;
            case 2:
                clSuccess.setVisibility(View.GONE);
                clFailure.setVisibility(View.GONE);
                clNoResult.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.text_bt_search));
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_failure_mry;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;
            // Submits the edited name. The page closes only once the server accepts it.
            case R.id.btBackMina:
                amendDeviceNameS();
                break;
            // Returns to device search and closes this page so it does not stay beneath the new
            // search.
            case R.id.btAnewLink:
                BtSearchActivity.start(this);
                finish();
                break;
            // All three customer-service buttons behave alike: they close this page and open the
            // customer service screen.
            case R.id.btCustomerService1:
            case R.id.btCustomerService2:
            case R.id.btCustomerService3:
                finish();
                HomeCustomerServiceActivity.start(this);
                break;
            default:
                break;
        }

    }

    /**
     * Writes the payload only on API 21 and above. On older versions nothing is sent and mWriteRsp
     * is never called.
     */
    private void ConnectOk() {
        byte[] payload = BtDeviceProtocol.getBNeckSetTimePayload();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BtUtil.getInstance().write(AppData.Get().selectedDeviceNo, payload, mWriteRsp);
        }
    }

    /**
     * Only logs the outcome of the write from ConnectOk. A failure is not shown to the user, and
     * the page stays as it is.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            if (code == Code.REQUEST_SUCCESS) {
                Log.e("====", "数据发送成功！");

            } else {
                Log.e("====", "数据发送失败！code：" + Code.toString(code));
            }
        }
    };

    //修改手机/设备名称
    private void amendDeviceNameS() {
        // Kept in a field so the success callback can log the name that was sent.
        getDeviceName = edAlterName.getText().toString();
        // Only a zero-length string is rejected with a toast, and then no request is made. Any
        // other text, including spaces alone, is sent as typed together with dtype through
        // MryNewName, with its threads set by RxThreadTransformer and the subscription handed to
        // addDisposable.
        if (getDeviceName.isEmpty()) {
            showToast(getString(R.string.text_toast_check_name));
            return;
        }else {
            //修改 手机 设备名称
            addDisposable(APIManage.getApi().MryNewName(getDeviceName,dtype)
                    .compose(RxThreadTransformer.applySchedulers())
                    .subscribeWith(new APIObservable<DeviceUpdateBean>() {
                        // On success the user is taken to MainActivity and this page finishes.
                        @Override
                        public void onSucceed(DeviceUpdateBean update) {
                            Log.d("====", "设备名修改成功："+getDeviceName);
                            //跳回home
                            MainActivity.start(BtSuccessFailureMryActivity.this);
                            finish();
                        }

                        // On failure the base handler runs first, then the failure is logged and
                        // the user stays on this page to try again.
                        @Override
                        public void onFailure(String msg) {
                            super.onFailure(msg);
                            Log.d("====", "设备名修改失败");
                        }
                    }));
        }
    }
    // 注册通知监听(监听蓝牙返回数据)
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, final byte value[]) {
            // 处理监听收到的数据包
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 显示接收的数据value
                    String receiveDataHex = ByteUtils.byteToString(value).toLowerCase();
                    Log.e("====", "接收蓝牙数据:" + receiveDataHex + "，Length：" + receiveDataHex.length());
                    sendBroadcast(new Intent("BROADCAST_RECVPIPE")
                            .putExtra("BROADCAST_RECVPIPE", value));
                }
            });
        }

        @Override
        public void onResponse(int code) {
        }
    };
}
