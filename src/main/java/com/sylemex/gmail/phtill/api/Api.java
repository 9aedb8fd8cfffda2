package com.sylemex.gmail.phtill.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口服务。服务器地址取 ApiConstants.getHost，设置了 till.host 时用它。
 */
public interface Api extends ApiService {

    /**
     * One HTTP client for every call, so its connections and threads are shared.
     */
    OkHttpClient HTTP_CLIENT = new OkHttpClient();

    static Api getDefault(int hostType) {
        // The till.host system property, when set, overrides the host for every hostType.
        String host = System.getProperty("till.host", ApiConstants.getHost(hostType));
        // Retrofit rejects a base URL whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }
}
