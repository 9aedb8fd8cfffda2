/*
 * Drives the login flow against the model. queryClient checks the network, builds a JSON body
 * describing the app and device, signs it and subscribes. A success response with an update URL
 * goes to the view; without one, the flow may chain into login. login sends the user name, device
 * id and hashed password, and on success fills the shared UserSession from the response and the
 * first matching relationship, then saves it and tells the view. Subscriptions are added to
 * mRxManage, and server and transport errors reach the view through its error callbacks.
 */
package com.sylemex.gmail.phtill.login;

import android.os.Build;
import android.text.TextUtils;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.AppConstant;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.api.ApiService;
import com.sylemex.gmail.phtill.jsonbean.UserBean;
import com.sylemex.gmail.phtill.jsonbean.UserRelationship;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.security.Md5Security;
import com.qq.sylemex.util.DeviceHelper;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.StringCommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class LoginPresenter extends LoginContract.Presenter {

    public LoginPresenter() {
    }


    /**
     * Only reads the stored account and password and logs when either is empty; it starts no
     * request.
     */
    @Override
    public void autoLogin() {

        String  account = AppApplication.getInstance().getCurrentAccount();
        String  pwd = AppApplication.getInstance().getCurrentPwd();

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)){
            LogUtil.d("first login ");
        }
    }

    @Override
    public void queryClient(final String account, final String pwd, final boolean checked,final boolean doLogin) {

        // Without a connection only a toast is shown, and no loading dialog has been started that
        // would need stopping.
        if (!DeviceHelper.isNetConnect(mContext)){
            ToastUitl.showLong(mContext.getString(R.string.check_network));
            return ;
        }

        // dsn is the raw device number and md5 its digest; both go into the body.
        String dsn = DeviceHelper.getDeviceNo(mContext) ;
        String md5 = Md5Security.getMD5(dsn);
        String hardware = Build.MODEL;
        String software = Build.VERSION.RELEASE;

        JSONObject json = new JSONObject();
        // On Android a null value makes put remove the key rather than fail, so a null account or
        // version name is left out of the body.
        try {
            json.put("app_ver", DeviceHelper.getAppVersionName(mContext) );
            json.put("dsn", dsn);
            json.put("md5", md5);
            json.put("account", account);
            json.put("hardware", hardware);
            json.put("software", software);
            json.put("desc", "desc");
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        String bodyStr = json.toString();

        // Timestamp in whole seconds; for example, 12345678 ms becomes "12345".
        String t = String.valueOf(System.currentTimeMillis() / 1000L);
        // The digest of this exact string is what gets signed and sent, so the body must not
        // change after this point.
        String bodyMd5 = StringCommonUtil.getMd5Password(bodyStr);
        String sign = "";

        try {
            // Any exception from signing reports the sign error to the view and sends nothing.
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.AUTH_CHECK_VER, bodyMd5 , null, ApiConstants.APPKEY );
        } catch (Exception e) {
            mView.onqueryClientError(mContext.getString(R.string.calculate_sign_error) );
            return;
        }

        // Loading is shown in onStart; the view's ok and error callbacks are where it is stopped.
        mRxManage.add( mModel.queryClient(bodyMd5,t,sign,bodyStr).subscribe(new RxSubscriber<ClientQuery>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(ClientQuery respose) {
                // Cases: success with a non-empty app_url offers the update and skips login;
                // success without one runs login only when doLogin is true; failure passes the
                // server message to the view.
                if ( respose.success() ) {
                    if( !TextUtils.isEmpty( respose.getApp_url() ) ) {
                        mView.onqueryClientOk(  respose );
                    } else {
                        if (doLogin) {
                            // The loading dialog started by this query stays up, and login's own
                            // callbacks stop it.
                            login(account, pwd, checked);
                        }
                    }
                } else {
                    mView.onqueryClientError(respose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onqueryClientError(message);
            }
        }));

    }

    @Override
    public void login(final String account, final String pwd, final boolean checked) {
        JSONObject json = new JSONObject();

        try
        {
            String dsn = DeviceHelper.getDeviceNo(mContext) ;
            String md5 = Md5Security.getMD5(dsn);

            json.put("userName", account );
            json.put("deviceId", md5);
            // The password is sent only in its MD5 form.
            json.put("password", StringCommonUtil.getMd5Password(pwd) );

        } catch (JSONException e) {
            LogUtil.e(e);
        }

        String bodyStr = json.toString() ;

        // Same timestamp and digest scheme as queryClient, signed for the login endpoint.
        String t = String.valueOf(System.currentTimeMillis() / 1000L);
        String bodyMd5 = StringCommonUtil.getMd5Password(bodyStr);

        String sign = "";
        try {
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.AUTH_LOGIN, bodyMd5, null, ApiConstants.APPKEY );
        } catch (Exception e) {
            mView.onLoginError(mContext.getString(R.string.calculate_sign_error) );
            return;
        }

        mRxManage.add( mModel.login(bodyMd5,t,sign,bodyStr).subscribe(new RxSubscriber<BaseRespose<UserBean>>(mContext,false) {

            @Override
            protected void _onNext(BaseRespose<UserBean> respose) {
                if ( respose.success() ) {

                    // A role of 0 gets the same error message as a missing relationship below.
                    if ( respose.data.getRole() != 0 ){

                        // the response carries the session key, so only the result code is logged
                        LogUtil.d("login resp" + respose.getRet() );
                        // The session object is shared across the app; account and password are
                        // written before the relationship check, so they stay set even when that
                        // check fails.
                        UserSession userssion = AppApplication.getInstance().getUserssion();
                        userssion.setCurrentAccount(account);
                        userssion.setPwd(pwd);

                        UserRelationship sellerUserRelationship = null;
                        List<UserRelationship> userRelationships = respose.data.getRelationships();
                        // Takes the first relationship whose role type is 1 or 2 and stops,
                        // ignoring later matches; an empty list leaves the result null.
                        for (UserRelationship u:userRelationships) {
                            if (u.getRoleType() == 2 || u.getRoleType() == 1) {
                                sellerUserRelationship = u ;
                                break;
                            }
                        }

                        // Nothing is saved and the view gets the account error.
                        if (sellerUserRelationship == null ){
                            mView.onLoginError(mContext.getString(R.string.accoun_un_act));
                            return ;
                        } else {
                            userssion.setAlipayid(sellerUserRelationship.getAlipayId());
                            userssion.setSerllerid(sellerUserRelationship.getSellerNo());

                        }

                        // The checkbox state becomes the auto-login flag, and the last request
                        // time is stamped with the current milliseconds.
                        userssion.setAutoLogin(checked);
                        userssion.setLastReqTime(System.currentTimeMillis() );
                        userssion.setSecKey( respose.data.getSecKey() );
                        userssion.setSessionId(respose.data.getSessionId());
                        userssion.setStoreid( sellerUserRelationship.getRelationNo());
                        userssion.setStoreName( sellerUserRelationship.getStoreName());
                        // The session is saved only after every field is set; the view is told
                        // afterwards, and it opens the main screen.
                        AppApplication.getInstance().saveCurrentSession(userssion);

                        mView.onLoginOk();
                    } else {
                        mView.onLoginError(mContext.getString(R.string.accoun_un_act));
                    }

                } else {
                    // A failed response clears the stored session before reporting; when the
                    // server sends no message, the text is looked up from the result code.
                    AppApplication.getInstance().cleanCurrentSession();
                    mView.onLoginError( TextUtils.isEmpty( respose.getMsg() ) ? AppConstant.getErrorString(respose.getRet()) : respose.getMsg()  );
                }
            }

            @Override
            protected void _onError(String message) {
               // Transport errors are only reported; the stored session is left unchanged.
               mView.onLoginError(message);
            }

        }));

    }


}
