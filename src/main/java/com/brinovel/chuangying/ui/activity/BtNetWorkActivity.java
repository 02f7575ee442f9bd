/*
 * Shows an image for the device type passed in the deviceType extra and stores that type in
 * AppData. It asks for location and, on Android 12 and above, Bluetooth permissions, and opens the
 * Bluetooth search screen from Next once Bluetooth is on. If a permission result contains any
 * denial, the screen closes.
 */
package com.brinovel.chuangying.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.utils.BtUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BtNetWorkActivity extends BaseActivity {

    private int devices;

    private int mDeviceType = 0;

    private ImageView ivDeviceIc;

    /**
     * BtDeviceSelectActivity passes 1, 2 or 3, but initView also has images for types 6 and 9.
     */
    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, BtNetWorkActivity.class);
        intent.putExtra("deviceType", deviceType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bt_network;
    }

    @Override
    public void initView() {
        ivDeviceIc = findViewById(R.id.ivDeviceIc);
        ivDeviceIc.setBackgroundResource(devices);
        setOnClickListener(R.id.ivBack, R.id.btNext);

        // Any other code, including the default 0 for a missing extra, sets no image but is still
        // stored in AppData.
        mDeviceType = getIntent().getIntExtra("deviceType", 0);
        if (mDeviceType == 1) {
            ivDeviceIc.setImageResource(R.mipmap.iocn_bt_device_ic);
        } else if (mDeviceType == 2) {
            ivDeviceIc.setImageResource(R.mipmap.mry_12);
        } else if (mDeviceType == 3) {
            ivDeviceIc.setImageResource(R.mipmap.bneck_12);
        } else if (mDeviceType == 6) {
            ivDeviceIc.setImageResource(R.mipmap.sp3_bhair_net);
        } else if (mDeviceType == 9) {
            ivDeviceIc.setImageResource(R.mipmap.byy_net);
        }
        AppData.Get().mSelectDevice = mDeviceType;
    }

    @Override
    public void initData() {
        showLocationPermissionIfNeeded();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btNext:
                initLink();
                break;
        }
    }

    /**
     * Serves as the code for the Bluetooth enable request and for the first location permission
     * request. onRequestPermissionsResult does not check the code.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    private void initLink() {

        // Any exception from the Bluetooth check or the enable intent is only logged, so the tap
        // shows nothing.
        try {
            if (BtUtil.getInstance().getPhoneBtState()) {
                BtSearchActivity.start(this);
            } else {
                showToast(getString(R.string.text_toast_openbt));
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        } catch (Exception e) {
            Log.v("Blooth", "Open Error");
        }
    }

    /**
     * Requests location again if either location permission is missing. On Android 12 (S) and
     * above, it then asks with code 2 for whichever of BLUETOOTH_CONNECT and BLUETOOTH_SCAN are
     * still missing.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    REQUEST_ENABLE_BT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN);
            }
            if (!permissions.isEmpty()) ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 2);
        }
    }


    /**
     * Entry point from initData. If either location permission is missing, the rationale dialog
     * comes first; only when both are granted does it go straight to checkPermission.
     */
    private void showLocationPermissionIfNeeded() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showCustomRationaleDialog();
        } else {
            checkPermission();
        }
    }

    // 自定义权限说明对话框
    private void showCustomRationaleDialog() {
        // Continue requests location; Cancel only closes the dialog, so the screen stays open
        // without location.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("需要位置权限")
                .setMessage("开启位置信息权限后，能够更方便的发现并添加网络中的设备")
                .setPositiveButton("继续", (dialog, which) -> requestLocationPermissions())
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .create()
                .show();
    }

    private void requestLocationPermissions() {

        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                2
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A single denial in any request shows a toast and closes the screen. An empty
        // grantResults skips the loop.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "请先授权权限", Toast.LENGTH_SHORT).show();

                finish();
                return;
            }
        }
        // A location grant from the dialog leads on to checkPermission for the Bluetooth
        // permissions. A result for the Bluetooth request alone holds no location entry, so the
        // chain stops there.
        if (Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) checkPermission();
    }
}
