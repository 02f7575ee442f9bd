/*
 * Subscriber that unwraps BasicBean responses and routes them to two overridable callbacks. A
 * status of 0 calls onSucceed with the payload, and any other status calls onFailure with the
 * server's message. Stream errors become short messages, and the default callbacks only log.
 */
package com.brinovel.chuangying.api;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.brinovel.chuangying.base.BasicBean;

import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;

public class APIObservable<T> extends ResourceObserver<BasicBean<T>> {

    @Override
    public void onNext(BasicBean<T> tBasicBean) {
        if (tBasicBean.status == 0) {
            // When list is present it replaces obj, so list endpoints deliver their entries
            // through the same onSucceed.
            if (tBasicBean.list != null) {
                tBasicBean.obj = tBasicBean.list;
            }
            onSucceed(tBasicBean.obj);
        } else {
            onFailure(tBasicBean.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String errorMessage = "网络连接异常";
        if (e != null) {
            if (e instanceof JsonSyntaxException) {
                e.printStackTrace();
                errorMessage = APIError.API_ERROR_JSON_EXCEPTION;
            }
            // Checked after the JSON case; any other throwable keeps the generic network message.
            if (e instanceof ConnectException) {
                errorMessage = APIError.API_ERROR_CONNECT_EXCEPTION;//没有网，或者服务器停止服务
            }
        }
        onFailure(errorMessage);
    }

    @Override
    public void onComplete() {
        Log.i("====", "完成");
    }

    public void onSucceed(T result) {
        Log.i("====", "成功");
    }

    public void onFailure(String message) {
        Log.i("====", message);
    }
}
