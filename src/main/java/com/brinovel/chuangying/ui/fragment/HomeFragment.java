/*
 * Shows the home list of the user's bound devices merged with a fixed catalogue of device types,
 * and sends each tap to the matching info-card, operation or product screen. The server device
 * list is reloaded on resume, on idle scrolling, on some Bluetooth disconnects and when a
 * heartbeat goes stale; for Bluetooth types the fragment connects through BtUtil scanning plus
 * classic discovery. Heartbeat notifications update row status and release taps that were waiting
 * for a live device, and the type 1 device is polled for run status every few seconds. On init it
 * also checks for a newer app build, downloads the APK on a background thread, checks that its
 * package and signature match this app and opens the system installer. The state these paths share
 * is dataList, which the adapter displays directly, mDeviceName, which holds the device numbers to
 * connect, and waits, which holds the deferred tap actions.
 */
package com.brinovel.chuangying.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseFragment;
import com.brinovel.chuangying.base.BasicBean;
import com.brinovel.chuangying.model.ApkUpateInfo;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.GetUserListBean;
import com.brinovel.chuangying.model.MryBreathBean;
import com.brinovel.chuangying.model.MryUserInfoBean;
import com.brinovel.chuangying.model.UserInfoBean;
import com.brinovel.chuangying.ui.activity.DeviceMiddlePage;
import com.brinovel.chuangying.ui.activity.HomeBHlkSimpleOperationActivity;
import com.brinovel.chuangying.ui.activity.HomeBNeckOperationActivity;
import com.brinovel.chuangying.ui.activity.HomeMryOperationActivity;
import com.brinovel.chuangying.ui.activity.HomeOperationActivity;
import com.brinovel.chuangying.ui.activity.InfoCardAbdomenActivity;
import com.brinovel.chuangying.ui.activity.InfoCardBHairActivity;
import com.brinovel.chuangying.ui.activity.InfoCardBNeckActivity;
import com.brinovel.chuangying.ui.activity.InfoCardMryActivity;
import com.brinovel.chuangying.ui.activity.RunSettingPageActivity;
import com.brinovel.chuangying.ui.activity.SimpleImageListActivity;
import com.brinovel.chuangying.ui.adapter.GetUserListBeanAdapter;
import com.brinovel.chuangying.utils.BNeckToolUtil;
import com.brinovel.chuangying.utils.BtDeviceProtocol;
import com.brinovel.chuangying.utils.BtUtil;
import com.brinovel.chuangying.utils.JMiscHelper;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.SharedPreferencesUtils;
import com.brinovel.chuangying.utils.ToolUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HomeFragment extends BaseFragment {

    private static final String TAG = HomeFragment.class.getSimpleName();


    private Context mContext;
    /**
     * Handle returned by JMiscHelper.setInterval in checkBleDeviceHb. It is null when no heartbeat
     * check is scheduled, and cleanBleHbCheck clears it in onPause.
     */
    private Long hbInterval;

    /**
     * Milliseconds between run-status polls for the type 1 device. Each poll schedules the next
     * one from both its success and its failure callback.
     */
    private final static int mfyCheckDelay= 4000;

    /**
     * tryStartScan returns early while this is true, so no rescan is posted after onPause.
     */
    private boolean isPause = false;//界面离开置为true，本界面逻辑可对该字段进行判断做操作拦截

    /**
     * Recomputed on every device list response. The location permission flow runs only when this
     * is true.
     */
    private boolean hasBleDevice = false;
    /**
     * Makes registerReceiver and unregisterReceiver idempotent for searchDevices. Android throws
     * IllegalArgumentException when a receiver that is not registered is unregistered.
     */
    private boolean registeredReceiver = false;
    /**
     * Makes permissionRequest act at most once per fragment instance, even though every list
     * refresh that contains a Bluetooth device calls it.
     */
    private boolean isPermissionRequested = false;

    /**
     * Device type ids (dtId) handled over Bluetooth. A tap on one of these opens a screen only
     * once a recent heartbeat for that type exists.
     */
    private static final List<Integer> bleDeviceTypes =
            JMiscHelper.listOf(2,3,6,8,9);
    /**
     * Subset of the Bluetooth types that is reconnected directly on disconnect, checked for stale
     * heartbeats and opened through the simple operation screen.
     */
    private static final List<Integer> bleHlkDeviceTypes = JMiscHelper.listOf(6, 8, 9);
    /**
     * Types that skip the info-card screens even when the info request returns no data.
     */
    private static final List<Integer> noInfoCardDeviceTypes = JMiscHelper.listOf(8, 9);

    //apk下载相关
    private static String appDownloadUrl = "";
    /**
     * Message codes sent from the download thread to handler, so that UI work happens on the main
     * looper.
     */
    private final static int PROGRESS = 100;
    private final static int DOWNLOAD_COMPLETE = 200;
    private static int down = 0; //下载状态

    /**
     * Request code for the unknown-sources settings screen, matched again in onActivityResult.
     */
    private final static int INSTALL_PERMISS_CODE = 500; //安装权限请求码

    private final static int RESULT_OK = android.app.Activity.RESULT_OK;
    private final static int INSTALL_COMPLETE = 600;


    /**
     * Wraps the dataList instance itself, so every change to dataList has to be followed by
     * notifyDataSetChanged on the main thread.
     */
    private GetUserListBeanAdapter adapter;

    /**
     * Download target. The download thread assigns it and installApk reads it later.
     */
    File file;

    /**
     * Holds at most one deferred tap action per device type. execWaits runs the action when a
     * heartbeat for that type arrives. The map is created lazily by ensureWaits.
     */
    private Map<Integer, Runnable> waits;

    /**
     * Device numbers of bound Bluetooth devices that should be connected. CheckBlueTooth fills it,
     * the find callback and searchDevices match advertised names against it, and unbinding removes
     * an entry.
     */
    private Set<String> mDeviceName;

    /**
     * Time of the last refresh triggered by scrolling. Together with DELAY it throttles those
     * refreshes.
     */
    private long mbeforeTime = 0;

    private Set<String> foundDeviceName;

    /**
     * Never reassigned in this class, so the info-card screens always receive 0 from here.
     */
    private int isStartInfoCard = 0;   //页面跳转控制器

    /**
     * deviceId of the bound type 1 device, or null when none is bound. checkMfyOnline stops its
     * polling loop when this is null.
     */
    private Integer mfyDeviceId;
    /**
     * Last run status seen for the type 1 device. Values 1 to 4 are copied onto its row.
     */
    private Integer mfyRunstatus;

    private RecyclerView recyclerView;
    //保存用户设备列表返回内容
    private List<GetUserListBean> dataList = new ArrayList<>();

    /**
     * Created once by prepareBTListener, which registers it again with BtUtil on each call.
     */
    private BtUtil.MulBtListener mListener;

    private BtUtil.NotifyLister mNotifyListener;

    /**
     * "Connecting" dialog shown while a tap waits for a heartbeat. It is null when no dialog is
     * shown.
     */
    private ProgressDialog spinning;

    /**
     * Minimum milliseconds between refreshes triggered by scrolling.
     */
    private static int DELAY=3000;

    /**
     * Bound to the main looper, so download messages, delayed Bluetooth sends and the heartbeat
     * interval all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROGRESS:
                    String result = (String) msg.obj;
                    // 这里可以将Loading等提示框，改为progressbar显示
                    break;
                case DOWNLOAD_COMPLETE:
                    //下载完成
                    Toast.makeText(mContext, "下载完成,准备安装！", Toast.LENGTH_SHORT).show();
                    // Runs on the main thread, after the download thread has assigned file.
                    installApk();
                    break;
            }
        }
    };

    /**
     * Registered in onStart for ACTION_PACKAGE_ADDED with the "package" scheme. The filter does
     * not restrict the package name, so the toast appears when any package is added.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "安装完成！", Toast.LENGTH_SHORT).show();

            Message message = handler.obtainMessage();
            message.what = INSTALL_COMPLETE;

            handler.sendMessage(message);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * mContext is taken from the host activity. The catalogue is loaded only when the list is
     * empty, so placeholders show before the server answers and a later call does not overwrite
     * loaded data.
     */
    private void initParamsAndValues() {
        //得到上下文
        mContext = getActivity();

        // 初始化数据列表
        if( dataList.isEmpty() ){
            dataList.addAll( prepareBaseList() );
        }
    }


    /**
     * @param httpUrl 下载路径   升级APK
     */
    private File downFile(String httpUrl) {
        //开启线程下载
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //下载路径
                    URL url = new URL(httpUrl);
                    //开启链接
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    // Only a connect timeout of 5 seconds is set. Reads block for as long as the
                    // stream does.
                    urlConnection.setConnectTimeout(5000);
                    //获取状态码
                    int code = urlConnection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        //文件输入流
                        InputStream is = urlConnection.getInputStream();
                        if (is != null) {
                            //获取文件总的大小
                            int max = urlConnection.getContentLength();
                            file = getFile(httpUrl);
                            FileOutputStream fos = new FileOutputStream(file);
                            byte[] bytes = new byte[1024];
                            int len = 0;
                            int count = 0;//记录下载的文件长度
                            while ((len = is.read(bytes)) != -1) {
                                fos.write(bytes, 0, len);
                                count += len;
                                // Example: count 512000 and max 1024000 give "50.0%".
                                String percent = count * 1.0 / max * 100 + "%";
                                // 进度回显（100%则下载完成）
                                Message message = handler.obtainMessage();
                                message.what = PROGRESS;
                                message.obj = percent;
                                handler.sendMessage(message);
                            }
                            fos.close();
                            fos.flush();
                        }
                        is.close();
                    }
                    //完成下载
                    Message message = handler.obtainMessage();
                    message.what = DOWNLOAD_COMPLETE;
                    handler.sendMessage(message);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return file; //根据下载路径，获取本地文件
    }

    /**
     * 安装下载的APK
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if( file == null || !file.exists() ){
            return;
        }

        // A mismatched APK is deleted, so a later call finds no file and returns.
        if( !isSignedAsThisApp(file) ){
            file.delete();
            return;
        }

        // On N and above, passing a file: URI to another app throws FileUriExposedException. A
        // FileProvider content URI with authority "<package>.fileProvider" and a read grant is
        // used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider
                    .getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

            // On O and above the user must allow installs from this app. Without that, the
            // settings screen opens, and onActivityResult calls installApk again once permission
            // is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    startInstallPermissionSettingActivity();

                    return;
                }
            }

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Starting the intent only when it resolves avoids ActivityNotFoundException on devices
        // with no installer.
        List<ResolveInfo> resInfoList =
                mContext.getPackageManager()
                        .queryIntentActivities(intent, 0);
        if (resInfoList.size() > 0) {
            mContext.startActivity(intent);
        }

    }


    /**
     * 校验APK的包名及签名与当前应用一致
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        String pkg = mContext.getPackageName();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo installed = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
                PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNING_CERTIFICATES);
                return archive != null && pkg.equals(archive.packageName)
                        && archive.signingInfo != null && installed.signingInfo != null
                        && Arrays.equals(installed.signingInfo.getApkContentsSigners(),
                        archive.signingInfo.getApkContentsSigners());
            }
            PackageInfo installed = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            // The non-empty check matters: Arrays.equals would treat two empty signature arrays as
            // equal, so an unsigned archive would otherwise pass.
            return archive != null && pkg.equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转到安装应用程序界面
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==INSTALL_PERMISS_CODE&&mContext.getPackageManager().canRequestPackageInstalls()){
            Toast.makeText(getContext(),"安装应用",Toast.LENGTH_SHORT).show();
            installApk();
        }else if (requestCode==INSTALL_PERMISS_CODE){
            Toast.makeText(getContext(),"授权失败，无法安装应用",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        FragmentActivity activity = getActivity();

        if( activity != null ){
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");

            activity.registerReceiver(broadcastReceiver, filter);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activity = getActivity();
        if( activity != null ){
            activity.unregisterReceiver(broadcastReceiver);
        }
    }
    /**
     * @return 下载目录
     */
    private File getFile(String url) {
        FragmentActivity activity = getActivity();
        if( activity != null ){
            File fileDir = new File(activity.getExternalCacheDir(), "download");
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            return new File(fileDir, getFilePath(url));
        }

        return null;
    }

    /**
     * @param url 分割网址并获取文件名
     * @return 文件名
     */
    private String getFilePath(String url) {
        return url.substring(url.lastIndexOf("/"), url.length());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeFragment.class));
    }

    /**
     * Adds a language folder unless the locale is null or "cn". For example, locale "en" with
     * "rys/1.jpg" gives base + "en/rys/1.jpg", while "cn" gives base + "rys/1.jpg".
     */
    private String makeContentUrl(String path){
        String lang = ToolUtil.getLocale(getResources());
        String ret = "https://assets.example/sprint1/productdetail/";
        if( lang != null && !"cn".equals(lang) ){
            ret += lang;
            ret += "/";
        }

        ret += path;

        return ret;
    }

    /**
     * Rebuilds dataList in catalogue order. Each catalogue type takes its bound entry if one
     * exists, otherwise a fresh placeholder. Example: bound types 3 and 1 give [1, 3, 8, 9, 4, 2].
     * Only one bound entry per dtId survives, namely the last one in the list, and bound types
     * missing from the catalogue are dropped. Entries are recognised as bound by isBind == 1, so
     * this must run after entries are marked.
     */
    private void processDataList(){
        Map<Integer, GetUserListBean> binded = new HashMap<>();
        for(GetUserListBean userListBean : dataList ){
            if( userListBean.isBind == 1 ){
                binded.put( userListBean.dtId, userListBean );
            }
        }

        // 计算啊未绑定的界面上的位置
        List<GetUserListBean> base =  prepareBaseList();
        List<GetUserListBean> baseBinded = new ArrayList<>();
        List<GetUserListBean> baseUnBinded = new ArrayList<>();
        for( GetUserListBean bse : base ){
            if( binded.containsKey( bse.dtId ) )   {
                baseBinded.add( binded.get(bse.dtId ) );
            } else {
                baseUnBinded.add(bse);
            }
        }

        dataList.clear();
        dataList.addAll(baseBinded);
        dataList.addAll( baseUnBinded );
    }


    @Override
    public void initView() {

        Context context = getContext();

        setOnClickListener(R.id.ivKefu);

        recyclerView = rootView.findViewById(R.id.recyclerView);

        adapter = new GetUserListBeanAdapter(dataList, context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);

        processDataList();
        adapter.notifyDataSetChanged();
        adapter.setOnItemClick(new GetUserListBeanAdapter.OnItemClick() {
            @Override
            public void onStart(GetUserListBean bean) {
                // A bound tap stores the selection in AppData and APP before opening any screen,
                // because the screens opened next read it from there.
                if( bean.isBind == 1 ){
                    // 已绑定设备
                    AppData.Get().mDeviceId = bean.deviceId;
                    AppData.Get().selectedDeviceNo = bean.deviceNo;
                    APP.deviceId = bean.deviceId;

                    // runStatus 1 skips both branches and shows the offline toast. Any other
                    // status on the type 1 device asks the server for the level, which decides the
                    // screen.
                    if( bean.runStatus != 1 && bean.dtId == 1 ){
                        // 非插头设备
                        onRequestLevel();
                        // Stops the discovery receiver before leaving the page.
                        unregisterReceiver();
                    } else if( bleDeviceTypes.contains( bean.dtId ) && bean.runStatus != 1 ){
                        // 插头设备
                        Runnable runTask = () -> {
                            onRequestBeautyInfo(bean.deviceNo, bean.dtId);
                            unregisterReceiver();
                        };
                        MryBreathBean hbBean = AppData.Get().bleHbMap.get( bean.dtId );
                        // A heartbeat younger than 10 seconds counts as live. Example: hb.time 100
                        // at time 105 gives 5, so the task runs now; at time 112 it gives 12, so
                        // the task is queued until the next heartbeat of this type.
                        if( hbBean != null && (ToolUtil.getCurrentSec() - hbBean.time) < 10 ) {
                            runTask.run();
                        } else {
                            addWaits( bean.dtId, runTask  );
                        }
                    } else {
                        showToast( getString(R.string.text_toast_device_offline) );
                    }

                } else if( bean.dtId == 5 ){
                    // Unbound type 5 shows a three-page image list. The catalogue has no type 5
                    // placeholder, so this only applies to entries that come from the server
                    // unbound.
                    SimpleImageListActivity.start( getContext(), new String[]{
                        makeContentUrl("rys/1.jpg"),
                        makeContentUrl("rys/2.jpg"),
                        makeContentUrl("rys/3.jpg")
                    } );
                } else {
                    // Any other unbound entry opens the intermediate page for its type.
                    DeviceMiddlePage.start(context, bean.dtId);
                }
            }


            @Override
            public void onDelete(GetUserListBean deleteItem) {
                onDeleteDevice(String.valueOf(deleteItem.deviceId), deleteItem.deviceNo);
            }

            @Override
            public void connected(String deviceNo) {
            }


        });
        // Refreshes on idle at most once per DELAY. Because mbeforeTime starts at 0, the first
        // idle always refreshes; after that, more than 3000 ms must have passed since the previous
        // refresh.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE ){
                    if( (System.currentTimeMillis() - mbeforeTime) > DELAY){
                        mbeforeTime=System.currentTimeMillis();
                        Log.v("xxxxxx","刷新了"+newState+"--"+System.currentTimeMillis());
                        onGetRunStatus();
                    }
                }
            }
        });
    }
    /**
     * Shows a toast if location services are off. On P and below it requests fine and coarse
     * location directly with request code 1; on later versions it first shows a rationale dialog.
     * Because the activity-based ActivityCompat call is used, the results go to the host activity.
     */
    private void permissionRequest(){
        if( getActivity() == null ){
            return;
        }
        if( isPermissionRequested ){
            return;
        }
        if( getActivity() == null ){
            return;
        }
        isPermissionRequested = true;
        Log.e("====", "是否开启定位 = " + isLocationEnabled());
        if( !isLocationEnabled() ){
            showToast( getString(R.string.text_toast_open_location) );
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {


            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ||
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                ActivityCompat.requestPermissions(getActivity(), permissions, 1);
            }
        } else {
            // Android 10 及以上版本
            showLocationPermissionIfNeeded();
        }
    }

    /**
     * The dialog appears only when either location permission is still missing.
     */
    private void showLocationPermissionIfNeeded() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 未授予位置权限，需要请求权限
            // 显示一个 AlertDialog 来解释为什么需要该权限
            showCustomRationaleDialog();
        }
    }

    /**
     * "Continue" requests the permissions with request code 2. "Cancel" does nothing, and since
     * isPermissionRequested is already true, this fragment instance never prompts again.
     */
    private void showCustomRationaleDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("需要位置权限")
                .setMessage("开启位置信息权限后，能够更方便的发现并添加网络中的设备")
                .setPositiveButton("继续", (dialog, which) -> {
                    // 用户允许授予该权限，请求权限
                    requestLocationPermissions();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // 用户拒绝授予该权限
                })
                .create()
                .show();
    }

    private void requestLocationPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        ActivityCompat.requestPermissions(getActivity(), permissions, 2);
    }




    @Override
    public void initData() {
        initParamsAndValues();
        onApkUpdateCheck();
        onUserInfo();
    }

    /**
     * Downloads only when the server's versionNum is greater than the installed versionCode. For
     * example, 12 against 11 starts a download, while 11 against 11 does nothing.
     */
    private void onApkUpdateCheck() {
        addDisposable(APIManage.getApi()
                .getApkUpdateInfo()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<ApkUpateInfo>() {
                    @Override
                public void onSucceed(ApkUpateInfo obj) {
                        if( obj != null ){
                            try{
                                Integer currentVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
                                Log.i(TAG, "current version:" + currentVersionCode);
                                Log.i(TAG, "new version:" + obj.versionNum);

                                if( obj.versionNum.intValue() > currentVersionCode.intValue() ){
                                    //检测到app更新信息，执行下载更新动作
                                    downFile(obj.downloadUrl);
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivKefu:
                ToolUtil.launchKefu(getContext());
                break;
        }
    }

    /**
     * One tick of a polling loop. Every response, success or failure, posts mMfyCheckStatus again
     * after mfyCheckDelay. The loop ends at the first tick where mfyDeviceId is null.
     * onGetDeviceList removes pending ticks before calling this, so only one loop runs.
     */
    private void checkMfyOnline(){
        if( mfyDeviceId == null ){
            // 设备号未确定
            return;
        }

        // Without a known status, 1 is assumed before the first poll.
        if( mfyRunstatus == null ){
            mfyRunstatus = 1;
        }

        if( getActivity() == null ){
            return;
        }
        Disposable dis = APIManage.getApi()
                .runstatus(mfyDeviceId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Integer>() {
                    @Override
                    public void onSucceed(Integer obj) {
                        // Rescheduling happens before the status is handled, so the loop continues
                        // whatever the response holds.
                        mMfyCheckStatusHandler.postDelayed(mMfyCheckStatus, mfyCheckDelay);
                        if( mfyRunstatus != obj ){
                            // 状态变化
                            mfyRunstatus = obj;
                            // Statuses 1 to 4 are copied to the bound type 1 row. Other values
                            // change mfyRunstatus but not the row.
                            switch( mfyRunstatus ){
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    // 刷新
                                    for( GetUserListBean bean: dataList ){
                                        if( bean.isBind == 1 && bean.dtId != null && bean.dtId == 1 ){
                                            bean.runStatus = mfyRunstatus;
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        mMfyCheckStatusHandler.postDelayed(mMfyCheckStatus, mfyCheckDelay);
                    }
                });
        // If the fragment detached during setup, the subscription is not added for disposal.
        if( getActivity() == null ){
            return;
        }
        addDisposable(dis);
    }

    /**
     * Always reloads the device list. When a deviceId is stored in preferences, it also queries
     * that device's run status, and statuses 1 to 4 trigger a second list reload.
     */
    private void onGetRunStatus() {//获取设备运行状态
        String deviceId = SharedPreferencesUtils.getData("deviceId");

        Log.d("====", "获取设备运行状态------>deviceIdStr");
        onGetDeviceList();
        if (deviceId != null) {
            addDisposable(
                    APIManage.getApi()
                            .runstatus(Integer.parseInt(deviceId))
                            .compose(RxThreadTransformer.applySchedulers())
                            .subscribeWith(new APIObservable<Integer>() {
                                @Override
                                public void onSucceed(Integer obj) {
                                    mfyRunstatus = obj;
                                    switch( mfyRunstatus ){
                                        case 1:
                                            onGetDeviceList();
                                            break;
                                        case 2:
                                        case 3:
                                        case 4:
                                            onGetDeviceList();
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                }
                            }));
        }
    }

    /**
     * Posts the type 1 polling ticks. The no-argument Handler binds to the looper of the thread
     * that constructs the fragment.
     */
    private final Handler mMfyCheckStatusHandler = new Handler();
    private Runnable mMfyCheckStatus = new Runnable() {
        @Override
        public void run() {
            checkMfyOnline();
        }
    };



    /**
     * mDeviceName survives across calls, while foundDeviceName is replaced with an empty set on
     * each call.
     */
    private void ensureSet(){
        if( mDeviceName == null ){
            mDeviceName = new HashSet<>();
        }

        foundDeviceName = new HashSet<>();
    }

    /**
     * Fixed catalogue order 8, 9, 4, 1, 2, 3. New objects are made on every call, so placeholders
     * are never shared between rebuilds.
     */
    private List<GetUserListBean> prepareBaseList(){
        List<GetUserListBean> ret = new ArrayList<>();

        ret.add(makeBaseDevice(8) );
        ret.add(makeBaseDevice(9));
        ret.add(makeBaseDevice(4));
        ret.add(makeBaseDevice(1));
        ret.add(makeBaseDevice( 2 ));
        ret.add(makeBaseDevice(3));

        return ret;
    }

    /**
     * isBind 2 marks an unbound placeholder; only the type id is filled in.
     */
    private GetUserListBean makeBaseDevice(int dtype){
        GetUserListBean item = new GetUserListBean();
        item.isBind = 2;
        item.dtId = dtype;
        return item;
    }

    /**
     * Reload flow: mark every returned entry as bound, derive the status of Bluetooth entries from
     * their cached heartbeat, restart polling for a type 1 entry, replace dataList, queue
     * unconnected Bluetooth devices for connection, reorder through processDataList, then request
     * location permission if any Bluetooth device exists.
     */
    private void onGetDeviceList() {
        ensureSet();
        APIObservable<List<GetUserListBean>> o = new APIObservable<List<GetUserListBean>>() {
            @Override
            public void onSucceed(List<GetUserListBean> obj) {
                Map<Integer, GetUserListBean> binded = new HashMap<>();
                // Cleared before the loop so that, if no type 1 device comes back, the polling
                // loop stops at its next tick.
                mfyDeviceId = null;
                for( GetUserListBean bean : obj ){
                    bean.isBind = 1;
                    if( bleDeviceTypes.contains( bean.dtId ) ){
                        MryBreathBean hbBean = AppData.Get().bleHbMap.get( bean.dtId );
                        bean.runStatus = BNeckToolUtil.getHomePageRunStatusFromHbStatus(bean.dtId, hbBean);
                    } else if( bean.dtId == 1 ){
                        mfyDeviceId = bean.deviceId;
                        mfyRunstatus = bean.runStatus;
                        mMfyCheckStatusHandler.removeCallbacks(mMfyCheckStatus);
                        checkMfyOnline();
                    }
                    binded.put( bean.dtId, bean );
                }

                // 计算啊未绑定的界面上的位置
                List<GetUserListBean> base =  prepareBaseList();
                List<GetUserListBean> baseBinded = new ArrayList<>();
                List<GetUserListBean> baseUnBinded = new ArrayList<>();
                for( GetUserListBean bse : base ){
                    if( binded.containsKey( bse.dtId ) )   {
                        baseBinded.add( binded.get(bse.dtId ) );
                    } else {
                        baseUnBinded.add(bse);
                    }
                }
                dataList.clear();
                dataList.addAll(obj);
                // Count of entries returned by the server. onDeleteDevice decrements it.
                AppData.Get().mBindNum = obj.size();
                hasBleDevice = false;
                for (int i = 0; i < obj.size(); i++) {
                    if (bleDeviceTypes.contains( obj.get(i).dtId)  ){
                        hasBleDevice = true;
                        // Only devices BtUtil does not already report as connected are added to
                        // the scan set.
                        if( !BtUtil.getInstance().isConnect( obj.get(i).deviceNo ) ){
                            CheckBlueTooth(obj.get(i).deviceNo);
                        }
                    }
                }

                // Reads isBind == 1 from the entries just added and re-inserts placeholders for
                // the catalogue types that are missing.
                processDataList();
                adapter.notifyDataSetChanged();
                if (hasBleDevice)
                    permissionRequest();
            }

        };

        addDisposable(APIManage.getApi()
                .getUserList()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(o));
    }

    /**
     * Copies avatar, id, name and phone into the static fields of APP for use by other screens.
     */
    private void onUserInfo() {
        try {
            addDisposable(APIManage.getApi()
                    .userInfo()
                    .compose(RxThreadTransformer.applySchedulers())
                    .subscribeWith(new APIObservable<UserInfoBean>() {
                        @Override
                        public void onSucceed(UserInfoBean obj) {
                            Log.d("====", "用户信息接口请求----->成功");
                            //提交头像
                            APP.headImg = obj.avatar;
                            //userId
                            APP.userId = obj.userId;
                            APP.nikeName = obj.userName;
                            APP.phone = obj.phone;
                        }
                    }));

        } catch (Exception e) {
            Log.v("======",e.toString());
        }
    }


    /**
     * Level 2 opens the parameter-mode screen, and 0 or 1 open the abdomen info card. Any other
     * level opens nothing.
     */
    private void onRequestLevel() {//获取等级
        addDisposable(APIManage.getApi()
                .level()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Integer>() {
                    @Override
                    public void onSucceed(Integer obj) {
                        switch (obj) {
                            case 2:
                                //参数模式
                                HomeOperationActivity.start(getContext());
                                break;
                            case 0:
                            case 1:
                                InfoCardAbdomenActivity.start(getContext(),isStartInfoCard);
                                break;
                        }
                    }
                }));
    }

        // 插头设备信息
        private void onRequestBeautyInfo(String name, int dtype) {
        Observable<BasicBean<MryUserInfoBean>> o = null;

        if( dtype == 2 ){
            o = APIManage.getApi()
                    .MryGetInfo();
        } else if( dtype == 3 ){
            o = APIManage.getApi()
                    .BNeckGetInfo();
        }  else if( dtype == 6 ){
            o = APIManage.getApi()
                    .BHairGetInfo();
        } else if( dtype == 8 ){
            o = APIManage.getApi()
                    .BWarmGetInfo();
        }  else if( dtype == 9 ){
            o = APIManage.getApi()
                    .BWarmGetInfo();
        }
        if( o != null ){
            addDisposable(o
                    .compose(RxThreadTransformer.applySchedulers())
                    .subscribeWith(new APIObservable<MryUserInfoBean>() {


                        @Override
                        public void onSucceed(MryUserInfoBean obj) {
                            Log.d("ok", "oksss");
                            // Only type 9 can count as running: its heartbeat state must be 2 or 3
                            // and runTime must be above 0.
                            boolean isRunning = false;
                            // 从设备返回的hb读取是否在运行中的状态
                            MryBreathBean hb = AppData.Get().bleHbMap.get( dtype );
                            if( dtype == 9 && hb != null && ( hb.state == 2 || hb.state == 3 ) &&
                            hb.runTime > 0 ){
                                isRunning = true;
                            }
                            // Without a heartbeat, or without a duration in it, 1800 is used.
                            int totalDuration = hb != null && hb.totalDuration != null ? hb.totalDuration.intValue() : 1800;
                            Integer mode = hb != null ? hb.mode : null;

                            // A null info result sends types 2, 3 and 6 to their info-card
                            // screens. Non-null info, and types 8 and 9 in every case, go to the
                            // operation screens.
                            if( obj == null  && !noInfoCardDeviceTypes.contains( dtype ) ){
                                if( dtype == 2 ){
                                    InfoCardMryActivity.start(getContext(),isStartInfoCard, dtype);
                                } else if( dtype == 3 ){
                                    InfoCardBNeckActivity.start(getContext(),isStartInfoCard);
                                } else if( dtype == 6 ){
                                    InfoCardBHairActivity.start( getContext(), isStartInfoCard );
                                }
                            } else {
                                if( dtype == 2 ){
                                    HomeMryOperationActivity.start(getContext(), name);
                                } else if( dtype == 3 ){
                                    HomeBNeckOperationActivity.start(getContext(), name);
                                } else  {
                                    if( bleHlkDeviceTypes.contains( dtype ) ){
                                        // 判断是否在ble断连中
                                        BNeckToolUtil.lastHlkDvcName = JMiscHelper.trim(name);
                                        // When this call reports true, no screen is opened from
                                        // here.
                                        if( JMiscHelper.tryJumpReturnIfTrue(getContext()) ){
                                            return;
                                        }

                                        // Example: type 9 with heartbeat state 2 and runTime 30
                                        // counts as running and opens the simple operation screen.
                                        // With no heartbeat it opens the run settings page.
                                        if( Arrays.<Integer>asList(9).contains(dtype) && !isRunning ){
                                            RunSettingPageActivity.start(getContext(), name, dtype);
                                        } else {
                                            HomeBHlkSimpleOperationActivity.start(getContext(), name, dtype, mode, totalDuration );
                                        }
                                    }
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            Log.e("===", Log.getStackTraceString(t));
                        }
                    }));
        }
    }

    /**
     * On success: decrement the bound count, remove the entry (by deviceId when the response body
     * is null, otherwise the returned object), clear the saved id when the list is empty, rebuild
     * the placeholders and disconnect from the device.
     */
    private void onDeleteDevice(String deviceIdStr,String deviceNo) {//解绑
        Log.d("====", "解绑------>deviceIdStr="+deviceIdStr);
        if (deviceIdStr != null) {
            APIObservable<Object> o = new APIObservable<Object>() {
                @Override
                public void onSucceed(Object obj) {
                    showToast( getString(R.string.text_toast_unbind_success) );
                    //设备数－1
                    AppData.Get().mBindNum = AppData.Get().mBindNum - 1;

                    if (obj == null) {
                        for (int i = 0; i < dataList.size(); i++) {
                            GetUserListBean getUserListBean = dataList.get(i);
                            if (getUserListBean != null && getUserListBean.deviceId != null ) {
                                if( getUserListBean.deviceId.intValue() == Integer.parseInt(deviceIdStr) ){
                                    dataList.remove( i );
                                }
                            }
                        }
                    } else {
                        dataList.remove(obj);
                    }
                    // This check must come before processDataList, because that call re-adds
                    // catalogue placeholders and the list would then never be empty.
                    if (dataList.size() == 0) {
                        SharedPreferencesUtils.clearDeviceId();
                    }
                    processDataList();
                    adapter.notifyDataSetChanged();
                    //立刻和设备断连
                    mDeviceName.remove(deviceNo);
                    BtUtil.getInstance().disconnectMulOne(deviceNo);
                }
            };
            addDisposable(APIManage.getApi()
                    .delete(deviceIdStr)
                    .compose(RxThreadTransformer.applySchedulers())
                    .subscribeWith(o));
        }
    }

    private void onDeleteDeviceS() {//解绑
        String deviceId = SharedPreferencesUtils.getData("deviceId");
        Log.d("====", "解绑------>deviceIdStr");
        if (deviceId != null) {
            addDisposable(APIManage.getApi()
                    .delete(deviceId)
                    .compose(RxThreadTransformer.applySchedulers())
                    .subscribeWith(new APIObservable<Object>() {
                        @Override
                        public void onSucceed(Object obj) {
                            dataList.remove(obj);
                            SharedPreferencesUtils.clearDeviceId();
                            processDataList();
                            adapter.notifyDataSetChanged();
                        }
                    }));
        }
    }

    /**
     * Sends the time-setting payload 200 ms later on the main handler.
     */
    private void setDeviceTime(String deviceNo) {
        byte[] pd = BtDeviceProtocol.getBNeckSetTimePayload();
        handler.postDelayed(() -> {BtUtil.getInstance().send(deviceNo, pd);}, 200 );
    }

    /**
     * The listener is built once, but it is passed to BtUtil on every call.
     */
    private void prepareBTListener(){

        if( mListener == null ){
            mListener = new BtUtil.MulBtListener() {
                @Override
                public void find(BluetoothDevice device) {
                    String dvcName = device.getName();
                    if( dvcName != null ){
                        dvcName = dvcName.trim();
                    }
                    if( dvcName != null && mDeviceName != null && mDeviceName.contains(dvcName)
                            && !BtUtil.getInstance().isConnect( dvcName ) ){
                        if( !dvcName.startsWith("CY1002A") ){
                            BtUtil.getInstance().connectMul(device);
                        }
                        Log.e("=====", "HF_与设备取得联系");
                    }
                }

                @Override
                public void bonded(String deviceNo) {
                    recyclerView.post(() -> {
                        for( GetUserListBean bean : dataList ){
                            if( bean != null && bean.isBind == 1 && bean.deviceNo.equals(deviceNo) ){
                                bean.runStatus = 2;
                                if( bean.dtId == 9 ){
                                }
                            }
                        }

                        setDeviceTime(deviceNo);
                        BtUtil.getInstance().Notify(mNotifyListener, false);

                        processDataList();
                        adapter.notifyDataSetChanged();

                    });
                }

                @Override
                public void disconnected(String deviceNo) {

                      deviceNo = JMiscHelper.trim(deviceNo);
                      Log.e("====","断连HomeFragment");
                    for (GetUserListBean bean : dataList) {
                        if( bean == null  || bean.isBind != 1 || !bean.deviceNo.equals(deviceNo) )
                            continue;
                        if( bleHlkDeviceTypes.contains( bean.dtId)  )
                            BtUtil.getInstance().reconnect(deviceNo);
                        else {
                            if( bean.dtId == 2 || bean.dtId == 3 ){
                                AppData.Get().bleHbMap.put(bean.dtId, null);
                            }
                            // 非阀门设备断连拉取刷新
                            onGetDeviceList();
                        }
                    }
                }

                @Override
                public void closeSearch() {
                    mCloseHandler.removeCallbacks(mCloseRunnable);
                    Log.e("====", "closeSearch post runnable");
                    tryStartScan();
                }
            };
        }

        BtUtil.getInstance().setMulBtListener(mListener, true);
    }

    /**
     * Indeterminate dialog. Nothing is shown when the fragment is detached.
     */
    private void showSpin(){
        Context ctx = getContext();
        if( ctx != null ){
            spinning = ProgressDialog.show(ctx, "", "连接中", true);
        }
    }

    private void hideSpin(){
        if( spinning != null ){
            spinning.dismiss();
            spinning = null;
        }
    }

    /**
     * hb.type is the device type. The row status is updated first, then any tap waiting for this
     * type runs.
     */
    private void handleHeartBeat( MryBreathBean hb ) {
        if( hb != null ){
            handleDeviceStatusChange( BNeckToolUtil.getHomePageRunStatusFromHbStatus(hb.type, hb), hb.type );
            execWaits( hb.type ); // 执行相应事件
        }
    }

    /**
     * Only the first bound row of this type is checked, and the adapter is refreshed only when the
     * status actually changes.
     */
    private void handleDeviceStatusChange( int status, int dtype ){
        Log.i(TAG, "handleDeviceStatusChange: status:"+ status + ":dtype:" + dtype);
        for( GetUserListBean bean : dataList ){
            if( bean.isBind == 1 && bean.dtId == dtype ){
                if( bean.runStatus != status ){
                    bean.runStatus = status;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Adds the number to the scan set, makes sure both listeners are registered, then starts both
     * the BtUtil scan and classic discovery.
     */
    private void CheckBlueTooth(String deviceNo) {
        if( TextUtils.isEmpty(deviceNo) ){
            return;
        }
        Log.e("=====", "CheckBlueTooth:" + deviceNo);
        this.mDeviceName.add(deviceNo);
        prepareBTListener();
        prepareNotifyListener();
        BtUtil.getInstance().scan();

        initBlueTooth();
    }

    /**
     * Buffers that do not parse into a heartbeat are ignored. Heartbeats are moved to the UI
     * thread and are dropped when the fragment is detached.
     */
    private void prepareNotifyListener() {
        if( mNotifyListener == null ){
            mNotifyListener = (buffer) -> {
                MryBreathBean hb =  BNeckToolUtil.getBreathData(buffer);
                if( hb != null ){
                    FragmentActivity activity = getActivity();
                    if( activity != null ){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleHeartBeat( hb );
                            }
                        });
                    }
                }
            };
        }
        BtUtil.getInstance().Notify( mNotifyListener, true );
    }

    /**
     * On KITKAT and above, any LOCATION_MODE other than off counts as enabled, and a missing
     * setting counts as disabled. Earlier versions check for a non-empty providers string.
     */
    public boolean isLocationEnabled() {
        FragmentActivity activity = getActivity();
        if( activity == null ){
            return false;
        }
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ){
            //安卓版本定位模式的检测
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            if( locationMode != Settings.Secure.LOCATION_MODE_OFF ){
                return true;
            } else {
                return false;
            }
        } else {
            //安卓版本定位模式的检测
            String locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if( !TextUtils.isEmpty(locationProviders) ){
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onResume() {
        Log.e("====","HomeFragment resume");
        super.onResume();
        isPause = false;
        ensureSet();
        onGetDeviceList();
        initBlueTooth();
        tryStartScan();
        prepareBTListener();
        prepareNotifyListener();
        checkBleDeviceHb();
        JMiscHelper.removeJump( getContext() );
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        unregisterReceiver();
        cleanBleHbCheck();
        Log.e("=====", "home fragment onpause" );
        mCloseHandler.removeCallbacks(mCloseRunnable);
    }

    /**
     * Seconds without a heartbeat after which a Bluetooth device is treated as offline. Example:
     * hb.time 100 at time 109 gives 9, which is more than 8, so it is cleaned.
     */
    private static final int DOT_DVC_OFFLINE_SEC = 8;

    /**
     * Every 3000 ms, each type among 6, 8 and 9 with a cached heartbeat that has gone stale is
     * cleaned and triggers a list reload. Types with no cached heartbeat are skipped.
     */
    private void checkBleDeviceHb(){
        this.hbInterval = JMiscHelper.setInterval( () -> {

            Log.e("hbinterval", "checking");

            // 检测ble设备的hb
            bleHlkDeviceTypes.stream().forEach(
                    (dtype) -> {
                        MryBreathBean hb = AppData.Get().bleHbMap.get( dtype );
                        if( hb == null ){
                            return;
                        }
                        if( (ToolUtil.getCurrentSec() - hb.time) > DOT_DVC_OFFLINE_SEC ){
                            BNeckToolUtil.bleOfflineClean( dtype );
                            onGetDeviceList();
                        }
                    }
            );
        }, 3000, handler );
    }

    private void cleanBleHbCheck(){
        if( this.hbInterval != null ){
            JMiscHelper.clearInterval( this.hbInterval, handler );
            this.hbInterval = null;
        }

    }

    /**
     * Does nothing until some device number is wanted. Otherwise it registers the discovery
     * receiver and starts discovery if it is not already running.
     */
    private void initBlueTooth() {
        if( mDeviceName != null && mDeviceName.size() > 0 ){
            registerReceiver();
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if( !mBluetoothAdapter.isDiscovering() ){
                mBluetoothAdapter.startDiscovery();
            }
        }
    }

    /**
     * ACTION_FOUND connects a wanted device that is not yet connected, matching by its exact
     * advertised name, which is not trimmed here, unlike in find. DISCOVERY_FINISHED cancels any
     * pending rescan and asks tryStartScan for a new one.
     */
    private final BroadcastReceiver searchDevices = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

           String action = intent.getAction();
           switch (action){
               case BluetoothDevice.ACTION_FOUND:
                   BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                  Log.e("=====", "BroadcastReceiver" );
                   String sn = device.getName();

                   if( sn != null && mDeviceName != null && mDeviceName.contains(sn)
                           && !BtUtil.getInstance().isConnect( sn ) ){
                       BtUtil.getInstance().connectMul(device);
                       Log.e("=====", "HF_与设备取得联系" );
                   }
                   break;
               case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                   mCloseHandler.removeCallbacks(mCloseRunnable);
                   Log.e("====", "ACTION_DISCOVERY_FINISHED post runnable");
                   tryStartScan();
                   break;
           }
        }
    };

    private final Handler mCloseHandler = new Handler(Looper.getMainLooper());

    /**
     * One rescan cycle: BtUtil scan, then re-register the receiver and restart discovery.
     * DISCOVERY_FINISHED and closeSearch call tryStartScan, which keeps the cycle going while any
     * wanted device is unconnected.
     */
    private final Runnable mCloseRunnable = () ->
    {

        Log.e("====", "首页延时重新获取蓝牙设备信息");
        BtUtil.getInstance().scan();
        unregisterReceiver();
        initBlueTooth();
    };

    /**
     * The flag is set before registering, so repeated calls register the receiver only once.
     */
    private void registerReceiver(){
        if( registeredReceiver ){
            return;
        }
        registeredReceiver = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        Log.e("====obj===", getActivity() + "---" + searchDevices );
        if( getActivity() != null ){
            getActivity().registerReceiver( searchDevices, filter );
        }
    }

    /**
     * Clears the flag first, so a second call returns without unregistering again.
     */
    private void unregisterReceiver(){
        if( !registeredReceiver ){
            return;
        }

        registeredReceiver = false;
        if( searchDevices != null ){
            if( getActivity() != null ){
                getActivity().unregisterReceiver( searchDevices );
            }
        }
    }

    private void ensureWaits(){
        if( waits == null ){
            waits = new ConcurrentHashMap<>();
        }
    }

    /**
     * putIfAbsent keeps the first queued task. Example: two taps on type 2 before a heartbeat
     * arrives mean only the first tap's task runs.
     */
    private void addWaits(int dtype, Runnable task ){
        ensureWaits();
        waits.putIfAbsent(dtype, task);
        showSpin();
    }

    /**
     * The task is removed before it runs, so it runs only once. hideSpin runs on every heartbeat,
     * so the dialog closes at the first heartbeat of any type.
     */
    private void execWaits(int dtype){
        ensureWaits();
        Runnable task = waits.remove(dtype);
        if( task != null ){
            task.run();
        }
        hideSpin();
    }

    /**
     * Posts a rescan only when at least one wanted device is unconnected. The 1 ms delay makes it
     * run after the current callback returns.
     */
    private void tryStartScan(){
        if( isPause ){
            // 处于停止态不扫描
            return;
        }
        Log.i("===", "try start scan");
        if( mDeviceName != null && mDeviceName.size() > 0 ) {
            if( !BtUtil.getInstance().getUnConnectedDeviceNames( mDeviceName ).isEmpty() ){
                Log.e("====", "ACTION_DISCOVERY_FINISHED post runnable");
                mCloseHandler.postDelayed(mCloseRunnable, 1);
            }
        }
    }

}
