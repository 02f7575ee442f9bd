/*
 * Holds a video's title and path in public fields and returns them as they are through the video
 * player's IVideoInfo interface.
 */
package com.brinovel.chuangying.ui.activity;

import com.boredream.bdvideoplayer.bean.IVideoInfo;

/**
 * 视频信息: 标题和播放地址
 */
public class VideoDetailInfo implements IVideoInfo {
    public String title;
    public String videoPath;

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }
}
