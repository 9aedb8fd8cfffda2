/*
 * Builds the password-change and auto-login requests and turns their responses into View
 * callbacks. Both methods keep one order: encode a JSON body, take the time in seconds, hash the
 * body, sign the method, key, time, path, body hash and session values, then send through the
 * Model and register the subscription with mRxManage. A signing exception stops the request and is
 * reported to the View as a sign error.
 */
package com.sylemex.gmail.phtill.setting;

import android.text.TextUtils;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.AppConstant;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.api.ApiService;
import com.sylemex.gmail.phtill.jsonbean.VersionBean;
import com.google.gson.Gson;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.StringCommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresent extends SettingContract.Presenter {

    @Override
    public void modPwd(String account, String oldPwd, String newPwd) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userName",account);
            // Both passwords are sent hashed by StringCommonUtil.getMd5Password. A JSONException
            // is only logged, and the request still goes out with the fields already added.
            jsonObject.put("oldPassword", StringCommonUtil.getMd5Password(oldPwd));
            jsonObject.put("password", StringCommonUtil.getMd5Password(newPwd));
        }catch (JSONException e){
            LogUtil.e(e);
        }
        String body=jsonObject.toString();
        // Seconds as text: 12345678 ms gives "12345". The same t is both signed and sent.
        String t=String.valueOf(System.currentTimeMillis()/1000);
        String bodyMd5= StringCommonUtil.getMd5Password(body);
        UserSession userSession= AppApplication.getInstance().getUserssion();
        String sign="";
        try {
            sign=calculateSign("POST", ApiConstants.APPKEY,t,ApiService.URI_AUTH_MOD_USER_PWD, bodyMd5,userSession.getSessionId(),userSession.getSecKey());
        }catch (Exception e){//签名信息错误 签名为空
            mView.onModPwdError(mContext.getString(R.string.calculate_sign_error));
            return;
        }
        // The session id is passed as the uid argument, matching the session id given to
        // calculateSign.
        mRxManage.add(mModel.modPwd(bodyMd5,t,userSession.getSessionId(),sign,body).subscribe(new RxSubscriber<BaseRespose<Integer>>(mContext, false) {
            @Override
            protected void _onNext(BaseRespose<Integer> baseRespose) {
               if(baseRespose.success()){
                   LogUtil.d("modPwd resp"+new Gson().toJson(baseRespose));
                   mView.onModPwdOk();
               }else{
                   // Falls back to AppConstant's text for the ret code when the server message is
                   // empty; for example, a failure with an empty msg shows getErrorString(ret).
                   mView.onModPwdError(TextUtils.isEmpty(baseRespose.getMsg())? AppConstant.getErrorString(baseRespose.getRet()):baseRespose.getMsg());
               }
            }

            @Override
            protected void _onError(String message) {
                mView.onModPwdError(message);
            }
        }));
    }

    @Override
    public void autoLogin() {
        // Final because the subscriber below updates and saves this same session object on
        // success.
        final UserSession userSession= AppApplication.getInstance().getUserssion();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("sessionId",userSession.getSessionId());
        }catch (JSONException e){
            LogUtil.e(e);
        }
        String body=jsonObject.toString();
        String t=String.valueOf(System.currentTimeMillis()/1000);
        String bodyMd5= StringCommonUtil.getMd5Password(body);
        String sign="";
        try {
            sign=calculateSign("POST",ApiConstants.APPKEY,t,ApiService.URI_AUTH_AUTO_LOGIN,bodyMd5,userSession.getSessionId(),userSession.getSecKey());
        }catch (Exception e){//签名信息错误 签名为空
            // -1 marks a local failure, unlike the server ret codes passed on in the failure
            // branch below.
            mView.onAutoLoginError(-1,mContext.getString(R.string.calculate_sign_error));
            return;
        }
        mRxManage.add(mModel.autoLogin(bodyMd5,t,userSession.getSessionId(),sign,body).subscribe(new RxSubscriber<BaseRespose<VersionBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseRespose<VersionBean> baseRespose) {
                if(baseRespose.success()){
                    LogUtil.d("autoLogin resp"+new Gson().toJson(baseRespose));
                    // A successful response with no data means there is no newer version: the
                    // request time is recorded and the session saved before onAutoLoginOk. With
                    // data, the VersionBean goes to onAutoLoginNewVer and the session is left
                    // untouched.
                    if(baseRespose.data==null){
                        userSession.setLastReqTime(System.currentTimeMillis());
                        AppApplication.getInstance().saveCurrentSession(userSession);
                        mView.onAutoLoginOk();
                    }else{
                        mView.onAutoLoginNewVer(baseRespose.data);
                    }

                }else{
                    mView.onAutoLoginError(baseRespose.getRet(),TextUtils.isEmpty(baseRespose.getMsg())? AppConstant.getErrorString(baseRespose.getRet()):baseRespose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors reaching _onError carry no server code, so they use -1, the same as a
                // sign failure.
                mView.onAutoLoginError(-1,message);
            }
        }));
    }
}
