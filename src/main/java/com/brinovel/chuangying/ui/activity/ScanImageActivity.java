/*
 * Shows one image from a URL in a zoomable PhotoView, with a progress bar visible until loading
 * finishes or fails. Loading goes through Universal Image Loader's shared instance, which is set
 * up here with memory and disk caching. start launches the screen only while the static field It
 * is null. The close button finishes the activity.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class ScanImageActivity extends BaseActivity {

    private PhotoView photoView;
    private ImageView tb_close;
    private String url;
    private ImageLoader imageLoader;
    private int isPage;
    public static ScanImageActivity It;
    private ProgressBar progress;

    public static void start(Context context, String url, int isPage) {
        // No intent is sent unless the static field It is null.
        if(It==null) {
            Intent intent = new Intent(context, ScanImageActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("page",isPage);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.scanimageactive;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        photoView = findViewById(R.id.photo_img);
        tb_close = findViewById(R.id.bt_close);
        progress = findViewById(R.id.load_progress);
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                Log.v("bibibi","ok");
            }
        });
        photoView.setOnViewDragListener(new OnViewDragListener() {
            @Override
            public void onDrag(float dx, float dy) {

            }
        });
        // Returning false leaves the hover event unconsumed, so the view's normal handling still
        // runs after the log call.
        photoView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                Log.v("bibibi",""+event.getAction());
                return false;
            }
        });

        // These options turn on memory and disk caching and become the default for every load made
        // through the shared loader.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The configuration uses below-normal thread priority and keeps only one size of each
        // image in memory. It names disk-cache files by an MD5 of the URI and handles the most
        // recently queued task first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // ImageLoader is a process-wide singleton. When it was already set up earlier, Universal
        // Image Loader keeps that earlier configuration and ignores this one.
        ImageLoader.getInstance().init(configuration);
        imageLoader = ImageLoader.getInstance();
        progress.setVisibility(View.VISIBLE);
        // loadImage is given no target view, so the bitmap is placed into the PhotoView by hand in
        // the completion callback.
        imageLoader.loadImage(url,  new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Log.v("good",imageUri);
                photoView.setImageBitmap(loadedImage);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure only the progress bar is hidden, and the PhotoView stays without an
                // image.
                progress.setVisibility(View.GONE);
            }});
        // photo_img is registered too, but onClick only handles bt_close, so tapping the photo
        // does nothing.
        setOnClickListener(R.id.photo_img,R.id.bt_close);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void ShowImage(Drawable bitmap){
    }
}
