/*
 * Carries out the bill screen's two server calls. Each method serializes a request bean with Gson,
 * takes the current time in whole seconds as t, and MD5s the body. It then signs POST, the path
 * and those values with the session id and secret key, and subscribes to the model, adding the
 * subscription to mRxManage. If signing throws, the view gets the calculate_sign_error text and no
 * request is sent. The order list also sends the user to the login screen when the reply's ret is
 * SIGN_INVALID.
 */
package com.sylemex.gmail.phtill.bill;

import android.app.Activity;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.api.ApiService;
import com.sylemex.gmail.phtill.api.ResultCode;
import com.sylemex.gmail.phtill.jsonbean.GetCurrentOrderListByStoreNoReqJson;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.RefundOrderBean;
import com.sylemex.gmail.phtill.jsonbean.base.RefundOrder;
import com.sylemex.gmail.phtill.login.LoginUI;
import com.google.gson.Gson;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.StringCommonUtil;

import java.util.List;

public class BillPresenter extends BillContract.Presenter {

    @Override
    public void orderRefund(OrderBean orderBean, String pwd) {
        RefundOrderBean refundOrder = new RefundOrderBean();
        refundOrder.setOrderNo(orderBean.getOrderNo());
        refundOrder.setTradeNo(orderBean.getTradeNo());
        refundOrder.setSecCode(StringCommonUtil.getMd5Password(pwd));
        refundOrder.setDescription("测试退款");
        Gson gson = new Gson();
        String body = gson.toJson(refundOrder);

        // Integer division truncates to whole seconds, so 123456789 ms becomes "123456". The same
        // t goes into both the signature and the query.
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        //计算body的md5
        String bodyMd5 = StringCommonUtil.getMd5Password(body);
        String sign = "";
        // A null session makes getSessionId() throw inside the try below. That exception is
        // reported as a sign error, so the request is never built.
        UserSession userSession = AppApplication.getInstance().getUserssion();
        try {
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.ORDER_REFUND, bodyMd5, userSession.getSessionId(),
                    userSession.getSecKey());
        } catch (Exception e) {
            // The return keeps the request from being sent without a valid sig.
            mView.onOrderRefundError(mContext.getString(R.string.calculate_sign_error));
            return;
        }
        mRxManage.add(mModel.orderRefund(bodyMd5, t,
                userSession.getSessionId(), sign, body).subscribe(new RxSubscriber<BaseRespose<RefundOrder>>(mContext) {


            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose<RefundOrder> orderBeanBaseRespose) {
                // No ret code is special-cased here; every failed reply goes to onOrderRefundError
                // with the server's message.
                if (orderBeanBaseRespose.success()) {
                    mView.onOrderRefundOk(orderBeanBaseRespose.data);
                } else {
                    LogUtil.d("error code " + orderBeanBaseRespose.getRet());

                    mView.onOrderRefundError(orderBeanBaseRespose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtil.d("_onError ");
                // Transport and decoding failures arrive here as message text.
                mView.onOrderRefundError(message);

            }
        }));
    }

    @Override
    public void orderList(String storeSerialNo, Integer from, Integer count) {
        // Gson omits null fields by default, so a null from or count is left out of the body.
        GetCurrentOrderListByStoreNoReqJson bean = new GetCurrentOrderListByStoreNoReqJson();
        bean.storeSerialNo = storeSerialNo;
        bean.from = from;
        bean.count = count;

        Gson gson = new Gson();
        String body = gson.toJson(bean);

        // Truncated to whole seconds, as in orderRefund.
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        //计算body的md5
        String bodyMd5 = StringCommonUtil.getMd5Password(body);
        String sign = "";
        UserSession userSession = AppApplication.getInstance().getUserssion();
        try {
            // Any exception, including one from a null session, ends in onOrderListError before a
            // request is made.
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.ORDER_LIST, bodyMd5, userSession.getSessionId(),
                    userSession.getSecKey());
        } catch (Exception e) {
            mView.onOrderListError(mContext.getString(R.string.calculate_sign_error));
            return;
        }
        mRxManage.add(mModel.orderList(bodyMd5, t,
                userSession.getSessionId(), sign, body).subscribe(new RxSubscriber<BaseRespose<List<OrderBean>>>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is shown before the request goes out.
                mView.showLoading(mContext.getString(R.string.paying));
            }

            @Override
            protected void _onNext(BaseRespose<List<OrderBean>> orderBeanBaseRespose) {
                if (orderBeanBaseRespose.success()) {
                    mView.onOrderListOk(orderBeanBaseRespose.data);
                } else {
                    LogUtil.d("error code " + orderBeanBaseRespose.getRet());
                    // SIGN_INVALID opens the login screen with the current account instead of
                    // reporting an error. This path casts mContext to Activity, so it requires an
                    // Activity context.
                    if (ResultCode.SIGN_INVALID == orderBeanBaseRespose.getRet()) {
                        UserSession userSession = AppApplication.getInstance().getUserssion();
                        LoginUI.actionLaunch((Activity) mContext, userSession.getCurrentAccount());
                    } else {
                        mView.onOrderListError(orderBeanBaseRespose.getMsg());
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtil.d("_onError ");
                // Transport and decoding failures reach the view as plain message text.
                mView.onOrderListError(message);

            }
        }));
    }
}
