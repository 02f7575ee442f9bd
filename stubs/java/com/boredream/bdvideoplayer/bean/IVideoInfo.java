// A stand-in of BDVideoPlayer's IVideoInfo (github boredream/VideoPlayer), which no registry serves.
package com.boredream.bdvideoplayer.bean;

public interface IVideoInfo {
    String getVideoTitle();

    String getVideoPath();
}
