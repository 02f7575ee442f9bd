// A stand-in of youth Banner 1.4's ImageLoader (com.youth.banner:banner 1.4.x), which no registry serves.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Shows one banner page's image (a URL or any other path the app gave to Banner.setImages). */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
