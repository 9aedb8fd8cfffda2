/*
 * Sends the settings requests to the HOST_IMWORK server. Each method wraps the prepared body as a
 * request body of ApiConstants.STREAM_TYPE, passes the application id and the caller's signing
 * values to the matching Api call, and returns the response unchanged through the
 * RxSchedulers.io_main() transformer.
 */
package com.sylemex.gmail.phtill.setting;

import com.sylemex.gmail.phtill.api.Api;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.api.HostType;
import com.sylemex.gmail.phtill.jsonbean.VersionBean;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class SettingModle implements SettingContract.Model {
    @Override
    public Observable<BaseRespose<Integer>> modPwd(String bodyMd5, String t, String uid, String sign, String body) {
        // body is the JSON text that the presenter hashed into bodyMd5, so it is sent exactly as
        // given.
        RequestBody requestBody=RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), body);
        return  Api.getDefault(HostType.HOST_IMWORK).modPwd(ApiConstants.APPID,bodyMd5,t,uid,sign,requestBody)
                .map(new Func1<BaseRespose<Integer>, BaseRespose<Integer>>() {
                    @Override
                    public BaseRespose<Integer> call(BaseRespose<Integer> response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<VersionBean>> autoLogin(String bodyMd5, String t, String uid, String sign, String body) {
        // Same request path as modPwd, differing only in the Api call and the VersionBean payload.
        RequestBody requestBody=RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), body);
        return  Api.getDefault(HostType.HOST_IMWORK).autoLogin(ApiConstants.APPID,bodyMd5,t,uid,sign,requestBody)
                .map(new Func1<BaseRespose<VersionBean>, BaseRespose<VersionBean>>() {
                    @Override
                    public BaseRespose<VersionBean> call(BaseRespose<VersionBean> response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
