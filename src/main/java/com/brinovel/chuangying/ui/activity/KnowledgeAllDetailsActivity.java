/*
 * Shows the detail of one knowledge item or news item. start packs an id and a type into the
 * intent, and initView reads them back. Type 1 fetches a knowledge item; type 2 fetches a news
 * item and converts it into the same detail bean. processItem then uses contentType to choose
 * between an image with HTML text and a video player with HTML text. The video view receives the
 * activity's start, stop and destroy callbacks. Orientation changes toggle the fullscreen flag,
 * and back in landscape rotates the screen instead of leaving.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.boredream.bdvideoplayer.BDVideoView;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;
import com.boredream.bdvideoplayer.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.KnowledgeBannerListBean;
import com.brinovel.chuangying.model.KnowledgeItemDetailsBean;
import com.brinovel.chuangying.model.NewsBean;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

public class KnowledgeAllDetailsActivity extends BaseActivity {

    private boolean isIOrV;
    private int id;
    /**
     * 1 selects the knowledge endpoint and 2 the news endpoint; any other value fetches nothing.
     */
    private Integer type;
    private ImageView ivImg;

    private TextView tvTitle, tvKcName, tvContext,titleBar;
    private WebView tvWebContent;
    private BDVideoView videoView;
    private KnowledgeBannerListBean bannerListBean;

    public static void start(Context context, boolean bannerOrItem, int id) {
        // Defaults type to 1, so callers of this overload always get the knowledge endpoint.
        start(context, bannerOrItem, id, 1);
    }

    public static void start(Context context, boolean bannerOrItem, int id, int type) {
        Intent intent = new Intent(context, KnowledgeAllDetailsActivity.class);
        intent.putExtra("IV", bannerOrItem);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_all_details;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        titleBar = findViewById(R.id.titleBar);
        tvKcName = findViewById(R.id.tvKcName);
        tvContext = findViewById(R.id.tvContext);
        tvWebContent = findViewById(R.id.tvWebContent);
        ivImg = findViewById(R.id.ivImg);
        videoView = findViewById(R.id.vv);

        // When an extra is missing, the defaults are IV true, type 1 and id 0.
        isIOrV = getIntent().getBooleanExtra("IV", true);
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getIntExtra("id", 0);

        setOnClickListener(R.id.ivBack);
        // A type other than 1 or 2 leaves the screen without content.
        if (type == 1) {
            onGetKnowledgeItemDetails();
        } else if (type == 2) {
            onGetNewsItemDetails();
        }

        // Colour 0 is fully transparent ARGB, so the layout background shows through the WebView.
        tvWebContent.setBackgroundColor(0);
    }
    /**
     * Maps any language code containing "zh" to "cn" and everything else to "en"; for example "fr"
     * gives "en".
     */
    private String getLocale() {
        String language = getResources().getConfiguration().locale.getLanguage().toLowerCase();
        return language.contains("zh") ? "cn" : "en";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    private void onGetNewsItemDetails() {

        addDisposable(APIManage.getApi()
                .getNewsDetail(id, ToolUtil.getLocale(getResources()))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<NewsBean>() {
                    @Override
                    public void onSucceed(NewsBean data) {
                        // Copying the news item into a KnowledgeItemDetailsBean lets processItem
                        // render both kinds of item. contentType is fixed at 1, so news always
                        // takes the image branch, and kcName comes from a string resource.
                        KnowledgeItemDetailsBean detailsBean = new KnowledgeItemDetailsBean();
                        detailsBean.url = data.img;
                        detailsBean.title = data.title;
                        detailsBean.viewCt = data.viewCt;
                        detailsBean.kcName = getString(R.string.text_news_kcname);
                        detailsBean.content = data.content;
                        detailsBean.contentType = 1;

                        processItem(detailsBean);

                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure handling is left to APIObservable's default behaviour.
                        super.onFailure(msg);
                    }
                }));

    }

    /**
     * Builds "%s<body>%s</body>" from the header and the content. The viewport meta stops zooming,
     * and the img style caps images at 90% of the viewport width. For example, "<p>hi</p>" becomes
     * the header followed by "<body><p>hi</p></body>". A null content becomes the text "null".
     */
    private String formatWebContent(String content) {
        String headerStr = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img {width:auto;height:auto;max-width:90vw;}</style></header>";
        String bodyStr = "<body>%s</body>";
        return String.format("%s" +
                bodyStr, headerStr, content);
    }

    private void processItem(KnowledgeItemDetailsBean data) {
        // A null response leaves the view unchanged.
        if (data == null) return;
        if (data.contentType == 1) {
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.url).into(ivImg);
            tvTitle.setText(data.title);
            // For example, kcName "News" and viewCt 12 give "News·12" followed by the read-count
            // suffix string.
            tvKcName.setText(data.kcName + "·" + data.viewCt + getString(R.string.text_kl_readed));
            // The HTML is loaded with no base URL, the text/html MIME type and the declared
            // encoding "gbk".
            tvWebContent.loadDataWithBaseURL(null, formatWebContent(data.content), "text/html", "gbk", null);

        } else {
            // In the video branch, url is treated as a video path, and the HTML content still
            // loads below the player.
            videoView.setVisibility(View.VISIBLE);
            tvTitle.setText(data.title);
            tvKcName.setText(data.kcName + "·" + data.viewCt + getString(R.string.text_kl_watched));
            tvWebContent.loadDataWithBaseURL(null, formatWebContent(data.content), "text/html", "gbk", null);
            initVideoView(data.url, data.title);
        }
    }

    private void onGetKnowledgeItemDetails() {

        addDisposable(APIManage.getApi()
                .knowledgeItemDetails(id, ToolUtil.getLocale(getResources()))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<KnowledgeItemDetailsBean>() {
                    @Override
                    public void onSucceed(KnowledgeItemDetailsBean data) {
                        processItem(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                }));

    }

    /**
     * 视频播放
     */

    VideoDetailInfo info;

    private void initVideoView(String videoUrl, String title) {
        // The info object is kept in a field so the retry callback can restart the same video.
        info = new VideoDetailInfo();

        info.title = title;
        info.videoPath = videoUrl;

        videoView.setOnVideoControlListener(new SimpleOnVideoControlListener() {

            @Override
            public void onRetry(int videoPosition) {
                // Retry calls startPlayVideo again with the stored info.
                videoView.startPlayVideo(info);
            }

            @Override
            public void onBack() {
                // The player's back button goes through onBackPressed, so it follows the same
                // orientation rule.
                onBackPressed();
            }

            @Override
            public void onFullScreen() {
                // Toggling the orientation leads to onConfigurationChanged, which adds or clears
                // the fullscreen flag.
                DisplayUtils.toggleScreenOrientation(KnowledgeAllDetailsActivity.this);
            }
        });

        videoView.startPlayVideo(info);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears the fullscreen flag so the status bar shows again, landscape adds it,
        // and any other orientation leaves the flags unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        videoView.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 根据屏幕方向判断是否退出app
        if (!DisplayUtils.isPortrait(this)) {
            // In landscape, back rotates the screen to portrait unless the player is locked, in
            // which case it is ignored; only in portrait does back leave the activity.
            if (!videoView.isLock())
                DisplayUtils.toggleScreenOrientation(this);
        } else {
            super.onBackPressed();
        }
    }
}
