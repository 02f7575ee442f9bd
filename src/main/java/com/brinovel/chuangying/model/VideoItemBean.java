/*
 * Plain holder of the index, videoLogo and deviceType integers plus a video path and title.
 */
package com.brinovel.chuangying.model;

public class VideoItemBean {
    public int index;
    public int videoLogo;
    public int deviceType;
    public String videoPath;
    public String videoTitle;
}
