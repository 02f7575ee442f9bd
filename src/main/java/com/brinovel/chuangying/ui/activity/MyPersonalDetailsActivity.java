/*
 * Lets the user edit their nickname, phone number and avatar. initData fills the fields from the
 * APP globals, asks for storage permission and registers the image picker. Tapping the avatar
 * opens the gallery; the picked image is previewed and uploaded, and the returned URL is kept in
 * imgS. The code button checks the phone number, starts a 60-second button countdown on a Handler
 * and requests an SMS code. Save builds a ModifyInfoParameter. If the phone number changed,
 * bindInfo must succeed first, and only then does updateInfo run. On success the values are copied
 * back into APP and the screen closes.
 */
package com.brinovel.chuangying.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.base.BasicBean;
import com.brinovel.chuangying.model.RawImageUploadBean;
import com.brinovel.chuangying.presenter.ModifyBindInfoParameter;
import com.brinovel.chuangying.presenter.ModifyInfoParameter;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人设置页
 */
public class MyPersonalDetailsActivity extends BaseActivity {

    private TextView tvIdName;

    private EditText etUserName, etPhone, etCode;
    private Button btCode, btSave;

    private ImageView ivHead;

    /**
     * These are filled from the intent extras. imgS is then overwritten from APP.headImg and by a
     * successful upload, and it is the avatar URL that save sends.
     */
    private String userS, phoneS, imgS;

    // 权限请求码
    private static final int REQUEST_STORAGE_PERMISSION_CODE = 3;

    private ActivityResultLauncher<Intent> imagePickerLauncher;
    // 添加图片选择的请求码
    private static final int REQUEST_IMAGE_PICK_CODE = 4;

