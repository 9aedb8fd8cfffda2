/*
 * Retrofit interface for the server's POST endpoints, each returning an RxJava Observable of the
 * decoded reply. Most calls carry the same signed query set: appid, data (the MD5 of the JSON
 * body), t (a timestamp in seconds), uid (the session id) and sig, plus the JSON body itself. The
 * path constants are public so presenters can pass the identical string as the uri argument of
 * SignPresenter.calculateSign. Changing a path here therefore changes both the request and its
 * signature. clientQuery and login omit uid, and createOrder and payOrder take only a body.
 */
package com.sylemex.gmail.phtill.api;

import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.UserBean;
import com.sylemex.gmail.phtill.jsonbean.VersionBean;
import com.sylemex.gmail.phtill.jsonbean.base.RefundOrder;
import com.sylemex.gmail.phtill.login.ClientQuery;
import com.jaydenxiao.common.basebean.BaseRespose;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {



    /**
     * Returns a plain String payload inside the common BaseRespose wrapper.
     */
    String SEND_SMS_CODE = "sms/send";
    @POST(SEND_SMS_CODE)
    Observable<BaseRespose<String>> sendSMSCode(@Query("appid") String APPID,
                                                   @Query("data") String bodyMd5,
                                                   @Query("t") String t,
                                                   @Query("uid") String uid,
                                                   @Query("sig") String sig,
                                                   @Body RequestBody body);

    /**
     * Uses the same five signed query parameters as the order list. The reply carries the
     * resulting OrderBean.
     */
    String ORDER_CREATE_PAY = "order/create_pay";
    @POST(ORDER_CREATE_PAY)
    Observable<BaseRespose<OrderBean>> createOrderPay(@Query("appid") String APPID,
                                                      @Query("data") String bodyMd5,
                                                      @Query("t") String t,
                                                      @Query("uid") String uid,
                                                      @Query("sig") String sig,
                                                      @Body RequestBody body);
    /**订单查询**/
    String URI_ORDER_QUERY_STATUS = "order/query_status";
    /**
     * Takes the same signed parameter set and returns the order in its current state.
     */
    @POST(URI_ORDER_QUERY_STATUS)
    Observable<BaseRespose<OrderBean>> queryOrderPay(@Query("appid") String APPID,
                                                     @Query("data") String bodyMd5,
                                                     @Query("t") String t,
                                                     @Query("uid") String uid,
                                                     @Query("sig") String sig,
                                                     @Body RequestBody body);


    /**订单创建**/
    @POST("order/create")
    Observable<BaseRespose<OrderBean>> createOrder(@Body RequestBody body);

    /**支付**/
    @POST("order/pay")
    Observable<BaseRespose<OrderBean>> payOrder(@Body RequestBody body);

    /**
     * The reply payload is a VersionBean, not a UserBean as login returns.
     */
    String URI_AUTH_AUTO_LOGIN = "auth/auto_login";
    //POST 自动登录
    @POST(URI_AUTH_AUTO_LOGIN)
    Observable<BaseRespose<VersionBean>> autoLogin(@Query("appid") String APPID,
                                                   @Query("data") String bodyMd5,
                                                   @Query("t") String t,
                                                   @Query("uid") String uid,
                                                   @Query("sig") String sig,
                                                   @Body RequestBody body);
    /**
     * The reply is decoded straight into ClientQuery, without the BaseRespose wrapper. No uid is
     * sent.
     */
    String AUTH_CHECK_VER = "auth/check_ver";
    //客户端版本查询
    @POST(AUTH_CHECK_VER)
    Observable<ClientQuery> clientQuery(@Query("appid") String APPID,
                                        @Query("data") String bodyMd5,
                                        @Query("t") String t,
                                        @Query("sig") String sig,
                                        @Body RequestBody body);

    /**
     * No uid parameter is sent. A successful reply carries a UserBean.
     */
    String AUTH_LOGIN = "auth/login";
    //POST登陆
    @POST(AUTH_LOGIN)
    Observable<BaseRespose<UserBean>> login(@Query("appid") String APPID,
                                            @Query("data") String bodyMd5,
                                            @Query("t") String t,
                                            @Query("sig") String sig,
                                            @Body RequestBody body);

    /**
     * The path constant is declared below this method. An annotation value may refer to it
     * regardless of declaration order. The reply payload is an Integer.
     */
    @POST(URI_AUTH_MOD_USER_PWD)
    Observable<BaseRespose<Integer>> modPwd(@Query("appid") String APPID,
                                             @Query("data") String bodyMd5,
                                             @Query("t") String t,
                                             @Query("uid") String uid,
                                             @Query("sig") String sig,
                                             @Body RequestBody body);

    String URI_AUTH_MOD_USER_PWD = "auth/mod_uer_pwd";

    /**
     * Cancels an order with the standard signed parameters and returns the affected OrderBean.
     */
    String ORDER_CANNCEL = "order/canncel";
    @POST(ORDER_CANNCEL)
    Observable<BaseRespose<OrderBean>> orderCancel(@Query("appid") String APPID,
                                                     @Query("data") String bodyMd5,
                                                     @Query("t") String t,
                                                     @Query("uid") String uid,
                                                     @Query("sig") String sig,
                                                     @Body RequestBody body);

    /**
     * BillModel.orderList calls this endpoint, and BillPresenter signs this same path constant.
     * The reply is a list of orders.
     */
    String ORDER_LIST = "order/cur_order_list_by_store_no_json";
    @POST(ORDER_LIST)
    Observable<BaseRespose<List<OrderBean>>> orderList(@Query("appid") String APPID,
                                                         @Query("data") String bodyMd5,
                                                         @Query("t") String t,
                                                         @Query("uid") String uid,
                                                         @Query("sig") String sig,
                                                         @Body RequestBody body);

    /**
     * BillPresenter signs with this constant and BillModel.orderRefund sends to it. The reply
     * payload is a RefundOrder.
     */
    String ORDER_REFUND = "order/refund";
    @POST(ORDER_REFUND)
    Observable<BaseRespose<RefundOrder>> orderRefund(@Query("appid") String APPID,
                                                     @Query("data") String bodyMd5,
                                                     @Query("t") String t,
                                                     @Query("uid") String uid,
                                                     @Query("sig") String sig,
                                                     @Body RequestBody body);
    /**
     * The reply payload is a Long.
     */
    String URI_ADD_CUST = "cust/addCust";
    @POST(URI_ADD_CUST)
    Observable<BaseRespose<Long>> uploadCust(@Query("appid") String APPID,
                                         @Query("data") String bodyMd5,
                                         @Query("t") String t,
                                         @Query("uid") String uid,
                                         @Query("sig") String sig,
                                         @Body RequestBody body);
}
