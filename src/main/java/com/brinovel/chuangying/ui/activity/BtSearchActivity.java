/*
 * Scans for Bluetooth devices whose name contains the model string for the device type chosen in
 * AppData, lists them, and connects to the one the user taps. A successful connection runs in this
 * order: request an MTU, pick the GATT service and characteristics by UUID group, subscribe to
 * notifications, post an EventBus event, then either open the Wi-Fi setup screen or bind the
 * device on the server. The chosen device, service and characteristics go into static fields, and
 * incoming notifications are filtered against them. Scanning runs from onResume until onPause, and
 * the result screens are reached from the connection, binding and no-result paths.
 */
package com.brinovel.chuangying.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.brinovel.chuangying.ClientManager;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.DeviceUpdateBean;
import com.brinovel.chuangying.model.EventBean;
import com.brinovel.chuangying.ui.adapter.BtListAdapter;
import com.brinovel.chuangying.utils.BNeckToolUtil;
import com.brinovel.chuangying.utils.BtDeviceProtocol;
import com.brinovel.chuangying.utils.BtUtil;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BtSearchActivity extends BaseActivity{

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Rows shown by the adapter, which holds this same list; filled together with macAddressList
     * so the address list can reject repeated scan results.
     */
    private List<BluetoothDevice> mBluetoothDeviceList = new ArrayList();
    private List<String> macAddressList = new ArrayList<>();//Mac地址数据
    private BtListAdapter adapter;
    /**
     * Last device the user tapped, set before any connection attempt.
     */
    public static BluetoothDevice bluetoothDevice;
    /**
     * Copied from AppData in initView; it selects mDeviceStr and serviceUuid.
     */
    private int mDeviceType = 0;
    private String mDeviceStr = "";
    /**
     * Filled by getProFileInfo from the connected device's GATT profile; mNotifyRsp compares
     * incoming notifications against mService and mCharacterRead.
     */
    public static UUID mService, mCharacterRead, mCharacterWrite;
    /**
     * null lets getProFileInfo accept the 7697 service group; types 2 and 3 set it to the MRY
     * service string, which turns that branch off.
     */
    private String serviceUuid = "";

    /**
     * Service group checked first in getProFileInfo; it has separate read and write
     * characteristics.
     */
    private final String UUID_BY_SERVER_3432 = "0000fff0-0000-1000-8000-00805f9b34fb";
    private final String UUID_BY_READ_3432 = "0000fff1-0000-1000-8000-00805f9b34fb";
    private final String UUID_BY_WRITE_3432 = "0000fff2-0000-1000-8000-00805f9b34fb";

    /**
     * These strings differ from the MRY ones only in letter case, and matching uses
     * equalsIgnoreCase, so a service in this group is taken as 7697 only while serviceUuid is null
     * and falls to the MRY branch otherwise.
     */
    private final String UUID_BY_SERVER_7697 = "000000FF-0000-1000-8000-00805f9b34fb";
    private final String UUID_BY_READ_7697 = "0000FF01-0000-1000-8000-00805f9b34fb";
    private final String UUID_BY_SERVER_MRY = "000000FF-0000-1000-8000-00805F9B34FB";
    private final String UUID_BY_READ_MRY = "0000FF01-0000-1000-8000-00805F9B34FB";

    /**
     * No extras are passed; the device type is read from AppData instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BtSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bt_search;
    }

    @Override
    public void initView() {
        progressBar = findViewById(R.id.progressBar);
        recyclerView=findViewById(R.id.recyclerView);
        adapter=new BtListAdapter(mBluetoothDeviceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);

        setOnClickListener(R.id.ivBack,R.id.tvNoResult,R.id.tvBtText,R.id.progressBar);
        mDeviceType = AppData.Get().mSelectDevice;
        // Maps the type to a name fragment and service setting; types not listed here keep an
        // empty fragment and a null serviceUuid.
        if(mDeviceType == 1){
            mDeviceStr = "CY1002A";
            serviceUuid = null;
        }else if(mDeviceType == 2){
            mDeviceStr = "CY1003";
            serviceUuid = UUID_BY_SERVER_MRY;
        }else if(mDeviceType == 3){
            mDeviceStr = "CY1006";
            serviceUuid = UUID_BY_SERVER_MRY;
        } else if(mDeviceType == 6){
            mDeviceStr = "CY1010";
            serviceUuid = null;
        } else if(mDeviceType == 8){
            mDeviceStr = "CY1002G";
            serviceUuid = null;
        } else if(mDeviceType == 9){
            mDeviceStr = "CY1018A";
            serviceUuid = null;
        }

        // find is called for each scan result; bonded and disconnected report by address.
        BtUtil.getInstance().setMulBtListener(new  BtUtil.MulBtListener() {
            @Override
            public void find(BluetoothDevice device) {

                // An address already listed is skipped so repeated advertisements do not add
                // duplicate rows.
                if(macAddressList.contains(device.getAddress()))  return;

                device.getName();

                // Unnamed devices are never listed; for type 2, for example, only names containing
                // "CY1003" are added.
                if(device.getName() != null && device.getName().contains(mDeviceStr)){
                    macAddressList.add(device.getAddress());
                    mBluetoothDeviceList.add(device);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void bonded(String address) {
                Log.e("search activity","bonded:"+address);
                // Only types 2 and 3 get the set-time payload, which is posted to the main looper
                // with a 1 ms delay and then sent to the bonded address.
                if(AppData.Get().mSelectDevice == 2 || AppData.Get().mSelectDevice == 3){
                    byte[] settime = BtDeviceProtocol.getBNeckSetTimePayload();
                    Log.e("search activity","send settime:"+address);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> BtUtil.getInstance().send(address, settime), 1);
                }

            }

            @Override
            public void disconnected(String address) {
                Log.e("====","断连BtSearch");
            }

            @Override
            public void closeSearch() {

            }
        });


        adapter.setOnItemClick(new BtListAdapter.OnItemClick() {
            @Override
            public void onItemClick(BluetoothDevice device) {
                bluetoothDevice = device;
                // The status listener is registered before connecting, so it is in place for the
                // first status change.
                ClientManager.getClient().registerConnectStatusListener(device.getAddress(), mConnectStatusListener);

                AppData.Get().selectedDeviceNo = device.getName();
                // Two connections are started: this one drives the profile, MTU and notification
                // setup, and connectMul hands the same device to BtUtil.
                connectDevice(device);
                BtUtil.getInstance().connectMul(device);
                progressBar.setVisibility(View.VISIBLE);
                // Takes the name from index 7 up to index 19, or to the end of the name if that
                // comes first; a 15-character name gives indices 7 to 14, which is 8 characters.
                APP.Mac=device.getName().substring(7,Math.min(19,device.getName().length()));
            }
        });
    }

    /**
     * Only logs status changes; it does not change what the screen shows.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.e("====", String.format("DeviceDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));

        }
    };

    /**
     * Connects with up to 3 retries of 20 s each and up to 3 service-discovery retries of 10 s
     * each, then either sets up the channel or reports failure.
     */
    private void connectDevice(BluetoothDevice device) {

        BleConnectOptions mOptions = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();

        ClientManager.getClient().connect(device.getAddress(), mOptions, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {

                BluetoothLog.v(String.format("profile:\n%s", data));
                // Only code 0 takes the success path; any other code disconnects and shows the
                // failure screen.
                if (code == 0) {
                    Log.e("====","连接成功，获取并绑定通道");
                    // getProFileInfo runs right away without waiting for the MTU reply, which
                    // mMtuResponse only logs.
                    ClientManager.getClient().requestMtu(device.getAddress(), 100, mMtuResponse);
                    getProFileInfo(data,device);

                    EventBean eventBean = new EventBean();
                    eventBean.setState("CONNECT_BLUETOOTH");
                    eventBean.setInfo(device.getName());
                    EventBus.getDefault().post(eventBean);

                    // Type 1 goes on to Wi-Fi setup, types 2, 3, 6, 8 and 9 bind on the server,
                    // and any other type stops after the event is posted.
                    if (AppData.Get().mSelectDevice == 1){
                        progressBar.setVisibility(View.INVISIBLE);
                        BtWifiActivity.start(BtSearchActivity.this);
                    }else if (AppData.Get().mSelectDevice == 2 || AppData.Get().mSelectDevice == 3||AppData.Get().mSelectDevice==6||AppData.Get().mSelectDevice==8||AppData.Get().mSelectDevice==9){
                        onUpdate();
                    }
                } else {
                    // Switched to the UI thread because it starts an activity and finishes this
                    // one; result code 1 selects the failure layout.
                    runOnUiThread(() -> {
                        Log.e("BlueDeviceListActivity","连接失败，code："+ Code.toString(code));
                        ClientManager.getClient().disconnect(device.getAddress());
                        BtSuccessFailureMryActivity.start(BtSearchActivity.this, 1,AppData.Get().mSelectDevice);
                        finish();
                    });

                }

            }
        });
    }

    /**
     * Sends APP.Mac, set when the item was tapped, with the device type to MryBind; success opens
     * the result screen with 0, and failure shows a toast and opens it with 1. The subscription is
     * registered with addDisposable.
     */
    private void onUpdate(){
        int mSelectDevice = AppData.Get().mSelectDevice;
        addDisposable(APIManage.getApi().MryBind(APP.Mac,mSelectDevice).compose(RxThreadTransformer.applySchedulers()).subscribeWith(new APIObservable<DeviceUpdateBean>() {
            @Override
            public void onSucceed(DeviceUpdateBean data) {
                Log.v("=====","美容仪绑定成功:");
                BtSuccessFailureMryActivity.start(BtSearchActivity.this, 0,AppData.Get().mSelectDevice);

            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                runOnUiThread(() ->{
                    showToast(getString(R.string.text_toast_bind_error));
                    BtSuccessFailureMryActivity.start(BtSearchActivity.this, 1,AppData.Get().mSelectDevice);
                });
            }
        }));
    }

    /**
     * Logs the granted MTU; a failed request is ignored.
     */
    private final BleMtuResponse mMtuResponse = new BleMtuResponse() {
        @Override
        public void onResponse(int code, Integer data) {
            if (code == 0) {
                Log.e("====","request mtu success, MTU = " + data);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvNoResult:
                // Type 1 uses the result screen without a device type and the other listed types
                // use the MRY one, both with code 2 for no result; this screen closes in either
                // case.
                if (AppData.Get().mSelectDevice == 1){
                    BtSuccessFailureActivity.start(BtSearchActivity.this, 2);
                }else if (AppData.Get().mSelectDevice == 2 || AppData.Get().mSelectDevice == 3||AppData.Get().mSelectDevice==6||AppData.Get().mSelectDevice==8||AppData.Get().mSelectDevice==9){
                    BtSuccessFailureMryActivity.start(BtSearchActivity.this,2,AppData.Get().mSelectDevice);
                }
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume(){

        super.onResume();
        Log.i("btsearch", "onResume: ");
        // Each resume clears the list and starts a fresh scan, so results never carry over from an
        // earlier visit.
        initScanDevice();
    }

    @Override
    public void onPause(){

        super.onPause();
        Log.i("btsearch", "onPause: ");
        dinitScanDevice();

    }

    @Override
    public void initData() {
    }

    //开启蓝牙扫描
    private void initScanDevice(){
        // With the phone's Bluetooth off, only a toast is shown: the old list stays and no scan
        // starts.
        if(!BtUtil.getInstance().getPhoneBtState()){
            showToast(getString(R.string.text_toast_openbt_first));
        }else {
            // Both lists are cleared together so the duplicate filter stays in step with the rows
            // shown.
            mBluetoothDeviceList.clear();
            macAddressList.clear();
            adapter.notifyDataSetChanged();
            if(serviceUuid == null){
                // The scan is given 30*10*1000 = 300000.
                BtUtil.getInstance().scan(30*10*1000);
            }else{
                BtUtil.getInstance().scan(30*10*1000);
            }

        }
    }
    //停止扫描
    private void dinitScanDevice(){
        BtUtil.getInstance().closeScan();
    }

    //根据UUID不同确定不同的设备
    private void getProFileInfo(BleGattProfile data,BluetoothDevice device) {

        boolean state = false;
        for (BleGattService service : data.getServices()) {
            if (service.getUUID().toString().equalsIgnoreCase(UUID_BY_SERVER_3432)) {
                mService = service.getUUID();
                APP.CurDevice = 3432;
                // In this group the loop runs over every characteristic so it can find both the
                // read and the write one.
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().equalsIgnoreCase(UUID_BY_READ_3432)) {
                        mCharacterRead = character.getUuid();
                        ClientManager.getClient().notify(device.getAddress(), mService, mCharacterRead, mNotifyRsp);
                    } else if (character.getUuid().toString().equalsIgnoreCase(UUID_BY_WRITE_3432)) {
                        mCharacterWrite = character.getUuid();
                    }
                }
                state = true;
                break;
            }else if (serviceUuid == null && service.getUUID().toString().equalsIgnoreCase(UUID_BY_SERVER_7697)) {
                APP.CurDevice = 7697;
                mService = service.getUUID();
                // Here one characteristic serves for both read and write, and the search stops at
                // the first match.
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().equalsIgnoreCase(UUID_BY_READ_7697)) {
                        mCharacterRead = character.getUuid();
                        ClientManager.getClient().notify(device.getAddress(), mService, mCharacterRead, mNotifyRsp);
                        mCharacterWrite = character.getUuid();
                        break;
                    }
                }
                state = true;
                break;
            }else if (service.getUUID().toString().equalsIgnoreCase(UUID_BY_SERVER_MRY)) {
                APP.CurDevice = 100;
                mService = service.getUUID();
                for (BleGattCharacter character : service.getCharacters()) {
                    if (character.getUuid().toString().equalsIgnoreCase(UUID_BY_READ_MRY)) {
                        mCharacterRead = character.getUuid();
                        ClientManager.getClient().notify(device.getAddress(), mService, mCharacterRead, mNotifyRsp);
                        mCharacterWrite = character.getUuid();
                        break;
                    }
                }
                state = true;
                break;
            }else {
                Log.v("------",service.getUUID().toString());
            }
        }

        //未找到UUID
        if (!state) {
            ClientManager.getClient().disconnect(device.getAddress());
        }

        if (!state) {
            ClientManager.getClient().disconnect(device.getAddress());
        }

        if (!state) {
            ClientManager.getClient().disconnect(device.getAddress());
        }
    }

    /**
     * Drops notifications from any other service or characteristic; matching ones are handled on
     * the UI thread.
     */
    private final  BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            if (service.equals(mService)) {//当前的后台服务
                if (character.equals(mCharacterRead)) {//当前的后台特征

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The hex text is used only for the log; the raw bytes are what get
                            // forwarded.
                            String lastRecv = ByteUtils.byteToString(value).toLowerCase();
                            Log.e("==bt==","接收蓝牙数据:"+lastRecv+"，Length："+ lastRecv.length());
                            // 通过广播分发数据
                            sendBroadcast(new Intent("BROADCAST_RECVPIPE").putExtra("BROADCAST_RECVPIPE", value));
                            BNeckToolUtil.getBreathData(value);
                        }
                    });

                }
            }

        }

        @Override
        public void onResponse(int code) {

        }
    };
}
