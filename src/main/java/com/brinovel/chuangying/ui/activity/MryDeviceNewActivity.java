/*
 * Firmware update screen that shows the battery level passed in by the starter and, on the update
 * button, asks the server for the latest version for dtype 2. A progress layout stays visible
 * while the request runs; on success both version labels are filled and a success layout appears,
 * which the confirm button hides again.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.UpdateVersionBean;
import com.brinovel.chuangying.utils.RxThreadTransformer;

/**
 * Describe: 检查固件更新页面
 */
public class MryDeviceNewActivity extends BaseActivity {

    /**
     * Device type sent to updateVersion; this screen only asks about that one type.
     */
    private static final int DTYPE_MRY = 2;
    private TextView iTbattery, itNewVersion, textView14;
    private ConstraintLayout processLayout, succesLayout;

    public static void start(Context context, int battery) {
        Intent starter = new Intent(context, MryDeviceNewActivity.class);
        starter.putExtra("battery", battery);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mry_new_page;
    }

    @Override
    public void initView() {
        iTbattery = findViewById(R.id.iTbattery);
        itNewVersion = findViewById(R.id.itNewVersion);
        textView14 = findViewById(R.id.textView14);
        processLayout = findViewById(R.id.processLayout);
        succesLayout = findViewById(R.id.succesLayout);
        setOnClickListener(R.id.ivBack, R.id.updateBt, R.id.surebutton);
    }

    @Override
    public void initData() {
        // Shows 0% when no battery extra was given.
        iTbattery.setText("电量：" + getIntent().getIntExtra("battery", 0) + "%");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.updateBt:
                onCheckVersion();
                break;
            case R.id.surebutton:
                // Dismisses the success layout only; the screen stays open.
                succesLayout.setVisibility(View.GONE);
                break;
            default:
        }
    }

    private void onCheckVersion() {
        // Shown before the request starts; both onSucceed and onFailure hide it again, so each
        // finished request ends the progress state.
        processLayout.setVisibility(View.VISIBLE);
        addDisposable(APIManage.getApi().updateVersion(DTYPE_MRY)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<UpdateVersionBean>() {
                    @Override
                    public void onSucceed(UpdateVersionBean bean) {
                        processLayout.setVisibility(View.GONE);
                        // The same version text is written to both labels.
                        itNewVersion.setText("最新固件版本：" + bean.version);
                        textView14.setText("最新固件版本：" + bean.version);
                        succesLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Base handling runs first, then the progress layout is hidden and the
                        // message is shown as a toast.
                        super.onFailure(msg);
                        processLayout.setVisibility(View.GONE);
                        showToast(msg);
                    }
                }));
    }
}
