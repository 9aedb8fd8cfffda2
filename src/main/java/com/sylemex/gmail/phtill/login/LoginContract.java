/*
 * Defines the model, view and presenter roles of the login screen. The presenter signs each
 * request and sends it through one of the model's two Observables, then reports through the view
 * callbacks; queryClient checks the client version first and may chain into login.
 */
package com.sylemex.gmail.phtill.login;

import com.sylemex.gmail.phtill.api.SignPresenter;
import com.sylemex.gmail.phtill.jsonbean.UserBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

public interface LoginContract {

    //model支持初始化后返回的对应实体类对象
    interface Model extends BaseModel {
        /**
         * Both calls take the precomputed body digest, timestamp and signature along with the raw
         * body, so the model only sends what the presenter signed.
         */
        Observable<ClientQuery> queryClient(String bodyMd5, String t, String sign,String body );

        Observable<BaseRespose<UserBean>> login(String bodyMd5, String t, String sign,String body );
    }

    //view刷新ui的接口
    interface View extends BaseView {


        void onLoginOk();

        void onLoginError(String msg );

        void onqueryClientOk(ClientQuery clientQuery);

        void onqueryClientError(String msg );

    }

    //present做为桥梁,连通view与model
    abstract static class Presenter extends SignPresenter<View, Model> {
        public abstract  void autoLogin();

        /**
         * isDoLogin decides whether a successful query with no update URL goes on into login.
         */
        public abstract  void queryClient(String account, String passward, boolean isAutoLogin, boolean isDoLogin);

        public abstract  void login(String account, String passward, boolean isAutoLogin);

    }
}
