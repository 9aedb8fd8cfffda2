/*
 * Sends the two login-flow requests as raw bodies to the HOST_IMWORK service, together with the
 * app id, body digest, timestamp and signature. Each method returns an Observable composed with
 * the io_main scheduler transformer, and the presenter subscribes to it. Neither method parses or
 * alters the response: each map returns its input unchanged.
 */
package com.sylemex.gmail.phtill.login;

import com.sylemex.gmail.phtill.api.Api;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.api.HostType;
import com.sylemex.gmail.phtill.jsonbean.UserBean;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<ClientQuery> queryClient(String bodyMd5, String t, String sign, String bodyStr) {

        // The content type comes from STREAM_TYPE, and the body string is sent as given, so it
        // must be the exact text whose digest was signed.
        RequestBody body = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), bodyStr );

        return Api.getDefault(HostType.HOST_IMWORK)
                .clientQuery(ApiConstants.APPID,bodyMd5,t,sign,body)
                .map(new Func1<ClientQuery, ClientQuery>() {
                    @Override
                    public ClientQuery call(ClientQuery clientQuery) {
                        return clientQuery;
                    }
                })
                .compose(RxSchedulers.<ClientQuery>io_main() );
    }


    @Override
    public Observable<BaseRespose<UserBean>> login(String bodyMd5, String t, String sign, String bodyStr) {

        // Same signing inputs and transport as queryClient; only the endpoint and the response
        // type differ.
        RequestBody body = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), bodyStr );

        return Api.getDefault(HostType.HOST_IMWORK)
                .login(ApiConstants.APPID,bodyMd5,t,sign,body)
                .map(new Func1<BaseRespose<UserBean>, BaseRespose<UserBean>>() {
                    @Override
                    public BaseRespose<UserBean> call(BaseRespose<UserBean> userBean) {
                        return userBean;
                    }
                })
                .compose(RxSchedulers.<BaseRespose<UserBean>>io_main() );
    }

}
