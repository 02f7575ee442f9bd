/*
 * Screen that fetches a share poster URL for the selected device and a dtype taken from its
 * intent, shows the image with Glide, and lets the user share that URL as plain text. The request
 * is registered through addDisposable, and the share button does nothing until a URL has arrived.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.utils.RxThreadTransformer;

/**
 * Describe: 分享海报页面
 */
public class HomeShareActivity extends BaseActivity {

    private ImageView ivShare;
    private int dtype;
    private String posterUrl;

    public static void start(Context context, int dtype) {
        Intent starter = new Intent(context, HomeShareActivity.class);
        starter.putExtra("dtype", dtype);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_share;
    }

    @Override
    public void initView() {
        ivShare = findViewById(R.id.ivShare);
        setOnClickListener(R.id.ivBack, R.id.tvShare);
    }

    @Override
    public void initData() {
        // Defaults to 1 when the starter gave no dtype extra.
        dtype = getIntent().getIntExtra("dtype", 1);
        // The device comes from AppData's mDeviceId, not from the intent, so that shared field
        // decides which device's poster is asked for.
        addDisposable(APIManage.getApi().getShare(AppData.Get().mDeviceId, dtype)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<String>() {
                    @Override
                    public void onSucceed(String url) {
                        // Stored so the share action sends the same URL that was loaded into the
                        // image.
                        posterUrl = url;
                        Glide.with(HomeShareActivity.this).load(url).into(ivShare);
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        showToast(msg);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvShare:
                // Before the request succeeds, or after it fails, there is no URL and the tap is
                // ignored.
                if (posterUrl == null) {
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, posterUrl);
                // The system chooser lets the user pick which app receives the link.
                startActivity(Intent.createChooser(send, getString(R.string.text_share_poster)));
                break;
            default:
        }
    }
}
