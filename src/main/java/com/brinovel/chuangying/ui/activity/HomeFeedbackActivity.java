/*
 * Collects feedback text plus optional images and submits them to the server. Camera or gallery
 * results arrive in onActivityResult, which queues file paths or content URIs. onRawImageUpload
 * then sends them as one multipart upload and appends the returned beans to imgList, the list the
 * grid adapter shows. A delete goes to the server first, and the image is removed locally only on
 * success. On submit, the image ids from imgList are sent as JSON with the text and the APP user
 * ids, and success closes the screen; the isChaoGuo extra decides whether tapping add shows a
 * brief pop-up or the picture source chooser.
 */
package com.brinovel.chuangying.ui.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.databinding.DialogChoosePicTypeBinding;
import com.brinovel.chuangying.model.RawImageUploadBean;
import com.brinovel.chuangying.presenter.HomeUploadFeedback2Parameter;
import com.brinovel.chuangying.presenter.HomeUploadFeedbackParameter;
import com.brinovel.chuangying.ui.adapter.RecyclerViewAdapter;
import com.brinovel.chuangying.utils.InputStreamRequestBody;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeFeedbackActivity extends BaseActivity {

    /**
     * isChaoGuo is read back in initView under the same key and chooses the add-image behavior.
     */
    public static void start(Context context,boolean isChaoGuo)
    {
        Intent intent = new Intent(context, HomeFeedbackActivity.class);
        intent.putExtra("isChaoGuo", isChaoGuo);
        context.startActivity(intent);
    }
    /**
     * Separate codes let onRequestPermissionsResult tell a camera request from a gallery request.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 18;
    private static final int PERMISSION_GALLERY_REQUEST_CODE = 19;
    /**
     * Local camera files waiting for upload. The list is cleared right after each multipart body
     * is built, so a later upload does not resend them.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Gallery content URIs waiting for upload, cleared together with paths.
     */
    private List<Uri> cUris = new ArrayList<>();
    private TextView mbt_know;
    private TextView etFeedback;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mAdapter;
    /**
     * Images already uploaded and displayed by the adapter; each bean's server-assigned imgId is
     * what onUpLoadFeedback submits.
     */
    private List<RawImageUploadBean> imgList = new ArrayList<>();
    private Dialog mLoaddialog;
    /**
     * Path of the file the camera was asked to write into. It is empty when no capture is pending,
     * which is how onActivityResult tells a camera result from a gallery one.
     */
    private String imgPath = "";
    private boolean isChaoGuo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_feedback;
    }

    @Override
    public void initView() {
        // Defaults to true when the extra is absent, so a plain launch shows the pop-up on add
        // rather than the source chooser.
        isChaoGuo = getIntent().getBooleanExtra("isChaoGuo",true);
        setOnClickListener(R.id.ivBack,R.id.btSubmit,R.id.btSubmit,R.id.bt_know);

        etFeedback = findViewById(R.id.etFeedback);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Three-column grid of uploaded thumbnails.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mbt_know = findViewById(R.id.bt_know);
        mAdapter = new RecyclerViewAdapter(imgList,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

        setmAdapterClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.btSubmit:
                onUpLoadFeedback();
                break;
            case R.id.bt_know://反馈教程
                FeedKnowActivity.start(this);
                break;
        }
    }
    /**
     * Packs every queued path and URI into one request, keyed by file name or URI path, so two
     * items with the same key keep only the last. A success appends the returned beans to the
     * earlier uploads. A failure shows the server message.
     */
    private void onRawImageUpload() {
        ShowLoading();
        HashMap<String, Object> params = new HashMap<>();
        for (String path : paths) {
            File file = new File(path);
            params.put(file.getName(), file);
        }
        for (Uri uri : cUris) {
            params.put(uri.getPath(), uri);
        }
        MultipartBody body = mapToMultipartBody(params);
        // The queues are emptied before the response arrives, so after a failed upload the images
        // must be picked again.
        paths.clear();
        cUris.clear();
        Disposable d = APIManage.getApi().rawImageUpload(body)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<RawImageUploadBean>>() {


                    @Override
                    public void onSucceed(List<RawImageUploadBean> beans) {
                        imgList.addAll(beans);
                        mAdapter.notifyDataSetChanged();
                        showToast(getString(R.string.text_toast_upload_img_success));
                        HideLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        HideLoading();
                        showToast(message);
                    }
                });
        addDisposable(d);
    }
    /**
     * Builds a new dialog on every call and stores it in mLoaddialog; its window neither dims the
     * screen nor takes focus.
     */
    private void ShowLoading()
    {
        mLoaddialog = new Dialog(this);
        mLoaddialog.setContentView(R.layout.loading_dalog);
        Window dialogWindow = mLoaddialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialogWindow.setAttributes(lp);

        mLoaddialog.show();//显示对话框
    }
    /**
     * Depends on ShowLoading having run, since mLoaddialog is null until then.
     */
    private void HideLoading()
    {
        mLoaddialog.hide();//隐藏对话框
    }
    private void onUpLoadFeedback() {
        // Only server ids are sent, so an empty imgList gives an empty id list.
        List<String> list = new ArrayList<>();
        for (RawImageUploadBean bean : imgList){
            list.add(bean.imgId);
        }
        String parameter;
        // A nonzero APP.uurId selects the parameter type that carries it; otherwise the type
        // without that id is built.
        if(APP.uurId != 0)
        {
            HomeUploadFeedbackParameter feedback = new HomeUploadFeedbackParameter(APP.uurId, APP.udrId, etFeedback.getText().toString(), list);
            parameter = new Gson().toJson(feedback);
        }else{
            HomeUploadFeedback2Parameter feedback = new HomeUploadFeedback2Parameter( APP.udrId, etFeedback.getText().toString(), list);
            parameter = new Gson().toJson(feedback);
        }


        // Puts a newline before every comma directly followed by a quote, e.g. {"a":1,"b":2}
        // becomes {"a":1,\n"b":2}. This also applies between quoted ids in the image list, and the
        // result is still valid JSON.
        parameter = parameter.replaceAll(",\"", ",\n\"");

        // Only success is overridden here: it shows a toast and closes the screen, and errors fall
        // to APIObservable's own handling.
        Disposable d = APIManage.getApi().upLoadFeedback(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), parameter))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object o) {
                        showToast(getString(R.string.text_toast_report_success));
                        finish();
                    }
                });
        addDisposable(d);
    }

    /**
     * 参数转化
     */
    private MultipartBody mapToMultipartBody(HashMap<String, Object> params) {
        // Every File or Uri becomes a part named "file", so the server receives repeated "file"
        // parts. A File uses its own name and a MIME type from its extension. A Uri uses the map
        // key as its file name and streams through the content resolver. Any other value becomes a
        // plain text field.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                builder.addFormDataPart("file", ((File) entry.getValue()).getName(), RequestBody.create(MediaType.parse(getMimeType(((File) entry.getValue()))), (File) entry.getValue()));
            } else if (entry.getValue() instanceof Uri) {
                builder.addFormDataPart("file", entry.getKey(), new InputStreamRequestBody(getContentResolver(), ((Uri) entry.getValue())));
            } else {
                builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
        }

        return builder.build();
    }

    private String getMimeType(File file) {
        String suffix = getFileSuffix(file.getName());


        if (suffix == null) {
            suffix = "file/*";
        }


        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

        String mimeType = mimeTypeMap.getMimeTypeFromExtension(suffix);
        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = "file/*";
        }
        return mimeType;
    }

    private String getFileSuffix(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        // With no dot, lastIndexOf gives -1, so the substring starts at 0 and the whole name is
        // returned.
        int lastPoi = path.lastIndexOf(".");
        int lastSep = path.length();
        return path.substring(lastPoi + 1, lastSep);
    }

    /**
     * 检查权限并且拍照
     */
    private void checkPermissionAndCamera() {
        // Capture needs both camera and storage-write permission. Only the missing ones are
        // requested under PERMISSION_CAMERA_REQUEST_CODE, and the flow resumes in
        // onRequestPermissionsResult.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        int hasWritePermission = ContextCompat.checkSelfPermission(getApplication(),
                WRITE_EXTERNAL_STORAGE);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED &&
                hasWritePermission == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            //没有权限，申请权限。
            String[] permissions = null;
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED && hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                permissions = new String[]{Manifest.permission.CAMERA, WRITE_EXTERNAL_STORAGE};
            } else if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions = new String[]{Manifest.permission.CAMERA};
            } else if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                permissions = new String[]{WRITE_EXTERNAL_STORAGE};
            }

            ActivityCompat.requestPermissions(this, permissions, PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    /**
     * 检查相册权限并进入相册
     */
    private void checkPermissionAndGallery() {
        int hasWritePermission = ContextCompat.checkSelfPermission(getApplication(),
                WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_GALLERY_REQUEST_CODE);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The capture file goes in an "images" folder under the app's private files dir, named
        // from currentTimeMillis so successive captures get distinct names.
        File dir = new File(getFilesDir(), "images");
        if (!dir.exists()) {
            boolean mkdir = dir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);

        if (!file.exists()) {
            try {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            } catch (IOException e) {
                Log.e("imgChoose", "choosePictureTypeDialog: 创建图片失败", e);
            }
        }

        // Set before launching so onActivityResult can queue this path when the camera returns.
        imgPath = file.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for the app, or getUriForFile throws;
        // the camera app writes into the private file through this URI.
        Uri uri = FileProvider.getUriForFile(this, "com.brinovel.chuangying.fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // If no app handles image capture, nothing is launched.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Camera and gallery share request code 1, so onActivityResult tells them apart by
            // data and imgPath, not by the code.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 进入相册
     */
    private void openGallery() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        // With multi-select, several picks come back as ClipData instead of a single data URI.
        albumIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, 1);
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // granted becomes true only when there is at least one result and all of them are granted;
        // an empty array counts as denied.
        boolean granted = false;
        if (grantResults != null && grantResults.length > 0) {
            granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {

            if (granted) {
                openCamera();
            } else {
                Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == PERMISSION_GALLERY_REQUEST_CODE) {

            if (granted) {
                openGallery();
            } else {
                Toast.makeText(this, "相册权限被拒绝", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * 选择照片类型
     */
    private void choosePictureDialog(int pos) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_pic_type, null);

        // Not cancelable, so the dialog closes only through one of its three options, each of
        // which dismisses it first.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);

        DialogChoosePicTypeBinding binding = DataBindingUtil.bind(view);

        binding.tvChoosePicCamera.setOnClickListener(v -> {
            dialog.dismiss();
            checkPermissionAndCamera();


        });

        binding.tvChoosePicGallery.setOnClickListener(v -> {
            dialog.dismiss();
            openGallery();
        });


        binding.tvChoosePicCancel.setOnClickListener(v -> dialog.dismiss());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture queues nothing and uploads nothing.
        if (resultCode != RESULT_OK) return;

        // A null Intent with a pending imgPath is treated as a camera capture written to that
        // file.
        if (data == null && !imgPath.isEmpty()) {
            paths.add(imgPath);
        } else {
            //安卓拍照返回的Intent为null
            if (data == null) {
                return;
            }
            // A single pick arrives in getData. A multi-select arrives in ClipData, and all of its
            // items are queued. With neither, nothing is uploaded.
            Uri uri = data.getData();
            ClipData clipData = data.getClipData();

            if (uri != null) {
                cUris.add(uri);
            } else if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uri = item.getUri();
                    cUris.add(uri);
                }

            } else {
                return;
            }
        }

        // Each accepted result uploads everything queued. The capture path is then reset so the
        // next gallery result is not taken for a camera one.
        onRawImageUpload();

        imgPath = "";
    }


    private void setmAdapterClick() {
        mAdapter.setOnItemClick(new RecyclerViewAdapter.OnItemClick() {
            @Override
            public void onItemClick(RawImageUploadBean bean, Drawable dw) {
                /**
                 * 查看图片
                 */
                APP.dw = dw;
                ScanImageActivity.start(HomeFeedbackActivity.this,bean.imgUrl,0);
            }

            @Override
            public void onDelete(RawImageUploadBean data) {
                // Removal from imgList waits for server success, so after a failed delete the
                // thumbnail stays and its id is still submitted.
                Disposable d = APIManage.getApi().deletePicture(data.imgId)
                        .compose(RxThreadTransformer.applySchedulers())
                        .subscribeWith(new APIObservable<Object>() {
                            @Override
                            public void onSucceed(Object o) {
                                imgList.remove(data);
                                mAdapter.notifyDataSetChanged();
                                showToast(getString(R.string.text_toast_delete_success));

                            }
                        });
                addDisposable(d);
            }

            @Override
            public void addImage() {
                /**
                 * 添加图片
                 */
                if(isChaoGuo)
                {
                    // In this mode, add shows the feedback_dialog layout without dimming or focus,
                    // hides it after 2000 ms, and picks no picture.
                    Dialog mSuccessDialog = new Dialog(HomeFeedbackActivity.this);
                    mSuccessDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    mSuccessDialog.setContentView(R.layout.feedback_dialog);
                    //布局位置
                    Window dialogWindow = mSuccessDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialogWindow.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    dialogWindow.setAttributes(lp);

                    mSuccessDialog.show();//显示对话框


                    // A Handler built without a Looper argument binds to the current thread, here
                    // the UI thread, so the delayed hide runs there.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mSuccessDialog.hide();

                        }
                    };
                    handler.postDelayed(runnable, 2000);
                }else{
                    // Otherwise the camera/gallery/cancel chooser opens.
                    choosePictureDialog(1);
                }

            }
        });
    }
}
