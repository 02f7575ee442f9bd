// A stand-in of youth Banner 1.4's OnBannerListener (com.youth.banner:banner 1.4.x), which no registry serves.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the page at this index of the images given to Banner.setImages. */
    void OnBannerClick(int position);
}
