/*
 * Sends the phone's Wi-Fi name and password to the selected Bluetooth device, then waits on the
 * server until that device reports it is online. A tap on the next button writes the credentials
 * in a format picked by APP.CurDevice. When the write succeeds, mWriteRsp broadcasts the sent
 * length and calls onUpdate, which asks the server for the device id by APP.Mac. With that id,
 * onRequestUpdate starts mRunnable, which polls runstatus every 1.5 s until it gets status 2, 3 or
 * 4 or times out. Each outcome opens BtSuccessFailureActivity with its own code and closes this
 * page, and onDestroy stops the polling.
 */
package com.brinovel.chuangying.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.DeviceUpdateBean;
import com.brinovel.chuangying.utils.BtUtil;
import com.brinovel.chuangying.utils.RxThreadTransformer;

public class BtWifiActivity extends BaseActivity {

    private EditText etWifiName;
    private EditText etWifiPs;
    private ImageView ivPswIc;
    /**
     * True while the password is shown as plain text. It starts false to match the concealed icon
     * set in initView.
     */
    private boolean isVisible;
    private Button btWifiNext;
    private ImageView ivBottomIc;
    private ProgressBar progressBar;
    private TextView warrText, setBt;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BtWifiActivity.class));
    }

    @Override
    public void initView() {
        etWifiName = findViewById(R.id.etWifiName);
        etWifiPs = findViewById(R.id.etWifiPs);
        ivPswIc = findViewById(R.id.ivPswIc);
        btWifiNext = findViewById(R.id.btWifiNext);
        progressBar = findViewById(R.id.progressBar);
        warrText = findViewById(R.id.warrText);
        setBt = findViewById(R.id.setBt);

        setOnClickListener(R.id.ivBack, R.id.btWifiNext, R.id.etWifiPs,
                R.id.progressBar, R.id.ivPswIc, R.id.setBt);
        // The password field starts masked, so the concealed icon and isVisible false must be set
        // together.
        ivPswIc.setBackgroundResource(R.mipmap.icon_psw_conceal);
        progressBar.setVisibility(View.GONE);
        etWifiName.setCursorVisible(false);
        // A name the system cannot read comes back as "<unknown ssid>" and is shown as 无, the same
        // placeholder getCurrentWifiName uses.
        String stringWifi = getCurrentWifiName(this);
        String shownWifiName = "<unknown ssid>".equals(stringWifi) ? "无" : stringWifi;
        etWifiName.setText(shownWifiName);
        etWifiPs.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        etWifiPs.setTransformationMethod(PasswordTransformationMethod.getInstance());
        setBt.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        // isWifiEnabled only tells whether the Wi-Fi radio is on, not which network is joined. The
        // hint therefore reflects the radio state at the time the page was created.
        if (isWifiOpened()) {
            //  当前网络wifi网络，黑色字体
            warrText.setTextColor(Color.BLACK);
            warrText.setText("请使用2.4G频段WiFi");
        } else {
            //红色字体 当前网络非wifi网络，请开启wifi
            warrText.setTextColor(Color.RED);
            warrText.setText("当前网络非WiFi模式，请开启WiFi");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bt_wifi;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btWifiNext:
                //没有连接wifi的时候不能点击
                if (!isWifiOpened()) {
                    showToast(getString(R.string.text_toast_connect_wifi));
                    return;
                }
                //显示进度条
                progressBar.setVisibility(View.VISIBLE);
                /**发送wifi到蓝牙设备**/
                if (APP.CurDevice == 7697) {
                    // 帧头 7b 79 03 + ssid长度 + ssid + 密码
                    byte[] sendData = new byte[3];
                    // Frame for device code 7697: three fixed header bytes, one byte with the SSID
                    // length, then the SSID bytes directly followed by the password bytes. For
                    // example, SSID "ab" and password "12" give 8 bytes: 7b 79 03 02 61 62 31 32.
                    sendData[0] = (byte) 0x7b;
                    sendData[1] = (byte) 0x79;
                    sendData[2] = (byte) 0x03;

                    String ssid = etWifiName.getText().toString();
                    String psw = etWifiPs.getText().toString();
                    // The length is counted in encoded bytes, not characters, so the device can
                    // split the SSID from the password. Because of the 0xff mask, a 256-byte SSID
                    // would be sent as length 0.
                    int ssidLength = ssid.getBytes().length;
                    String ssidPSW = ssid + psw;
                    // Size is 3 header bytes + 1 length byte + the bytes of the joined SSID and
                    // password.
                    byte[] sendByte = new byte[sendData.length + 1 + ssidPSW.getBytes().length];
                    sendByte[0] = sendData[0];
                    sendByte[1] = sendData[1];
                    sendByte[2] = sendData[2];
                    sendByte[3] = (byte) (0xff & ssidLength);
                    for (int i = 0; i < ssidPSW.getBytes().length; i++)
                        sendByte[4 + i] = ssidPSW.getBytes()[i];

                    // Stored so mWriteRsp can report its length in the BROADCAST_SEND_RESULT
                    // broadcast.
                    this.sendData = sendByte;
                    BtUtil.getInstance().write(AppData.Get().selectedDeviceNo, sendByte, mWriteRsp);

                    Log.v("test", "xx");
                } else if (APP.CurDevice == 3432) {
                    // Device code 3432 takes a text line instead: ssid "home" and password "pw"
                    // give "!%!%:ssid:home,pwd:pw,". Any other device code gets no write, yet the
                    // toast and listener below still run.
                    String wifiInfo = "!%!%:ssid:" + etWifiName.getText().toString() + ",pwd:" + etWifiPs.getText().toString() + ",";
                    sendData = wifiInfo.getBytes();
                    BtUtil.getInstance().write(AppData.Get().selectedDeviceNo, wifiInfo.getBytes(), mWriteRsp);
                }
                showToast(getString(R.string.text_toast_connect_wifi_ing));
                // Of the listener callbacks only disconnected does anything, and it only logs.
                BtUtil.getInstance().setMulBtListener(new BtUtil.MulBtListener() {
                    @Override
                    public void find(BluetoothDevice device) {

                    }

                    @Override
                    public void closeSearch() {

                    }

                    @Override
                    public void bonded(String mac) {

                    }

                    @Override
                    public void disconnected(String mac) {
                        Log.e("====", "断连BtWifi");
                    }
                });
                break;
            case R.id.ivPswIc:
                // Switches between masked and plain text. The icon, the transformation method and
                // the flag change together so they stay in step.
                if (isVisible) {
                    ivPswIc.setBackgroundResource(R.mipmap.icon_psw_conceal);
                    etWifiPs.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisible = false;
                } else {
                    ivPswIc.setBackgroundResource(R.mipmap.icon_psw_show);
                    etWifiPs.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisible = true;
                }
                break;
            case R.id.setBt:
                // Opens the system Wi-Fi settings only while Wi-Fi is off.
                if (!isWifiOpened()) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            default:
                break;
        }
    }

    // 获取当前连接的WiFi名称
    public String getCurrentWifiName(Activity context) {
        String ssid = "无";
        // Only API 27 (above O and below P) skips WifiManager and falls through to the
        // ConnectivityManager lookup below. Every other version returns from the else branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ssid = "无";
        } else {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ssid = connectionInfo.getSSID();
            } else {
                // From KitKat on, the SSID comes wrapped in double quotes, which are stripped
                // here.
                ssid = connectionInfo.getSSID().replace("\"", "");
            }
            return ssid;
        }
        // Reached only on API 27, where the active network's extra info is used as the name. If it
        // is not connected or has no extra info, the result stays 无.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.getExtraInfo() != null) {
                ssid = activeNetInfo.getExtraInfo().replace("\"", "");
            }
        }
        return ssid;

    }



    /**
     * Runs when the credential write finishes. Only success moves on to the server steps; a
     * failure is just logged, and the progress bar stays visible.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            if (code == Code.REQUEST_SUCCESS) {
                Log.e("====", "数据发送成功！");
                onUpdate();
                // BROADCAST_SEND_LENGTH is the byte count of the frame or text written in onClick.
                sendBroadcast(new Intent("BROADCAST_SEND_RESULT")
                        .putExtra("BROADCAST_SEND_RESULT", true)
                        .putExtra("BROADCAST_SEND_LENGTH", sendData.length));
            } else {
                Log.e("====", "数据发送失败！code：" + Code.toString(code));
            }
        }
    };
    /**
     * Last payload written. It is set in onClick before the write and read by mWriteRsp.
     */
    byte[] sendData;

    /**
     * 请求更新设备信息
     */
    private void onUpdate() {
        // Asks the server about the device identified by APP.Mac. The returned id is needed before
        // runstatus can be polled.
        addDisposable(APIManage.getApi().update(APP.Mac)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<DeviceUpdateBean>() {
                    @Override
                    public void onSucceed(DeviceUpdateBean update) {
                        //更新当前查询状态设备的id
                        APP.deviceId = Integer.parseInt(update.deviceId);
                        Log.v("=====", "绑定成功:" + update.deviceId);
                        onRequestUpdate();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // If the update request fails, the flow ends on BtSuccessFailureActivity
                        // with code 1 and this page closes.
                        BtSuccessFailureActivity.start(BtWifiActivity.this, 1);
                        finish();
                    }
                }));
    }

    /**
     * Counts status queries. It is not reset in onRequestUpdate, so a second start continues from
     * the earlier count.
     */
    private int countDown = 0;//倒计时计数器
    private Handler mHandler = new Handler();

    /**
     * Each run sends one query, then reschedules itself 1.5 s later. With countDown starting at 0,
     * 31 queries go out. The 32nd run, about 1 s + 31 × 1.5 s = 47.5 s after start, opens code 2
     * instead of querying.
     */
    Runnable mRunnable = new Runnable() {
        //启动后定时向服务器请求设备在线状态，直到在线或者失败
        @Override
        public void run() {
            //超时机制
            if (countDown > 30) {
                //超时跳转连接失败界面
                BtSuccessFailureActivity.start(BtWifiActivity.this, 2);
                finish();
                return;
            }
            //向服务器请求状态
            onGetRunStatus();
            // The count rises as soon as the query is sent, not when its answer returns, so
            // answers may arrive after later runs have started.
            countDown++;
            Log.v("wifiActivity", "等设备上线==" + countDown);
            mHandler.postDelayed(this, 1500L);
        }
    };

    /************
     * 启动定时查询设备在线状态
     *************/
    private void onRequestUpdate() {
        // Removing any pending run first keeps only one polling chain alive if this is called more
        // than once.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000);
    }


    /**
     * 请求运行状态
     */
    private void onGetRunStatus() {
        addDisposable(APIManage.getApi().runstatus(APP.deviceId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Integer>() {
                    @Override
                    public void onSucceed(Integer status) {
                        Log.i("wifiactivity", "online status:" + status + ":countdown:" + countDown);
                        // Status 1 and any unlisted value keep polling. Statuses 2, 3 and 4 end it
                        // with code 0, and finishing leads to onDestroy, which removes the pending
                        // run.
                        switch (status) {
                            case 1:
                                //继续查询
                                break;
                            case 2:
                            case 3:
                            case 4:
                                //成功且结束轮询
                                BtSuccessFailureActivity.start(BtWifiActivity.this, 0);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed query does not stop polling; the timeout in mRunnable still
                        // applies.
                        super.onFailure(msg);

                    }
                }));
    }

    //检查wifi功能是否被开启
    private boolean isWifiOpened() {
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.isWifiEnabled();
    }


    /**
     * Removing the pending run stops the polling chain, so it cannot open another page after this
     * one is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出界面
        mHandler.removeCallbacks(mRunnable);
    }
}
