/*
 * Implements the order Model by sending each request through Api on the HOST_IMWORK host and
 * returning the response observable. createOrder and payOrder serialize the whole OrderBean with
 * Gson. The other five wrap the caller's JSON string and forward ApiConstants.APPID with the
 * caller's bodyMd5, t, uid and sign. Every call passes its response through a map step and then
 * through RxSchedulers.io_main. Only the map in queryOrderPay does any work: it holds back answers
 * that are not yet paid for one second.
 */
package com.sylemex.gmail.phtill.order;

import com.sylemex.gmail.phtill.api.Api;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.api.HostType;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.google.gson.Gson;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.qq.sylemex.util.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class OrderModel implements OrderContract.Model {


    @Override
    public Observable<BaseRespose<OrderBean>> createOrder(OrderBean orderBean) {
        // The body is the Gson JSON of the entire bean, sent under the ApiConstants.STREAM_TYPE
        // media type with no signing parameters.
        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), new Gson().toJson(orderBean));
        return Api.getDefault(HostType.HOST_IMWORK).createOrder(requestBody)
                .map(new Func1<BaseRespose<OrderBean>, BaseRespose<OrderBean>>() {
                    @Override
                    public BaseRespose<OrderBean> call(BaseRespose<OrderBean> response) {
                        return response;
                    }
                }).compose(RxSchedulers.<BaseRespose<OrderBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<OrderBean>> payOrder(OrderBean orderBean) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), new Gson().toJson(orderBean));
        return Api.getDefault(HostType.HOST_IMWORK).payOrder(requestBody)
                .map(new Func1<BaseRespose<OrderBean>, BaseRespose<OrderBean>>() {
                    @Override
                    public BaseRespose<OrderBean> call(BaseRespose<OrderBean> response) {
                        return response;
                    }
                }).compose(RxSchedulers.<BaseRespose<OrderBean>>io_main());
    }

    @Override
    public Observable<BaseRespose<OrderBean>> createOrderPay(String bodyMd5, String t, String uid, String sign, String requestJson) {
        // The JSON string is sent exactly as given. This class never builds or checks the signing
        // values; it only forwards them.
        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), requestJson);
        return Api.getDefault(HostType.HOST_IMWORK).createOrderPay(ApiConstants.APPID, bodyMd5, t, uid, sign, requestBody)
                .map(new Func1<BaseRespose<OrderBean>, BaseRespose<OrderBean>>() {
                    @Override
                    public BaseRespose<OrderBean> call(BaseRespose<OrderBean> response) {
                        return response;
                    }
                }).compose(RxSchedulers.<BaseRespose<OrderBean>>io_main());

    }

    @Override
    public Observable<BaseRespose<OrderBean>> queryOrderPay(String bodyMd5, String t, String uid, String sign, String requestJson) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), requestJson);
        return Api.getDefault(HostType.HOST_IMWORK).queryOrderPay(ApiConstants.APPID, bodyMd5, t, uid, sign, requestBody)
                .map(new Func1<BaseRespose<OrderBean>, BaseRespose<OrderBean>>() {
                    @Override
                    public BaseRespose<OrderBean> call(BaseRespose<OrderBean> response) {

                        //这里添加延迟功能
                        if (response.data != null && OrderContract.STATUS_PAYED != response.data.getStatus()) {
                            try {
                                LogUtil.d("sleep 1s");
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                LogUtil.e("catch", e);
                            }
                        }


                        return response;
                    }
                }).compose(RxSchedulers.<BaseRespose<OrderBean>>io_main());

    }

    @Override
    public Observable<BaseRespose<Long>> uploadCust(String bodyMd5, String t, String uid, String sign, String requestJson) {

        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), requestJson);
        // Follows the same pattern as createOrderPay, but the payload of the response is a Long.
        return Api.getDefault(HostType.HOST_IMWORK).uploadCust(ApiConstants.APPID, bodyMd5, t, uid, sign, requestBody)
                .map(new Func1<BaseRespose<Long>, BaseRespose<Long>>() {
                    @Override
                    public BaseRespose<Long> call(BaseRespose<Long> response) {


                        return response;
                    }
                }).compose(RxSchedulers.<BaseRespose<Long>>io_main());


    }

    @Override
    public Observable<BaseRespose<String>> sendCode(String bodyMd5, String t, String uid, String sign, String requestJson) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), requestJson);
        // The Model's sendCode goes to the Api's sendSMSCode endpoint.
        return Api.getDefault(HostType.HOST_IMWORK).sendSMSCode(ApiConstants.APPID, bodyMd5, t, uid, sign, requestBody)
                .map(new Func1<BaseRespose<String>, BaseRespose<String>>() {
                    @Override
                    public BaseRespose<String> call(BaseRespose<String> response) {


                        return response;
                    }
                }).compose(RxSchedulers.<BaseRespose<String>>io_main());

    }

    @Override
    public Observable<BaseRespose<OrderBean>> cancelOrderOnPaying(String bodyMd5, String t, String uid, String sign, String requestJson) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(ApiConstants.STREAM_TYPE), requestJson);
        // Cancelling during payment goes to the Api's orderCancel endpoint, and the response
        // carries the resulting OrderBean.
        return Api.getDefault(HostType.HOST_IMWORK).orderCancel(ApiConstants.APPID, bodyMd5, t, uid, sign, requestBody)
                .map(new Func1<BaseRespose<OrderBean>, BaseRespose<OrderBean>>() {
                    @Override
                    public BaseRespose<OrderBean> call(BaseRespose<OrderBean> response) {


                        return response;
                    }
                }).compose(RxSchedulers.<BaseRespose<OrderBean>>io_main());
    }
}
