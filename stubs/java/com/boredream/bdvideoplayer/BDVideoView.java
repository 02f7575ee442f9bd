// A stand-in of BDVideoPlayer's BDVideoView (github boredream/VideoPlayer), which no registry serves.
package com.boredream.bdvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.boredream.bdvideoplayer.bean.IVideoInfo;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;

/** A video player on Android's VideoView: title, back and full-screen buttons, and a retry button after an error. */
public class BDVideoView extends FrameLayout {
    /** The size the layout gave the view, for going back from full screen. */
    public int initWidth;
    public int initHeight;

    private final VideoView video;
    private final TextView title;
    private final TextView retry;
    private SimpleOnVideoControlListener listener = new SimpleOnVideoControlListener();
    private int retryCount;
    private int position;

    public BDVideoView(Context context) {
        this(context, null);
    }

    public BDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        title = button("", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        button("‹", Gravity.TOP | Gravity.START).setOnClickListener(v -> listener.onBack());
        button("⛶", Gravity.BOTTOM | Gravity.END).setOnClickListener(v -> listener.onFullScreen());
        retry = button("↻", Gravity.CENTER);
        retry.setVisibility(GONE);
        retry.setOnClickListener(v -> {
            retry.setVisibility(GONE);
            listener.onRetry(++retryCount);
        });
        video.setOnErrorListener((mp, what, extra) -> {
            retry.setVisibility(VISIBLE);
            return true;
        });
    }

    private TextView button(String text, int gravity) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setTextSize(18);
        v.setPadding(24, 16, 24, 16);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return v;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initWidth == 0 && initHeight == 0 && getLayoutParams() != null) {
            initWidth = getLayoutParams().width;
            initHeight = getLayoutParams().height;
        }
    }

    public void setOnVideoControlListener(SimpleOnVideoControlListener listener) {
        this.listener = listener == null ? new SimpleOnVideoControlListener() : listener;
    }

    /** Plays the video from its start. */
    public void startPlayVideo(IVideoInfo info) {
        retry.setVisibility(GONE);
        title.setText(info.getVideoTitle());
        position = 0;
        video.setVideoPath(info.getVideoPath());
        video.start();
    }

    /** Resumes where onStop paused. */
    public void onStart() {
        if (position > 0) {
            video.seekTo(position);
            video.start();
        }
    }

    public void onStop() {
        if (video.isPlaying()) {
            position = video.getCurrentPosition();
            video.pause();
        }
    }

    public void onDestroy() {
        video.stopPlayback();
    }

    /** Whether the screen is locked against turning (this player has no lock button, so never). */
    public boolean isLock() {
        return false;
    }
}
