package com.sylemex.gmail.phtill.login;

import com.sylemex.gmail.phtill.api.Api;
import com.sylemex.gmail.phtill.jsonbean.UserBean;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<ClientQuery> queryClient(String MD5Body, String t, String sign, String bodyStr) {

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, bodyStr );

        return Api.getDefault(1)
                .clientQuery("2",MD5Body,t,sign,body)
                .map(new Func1<ClientQuery, ClientQuery>() {
                    @Override
                    public ClientQuery call(ClientQuery clientQuery) {
                        return clientQuery;
                    }
                })
                .compose(RxSchedulers.<ClientQuery>io_main() );
    }


    @Override
    public Observable<BaseRespose<UserBean>> login(String MD5Body, String t, String sign, String bodyStr) {

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, bodyStr );

        return Api.getDefault(1)
                .login("2",MD5Body,t,sign,body)
                .map(new Func1<BaseRespose<UserBean>, BaseRespose<UserBean>>() {
                    @Override
                    public BaseRespose<UserBean> call(BaseRespose<UserBean> userBean) {
                        return userBean;
                    }
                })
                .compose(RxSchedulers.<BaseRespose<UserBean>>io_main() );
    }

}
