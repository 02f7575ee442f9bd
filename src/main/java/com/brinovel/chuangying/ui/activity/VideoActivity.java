/*
 * Plays one video whose path and title come from the "videoPath" and "title" extras, using
 * BDVideoView. initView reads the extras, sets the title text and starts playback through
 * playVideo. initData builds a VideoDetailInfo from mTitle and mPath, installs the control
 * listener and starts playback with it, so it relies on initView having set those fields first.
 * The full-screen callback toggles orientation and switches the player between match-parent and
 * its initial size, tracked by isXiaoPing. onStart, onStop and onDestroy are forwarded to the
 * player.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.boredream.bdvideoplayer.BDVideoView;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;
import com.boredream.bdvideoplayer.utils.DisplayUtils;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class VideoActivity extends BaseActivity {
    private String mPath,mTitle;
    private BDVideoView videoView, videoView2;
    /**
     * True while the player is at its initial size and the top bar is visible; onFullScreen flips
     * it each time.
     */
    private boolean isXiaoPing = true;
    VideoDetailInfo info;
    VideoDetailInfo info2;
    private ProgressBar progressBar;
    private FrameLayout mflBar;




    public static void start(Context context,String videoPath,String videoTitle) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoPath",videoPath);
        intent.putExtra("title",videoTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        videoView = findViewById(R.id.vv);
        setOnClickListener(R.id.ivBack);
        mflBar =  findViewById(R.id.flBar);
        TextView tvTitle =  findViewById(R.id.tvTitle);
        mPath = getIntent().getStringExtra("videoPath");
        mTitle = getIntent().getStringExtra("title");
        tvTitle.setText(mTitle);
        playVideo(mTitle,mPath);
    }



    /**
     * Multiplies dp by the screen density and adds 0.5 before truncating, which rounds to the
     * nearest pixel; 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }

    @Override
    public void initData() {
        info = new VideoDetailInfo();
        info.title = mTitle;
        info.videoPath = mPath;


        videoView.setOnVideoControlListener(new SimpleOnVideoControlListener() {


            // The retry replays whatever object the info field holds at that moment.
            @Override
            public void onRetry(int retryCount) {
                // 重试错误，重新加载播放视频
                videoView.startPlayVideo(info);
            }


            @Override
            public void onBack() {
                VideoActivity.this.onBackPressed();
            }

            @Override
            public void onFullScreen() {
                // The orientation is toggled first; isXiaoPing then decides whether the view grows
                // to fill its parent and hides mflBar, or goes back to its initial size and shows
                // the bar again.
                DisplayUtils.toggleScreenOrientation(VideoActivity.this);
                if (isXiaoPing) {
                    videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    isXiaoPing = false;
                    mflBar.setVisibility(View.GONE);
                } else {
                    // initWidth and initHeight come from the player view itself and restore its
                    // size from before full screen.
                    videoView.getLayoutParams().width = videoView.initWidth;
                    videoView.getLayoutParams().height = videoView.initHeight;
                    isXiaoPing = true;
                    mflBar.setVisibility(View.VISIBLE);
                }
            }
        });

        videoView.startPlayVideo(info);

    }

    private void playVideo(String title,String videoPath) {
        // info is replaced with a new object, so later retries use the latest title and path.
        info = null;
        info = new VideoDetailInfo();
        info.title = title;
        info.videoPath = videoPath;
        videoView.startPlayVideo(info);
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


    /**
     * 处理返回逻辑
     * 横屏情况下，如果未锁定，则屏幕方向切换为竖屏
     */
    @Override
    public void onBackPressed() {
        // In landscape, back only switches to portrait, and does nothing at all while the player
        // is locked; only in portrait does it fall through to the default handling, which leaves
        // the screen.
        if (!DisplayUtils.isPortrait(this)) {
            if (!videoView.isLock()) {
                DisplayUtils.toggleScreenOrientation(this);
            }
            return;
        }

        super.onBackPressed();
    }


}
