package com.sylemex.gmail.phtill.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口服务。服务器地址取 ApiConstants.getHost，设置了 till.host 时用它。
 */
public interface Api extends ApiService {

    static Api getDefault(int hostType) {
        String host = System.getProperty("till.host", ApiConstants.getHost(hostType));
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }
}
