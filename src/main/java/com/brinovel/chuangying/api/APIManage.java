/*
 * Lazily builds one Retrofit proxy of API, shared by every caller, on an OkHttp client with
 * 15-second connect and read timeouts; Gson parses responses and service methods may return RxJava
 * 2 types.
 */
package com.brinovel.chuangying.api;

import com.brinovel.chuangying.app.APP;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIManage {
    private static API api;

    public static synchronized API getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // APP.getToken is read on each request, so a later setToken applies
                        // without rebuilding the client.
                        Request request = chain.request().newBuilder()
                                .addHeader("Access-Token", APP.getToken())
                                .build();
                        return chain.proceed(request);
                    })
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("chuangying.api", API.BasicUrl))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(API.class);
        }
        return api;
    }
}
