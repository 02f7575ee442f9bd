/*
 * Makes an Observable of BasicBean subscribe on the io scheduler and deliver results on the
 * Android main thread; apply it with compose().
 */
package com.brinovel.chuangying.utils;

import com.brinovel.chuangying.base.BasicBean;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxThreadTransformer {
    public static <T> ObservableTransformer<BasicBean<T>, BasicBean<T>> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
