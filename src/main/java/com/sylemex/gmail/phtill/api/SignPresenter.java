/*
 * Base presenter that adds request signing. calculateSign builds a source string from the method,
 * app key, timestamp, path and the query parameters in fixed alphabetical order. It HMAC-SHA1s
 * that string with the session secret key and returns the Base64 text used as the sig parameter.
 * Callers must send exactly the t, data and uid values they signed, or the signature will not
 * describe the request.
 */
package com.sylemex.gmail.phtill.api;

import android.text.TextUtils;

import com.jaydenxiao.common.base.BasePresenter;
import com.qq.sylemex.securiety.Base64;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.StringCommonUtil;

public class SignPresenter<T, E> extends BasePresenter<T, E> {
    /**
     * With method POST, app key K, t=T, uri order/refund, body MD5 M and uid S, the source is
     * "POST\nK\nT\norder/refund?appid=2&data=M&t=T&uid=S". Any exception from hashing propagates
     * to the caller.
     */
    protected  String calculateSign(String method, String strAPPKey, String t, String uri, String bodyMd5,  String uid, String strSecKey)  throws  Exception{
        StringBuffer sb = new StringBuffer();
        //拼接Path ["GET"|"POST"|"PUT"|"DELETE"\nAPPKEY\nt\npathUrl]
        sb.append(method);
        sb.append("\n");
        sb.append(strAPPKey);
        sb.append("\n");
        sb.append(t);
        sb.append("\n");
        sb.append(uri);
        sb.append("?");


        //拼接查询要参与签名的参数，按字典序排序【appid, data，t , uid】
        StringBuffer sbP = new StringBuffer();
        sbP.append("appid=");
        sbP.append(ApiConstants.APPID);
        sbP.append("&");
        sbP.append("data=");
        sbP.append(bodyMd5);
        sbP.append("&");
        sbP.append("t=");
        sbP.append(t);
        // A null or empty uid drops the whole "&uid=" segment, so the string ends after t. The
        // order appid, data, t, uid is unchanged either way.
        if(!TextUtils.isEmpty(uid)){
            sbP.append("&");
            sbP.append("uid=");
            sbP.append(uid);
        }
         sb.append(sbP.toString());

        String strSrc = sb.toString();
        byte[] bytes = StringCommonUtil.HmacSHA1Encrypt(strSrc, strSecKey);
        String sign =  Base64.encode(bytes);
        LogUtil.d("rui:" + uri + "]");
        LogUtil.d("strSrc:" + strSrc + "]");
        LogUtil.d("sign:" + sign + "]");
        return  sign;

    }
}