    public static void start(Context context, String user, String phone, String img) {
        Intent intent = new Intent(context, MyPersonalDetailsActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("phone", phone);
        intent.putExtra("img", img);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_personal_details;
    }

    @Override
    public void initView() {

        tvIdName = findViewById(R.id.tvIdName);
        etUserName = findViewById(R.id.etUserName);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        btCode = findViewById(R.id.btCode);
        btSave = findViewById(R.id.btSave);
        ivHead = findViewById(R.id.ivHead);


        userS = getIntent().getStringExtra("user");
        phoneS = getIntent().getStringExtra("phone");
        imgS = getIntent().getStringExtra("img");

    }

    @Override
    public void initData() {
        etUserName.setText(APP.nikeName);
        etPhone.setText(APP.phone);
        // The "img" extra read in initView is replaced here, so APP.headImg is the starting
        // avatar.
        imgS = APP.headImg;

        //Glide头像
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        // With no URL the default avatar is set directly. With a URL that fails to load, Glide
        // falls back to the same image through error().
        if (imgS != null) {
            Glide.with(this)
                    .load(imgS)
                    .error(R.mipmap.icon_my_default_avatar)
                    .apply(requestOptions)
                    .into(ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.icon_my_default_avatar);
        }

        setOnClickListener(R.id.ivBack, R.id.btCode, R.id.btSave, R.id.ivHead);

        // 检查并请求存储权限
        showStoragePermissionDialog();

        initImagePickerLauncher();
    }

    /**
     * 初始化图片选择Launcher
     */
    private void initImagePickerLauncher() {
        // Only a RESULT_OK result with a non-null intent and URI goes on. A cancelled pick does
        // nothing.
        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        Uri imageUri = result.getData().getData();
                        if (imageUri != null) {
                            try {
                                // 获取真实文件路径
                                String filePath = getRealPathFromURI(imageUri);

                                // A null path means the URI could not be resolved to a file
                                // through the MediaStore DATA column, so nothing is previewed or
                                // uploaded.
                                if (filePath != null) {
                                    showToast(getString(R.string.text_toast_uploading_avatar));

                                    // Glide头像
                                    RequestOptions requestOptions = RequestOptions.circleCropTransform();
                                    // The preview is drawn from the URI straight away, before the
                                    // upload finishes. imgS changes only when the upload succeeds,
                                    // so after a failed upload save still sends the previous URL.
                                    Glide.with(this)
                                            .load(imageUri)
                                            .apply(requestOptions)
                                            .into(ivHead);

                                    // 上传原始图片文件
                                    onRawImageUpload(filePath);

                                } else {
                                    showToast(getString(R.string.text_toast_image_selection_failed));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast(getString(R.string.text_toast_image_selection_failed));
                            }
                        }
                    }
                }
        );
    }

    /**
     * 从URI获取真实文件路径
     */
    private String getRealPathFromURI(Uri contentUri) {
        // Returns null when the query gives no cursor or no rows, or when it throws.
        // getColumnIndexOrThrow throws if the column is absent, and that exception is caught here.
        String result = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    result = cursor.getString(column_index);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 显示存储权限申请对话框
     */
    private void showStoragePermissionDialog() {
        // 检查存储权限
        boolean hasReadStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // Both permissions are required; if either one is missing, the explanation dialog is
        // shown.
        boolean hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // 如果没有权限，显示自定义说明对话框
        if (!hasReadStoragePermission || !hasWriteStoragePermission) {
            showStorageCustomRationaleDialog();
        }
    }

    /**
     * 显示自定义存储权限说明对话框
     */
    private void showStorageCustomRationaleDialog() {
        // The explanation is shown before the system prompt. Choosing cancel leaves the
        // permissions as they are, and the avatar can still be tapped.
        new AlertDialog.Builder(this)
                .setTitle("需要存储权限")
                .setMessage("请允许访问您的相册，以便使用上传头像或保存图片功能")
                .setPositiveButton("继续", (dialog, which) -> {
                    // 用户同意继续，申请存储权限
                    requestStoragePermissions();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // 用户拒绝，不做处理
                })
                .create()
                .show();
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // The user's answer comes back in onRequestPermissionsResult under this request code.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;

            case R.id.btCode:

                // Only a number that passes ToolUtil.isMobile starts the countdown and the code
                // request. Otherwise only a toast is shown.
                if (ToolUtil.isMobile(etPhone.getText().toString())) {

                    startCountDown();

                } else {
                    showToast(getString(R.string.text_toast_phone_incorrect));
                }

                break;

            case R.id.btSave:
                inputJudge();
                break;

            case R.id.ivHead:
                openImagePicker();
                break;
        }

    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        imagePickerLauncher.launch(intent);
    }

    /**
     * Builds the update from the form. The only early exit before any request is a changed phone
     * number with no code entered.
     */
    private void inputJudge() {

        // 创建新的参数对象
        ModifyInfoParameter parameter = new ModifyInfoParameter();
        // APP.userId must hold a decimal integer, otherwise parseInt throws before any request is
        // made.
        parameter.id = Integer.parseInt(APP.userId);

        // 设置用户名
        String userName = etUserName.getText().toString().trim();
        // An empty nickname leaves userName unset on the parameter.
        if (!TextUtils.isEmpty(userName)) {
            parameter.userName = userName;
        }

        // 设置手机号（更换的手机号须带验证码，经绑定手机号接口校验）
        String phone = etPhone.getText().toString().trim();
        phone.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$");
        // True only for a non-empty number that differs from APP.phone. For example, with
        // APP.phone "13800000000", entering "13900000000" makes this true and requires a code,
        // while entering "13800000000" or clearing the field does not.
        boolean phoneChanged = !TextUtils.isEmpty(phone) && !phone.equals(APP.phone);
        String code = etCode.getText().toString().trim();
        if (phoneChanged && TextUtils.isEmpty(code)) {
            showToast(getString(R.string.text_toast_check_sms));
            return;
        }
        // The phone field is filled only when it is unchanged. A new number is sent only through
        // bindInfo.
        if (!TextUtils.isEmpty(phone) && !phoneChanged) {
            parameter.phone = phone;
        }

        // 设置头像URL（如果有）
        if (!TextUtils.isEmpty(imgS)) {
            parameter.avatar = imgS;
        }

        // 转换为JSON字符串
        Gson gson = new Gson();
        // Adds a line break after each comma that is followed by a quote. For example,
        // {"id":5,"userName":"a"} becomes {"id":5,\n"userName":"a"}.
        String json = gson.toJson(parameter).replaceAll(",\"", ",\n\"");

        // Creating this Observable sends nothing yet. The request goes out only when save is
        // subscribed, either directly or from inside flatMap.
        Observable<BasicBean<Object>> update = APIManage.getApi().updateInfo(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json));
        // 更换手机号时先绑定新手机号（校验验证码），成功后再更新其余信息
        Observable<BasicBean<Object>> save = !phoneChanged ? update : APIManage.getApi().bindInfo(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                        gson.toJson(new ModifyBindInfoParameter(phone, code))))
                .flatMap(bind -> bind.status == 0 ? update : Observable.just(bind));

        addDisposable(save
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        showToast(getString(R.string.text_toast_update_success));

                        // The globals are refreshed after the server accepts the change, and
                        // MyPersonalPageActivity reads them again in onResume. The nickname is
                        // copied even when it is empty, and the phone is copied only when it
                        // changed.
                        APP.headImg = imgS;
                        APP.nikeName = userName;
                        if (phoneChanged) {
                            APP.phone = phone;
                        }

                        finish();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                    }
                }));
    }


    /**
     * A new dialog is created for each upload, and HideLoading dismisses whichever one this field
     * holds.
     */
    private Dialog mLoaddialog;

    /**
     * 上传原始图片文件
     */
    private void onRawImageUpload(String filePath) {
        HashMap<String, Object> params = new HashMap<>();
        File file = new File(filePath);

        // 以文件名作为键
        StringBuilder sb = new StringBuilder();
        sb.append(file.getName()); // 不拼接前缀
        // The key is only a map key. mapToMultipartBody names every File part "file", so this key
        // is never sent.
        params.put(sb.toString(), file);

        // The loading dialog is shown before the request, and both onSucceed and onFailure close
        // it.
        ShowLoading();

        MultipartBody body = mapToMultipartBody(params);

        addDisposable(APIManage.getApi().rawImageUpload(body)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<RawImageUploadBean>>() {
                    @Override
                    public void onSucceed(List<RawImageUploadBean> data) {
                        showToast(getString(R.string.text_toast_upload_img_success));

                        // Uses the first returned entry, so a successful response must contain at
                        // least one item.
                        imgS = data.get(0).imgUrl;
                        HideLoading();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        HideLoading();
                        showToast(getString(R.string.text_toast_upload_img_failed));
                    }
                }));
    }

    /**
     * 将Map转换为MultipartBody
     */
    private MultipartBody mapToMultipartBody(HashMap<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // A File value becomes a "file" part with its own file name and MIME type. Any other value
        // becomes a text field under its key.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                RequestBody fileBody = RequestBody.create(
                        MediaType.parse(getMimeType(file)),
                        file
                );
                builder.addFormDataPart("file", file.getName(), fileBody);
            } else {
                builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
        }

        return builder.build();
    }

    /**
     * 获取文件的MIME类型
     */
    private String getMimeType(File file) {
        // getFileSuffix returns "" rather than null, so the next check only matters for a null
        // result.
        String suffix = getFileSuffix(file.getName());
        if (suffix == null) {
            suffix = "file/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (type == null || type.isEmpty()) {
            return "file/*";
        }
        return type;
    }

    /**
     * 获取文件后缀名
     */
    private String getFileSuffix(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return "";
        }
        int index = fileName.lastIndexOf(".");
        if (index == -1) {
            return "";
        }
        // Takes the text after the last dot and lowercases it. For example, "photo.tar.PNG" gives
        // "png" and "name." gives "".
        return fileName.substring(index + 1).toLowerCase();
    }

    /**
     * 显示加载对话框
     */
    private void ShowLoading() {
        // 创建 Dialog
        mLoaddialog = new Dialog(this);
        // 设置提示框界面
        mLoaddialog.setContentView(R.layout.loading_dalog);

        Window window = mLoaddialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 清除 FLAG_DIM_BEHIND 标志，让背景不变暗
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置 Dialog 不获得焦点，同时允许用户与背景交互
        window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        // lp is reapplied unchanged; the flag changes above are already set on the window.
        window.setAttributes(lp);

        // 显示提示框
        mLoaddialog.show();
    }

    private void HideLoading() {
        // 关闭加载提示框
        if (mLoaddialog != null && mLoaddialog.isShowing()) {
            mLoaddialog.dismiss();
        }
    }

    //定义总时长，60秒
    private int totalDuration = 60000;

    //定义时间间隔，单位毫秒
    private int dTime = 1000;

    //记录剩余时间
    private int restTime = totalDuration;

    private boolean isCountDowning = false;

    private Handler handler = new Handler();

    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {

            // The first run comes from handler.post with no delay and drops 60000 to 59000, so the
            // button shows 59 at once. Each later tick comes one second apart. After the tick that
            // shows 1, the next tick reaches 0, resets restTime to 60000 and enables the button
            // again.
            restTime -= dTime;

            if (restTime > 0) {

                // The next tick is scheduled before the button text changes. Only the branch with
                // time still left schedules another tick.
                handler.postDelayed(this, dTime);

                // Integer division gives whole seconds, so 59000 shows as 59.
                btCode.setText((restTime / 1000) + getString(R.string.text_sms_timeunit));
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

    //开始计时
    private void startCountDown() {

        // The countdown starts before the code request returns, and a failed request does not stop
        // it.
        handler.post(mRunnable);

        //启动验证码倒计时,获取验证码接口
        addDisposable(APIManage.getApi().getCode(etPhone.getText().toString())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        Log.d("====", "请求获取验证码接口----->成功");
                        showToast(getString(R.string.text_toast_sent_success));
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the Runnable does not update btCode after the activity is
        // destroyed.
        handler.removeCallbacks(mRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_STORAGE_PERMISSION_CODE) {
            // 检查所有权限是否都被授予（无结果视为未授予）
            boolean allPermissionsGranted = false;
            // An empty result array, which a cancelled request can produce, counts as denied.
            if (grantResults.length > 0) {
                allPermissionsGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
            }

            if (!allPermissionsGranted) {
                showToast("存储权限被拒绝，无法上传头像或保存图片");
            }
        }
    }
}
