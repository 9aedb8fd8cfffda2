/*
 * Declares the settings screen's contract: the View receives the results of a password change and
 * of an auto-login, the Model sends signed requests and returns their responses as observables,
 * and the Presenter builds and signs each request before handing it to the Model.
 */
package com.sylemex.gmail.phtill.setting;

import com.sylemex.gmail.phtill.api.SignPresenter;
import com.sylemex.gmail.phtill.jsonbean.VersionBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

public class SettingContract {
    public interface View  extends BaseView {
        void onModPwdOk();
        void onModPwdError(String msg);

        void onAutoLoginOk();
        void onAutoLoginError(int errNo,String msg);
        void onAutoLoginNewVer(VersionBean newVer);
    }

    public interface Model extends BaseModel {
        //修改密码
        Observable<BaseRespose<Integer>> modPwd(String bodyMd5, String t, String uid, String sign, String body);
        /**
         * Takes the same signing values as modPwd; here the response data carries a VersionBean.
         */
        Observable<BaseRespose<VersionBean>> autoLogin(String bodyMd5,String t,String uid,String sign,String body);
    }

    public abstract static class Presenter extends SignPresenter<SettingContract.View,SettingContract.Model> {
        public abstract void modPwd(String account,String oldPwd,String newPwd);

        public abstract void autoLogin();
    }
}
