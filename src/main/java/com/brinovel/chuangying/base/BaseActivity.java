/*
 * Gives each screen the same startup sequence: onCreate sets an immersive status bar with dark
 * icons, shows the layout from getLayoutId, then calls initView before initData. RxJava
 * subscriptions passed to addDisposable are collected in one CompositeDisposable, created on first
 * use and disposed in onDestroy; clear cancels them without closing it. Subclasses also get click
 * wiring, toasts, dp conversion and Glide image helpers.
 */
package com.brinovel.chuangying.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses must implement onClick, because setOnClickListener registers the activity itself on
 * every given id.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private CompositeDisposable mCompositeDisposable;
    protected View rootView;

    public abstract int getLayoutId();

    public abstract void initView();
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // When the "contentType" extra is missing it reads as 0, which takes the first branch.
        int contentType = getIntent().getIntExtra("contentType", 0);
        if(contentType == 0){
            setContentView(getLayoutId());        }
        else {
            setContentView(getLayoutId());

            // This inflates a second copy of the layout that is not attached; rootView stays null
            // when contentType is 0.
            rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this, null);
        // Disposes every tracked subscription; the container stays assigned, so any later
        // addDisposable call disposes its argument at once.
        dispose();
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Always move the whole task, whether or not this is the root activity.
        return super.moveTaskToBack(true);
    }

    private CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // findViewById returns null for an id that is not in the content view, and this call
            // then throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void addDisposable(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    private void dispose() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }
    /**
     * The cast truncates toward zero: at a density of 2.75, 10 dp gives 27.5 and returns 27.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * dontTransform skips Glide's scaling transformations, so the bitmap keeps its decoded size
     * instead of being fitted to the view.
     */
    public void loadImageClearly(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .dontTransform()
                .into(imageView);
    }

    public void loadImageWithCorner(Context context, String url, ImageView imageView, int radiusPx) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radiusPx)))
                .into(imageView);
    }

    /**
     * Unlike dispose, clear cancels the current subscriptions but leaves the container open for
     * new ones.
     */
    public void clear(){
        if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
        }
    }
}
