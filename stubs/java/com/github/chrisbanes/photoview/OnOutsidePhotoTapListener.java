// A stand-in of PhotoView's OnOutsidePhotoTapListener (com.github.chrisbanes:PhotoView 2.x), which no registry serves.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    /** A tap on the view outside the shown photo. */
    void onOutsidePhotoTap(ImageView imageView);
}
