// A stand-in of BDVideoPlayer's SimpleOnVideoControlListener (github boredream/VideoPlayer), which no registry serves.
package com.boredream.bdvideoplayer.listener;

/** The player's control events; each does nothing unless overridden. */
public class SimpleOnVideoControlListener {
    /** The retry button after a playback error, with the number of retries so far. */
    public void onRetry(int retryCount) {
    }

    public void onBack() {
    }

    public void onFullScreen() {
    }
}
