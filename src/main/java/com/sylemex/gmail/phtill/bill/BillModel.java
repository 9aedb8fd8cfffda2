/*
 * Network side of the bill contract. Each method wraps the JSON body string in an OkHttp
 * RequestBody with the JSON media type. It then calls the matching ApiService endpoint on the
 * default host with the fixed app id and the caller's signed parameters. The resulting Observable
 * is composed with RxSchedulers.io_main(). The map steps pass each reply through unchanged, so
 * failures and non-success ret codes reach the presenter's subscriber as they are.
 */
package com.sylemex.gmail.phtill.bill;

import com.sylemex.gmail.phtill.api.Api;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.api.HostType;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.base.RefundOrder;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class BillModel implements BillContract.Model {
    @Override
    public Observable<BaseRespose<List<OrderBean>>> orderList(String bodyMd5, String t, String uid, String sign,
                                                              String body) {
        // The sent bytes are exactly this string. It must be the same text the presenter hashed
        // into bodyMd5 and signed.
        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), body);
        // The Retrofit Observable is cold, so nothing is sent until the presenter subscribes.
        return Api.getDefault(HostType.HOST_IMWORK)
                .orderList(ApiConstants.APPID, bodyMd5, t, uid, sign, requestBody)
                .map(new Func1<BaseRespose<List<OrderBean>>, BaseRespose<List<OrderBean>>>() {

                    // Identity mapping: subscribers receive the decoded response object itself.
                    @Override
                    public BaseRespose<List<OrderBean>> call(BaseRespose<List<OrderBean>> orderBeanBaseRespose) {
                        return orderBeanBaseRespose;
                    }
                }).compose(RxSchedulers.<BaseRespose<List<OrderBean>>>io_main());
    }

    @Override
    public Observable<BaseRespose<RefundOrder>> orderRefund(String bodyMd5, String t, String uid, String sign,
                                                            String body) {
        // Like orderList, the body must be the exact text that was hashed and signed.
        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), body);
        return Api.getDefault(HostType.HOST_IMWORK)
                .orderRefund(ApiConstants.APPID, bodyMd5, t, uid, sign, requestBody)
                .map(new Func1<BaseRespose<RefundOrder>, BaseRespose<RefundOrder>>() {

                    // Identity mapping, as in orderList.
                    @Override
                    public BaseRespose<RefundOrder> call(BaseRespose<RefundOrder> orderBeanBaseRespose) {
                        return orderBeanBaseRespose;
                    }
                }).compose(RxSchedulers.<BaseRespose<RefundOrder>>io_main());
    }


}
