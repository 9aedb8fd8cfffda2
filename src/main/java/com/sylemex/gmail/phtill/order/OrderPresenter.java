/*
 * Sends order, payment, SMS-code, customer-upload and cancel requests through mModel and reports
 * each outcome to mView, adding every subscription to mRxManage. The signed calls share one
 * recipe: serialize the body with Gson, take its MD5, a seconds timestamp and the session id, then
 * pass these with a signature from calculateSign (method, app key, timestamp, endpoint path, body
 * hash, session id, secret key) to the model. After createOrderPay succeeds, onCreateOrderPayOK
 * polls order status, resending itself until the order is paid, fails or outlasts its wait time.
 * cancelOrderOnPaying stores the order in mCancelingOrderBean so that polling responses for it are
 * ignored, and createOrderPay clears it again.
 */
package com.sylemex.gmail.phtill.order;

import android.app.Activity;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.api.ApiService;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.SMSBean;
import com.sylemex.gmail.phtill.jsonbean.base.Cust;
import com.sylemex.gmail.phtill.login.LoginUI;
import com.google.gson.Gson;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.StringCommonUtil;

public class OrderPresenter extends OrderContract.Presenter {

    /**
     * Wall-clock milliseconds at which createOrderPay got a successful reply; each poll measures
     * elapsed time from here against its waitTime.
     */
    private long mStartQurayTime = 0;
    /**
     * Order whose cancel was requested; onCreateOrderPayOK drops any status response equal to it.
     */
    private OrderBean mCancelingOrderBean;

    /**
     * Unsigned call that passes the created order or the server message to the view.
     */
    @Override
    public void createOrder(OrderBean orderBean) {
        mRxManage.add(mModel.createOrder(orderBean).subscribe(new RxSubscriber<BaseRespose<OrderBean>>(mContext) {
            @Override
            protected void _onNext(BaseRespose<OrderBean> orderBeanBaseRespose) {
                // A reply that arrives but is not success goes to the same error callback as a
                // transport failure, carrying the server's message instead.
                if (orderBeanBaseRespose.success()){
                    mView.onCreateOrderOk(orderBeanBaseRespose.data);
                }else {
                    mView.onCreateError(orderBeanBaseRespose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onCreateError(message);
            }
        }));


    }

    @Override
    public void payOrder(OrderBean orderBean) {
        mRxManage.add(mModel.payOrder(orderBean).subscribe(new RxSubscriber<BaseRespose<OrderBean>>(mContext) {
            @Override
            protected void _onNext(BaseRespose<OrderBean> orderBeanBaseRespose) {
                if (orderBeanBaseRespose.success()){
                    mView.onPayOrderOk(orderBeanBaseRespose.data);
                }else{
                    mView.onPayOrderError(orderBeanBaseRespose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onPayOrderError(message);
            }
        }));
    }

    @Override
    public void createOrderPay(OrderBean orderBean) {
        // Cleared first so a cancel recorded for an earlier order cannot silence polling for this
        // one.
        mCancelingOrderBean = null;
        String body = new Gson().toJson(orderBean);
        // Integer division truncates milliseconds to whole seconds, e.g. 5999 ms becomes "5"; the
        // same string is both signed and sent.
        final String t = String.valueOf(System.currentTimeMillis()/1000);
        String bodyMd5 = StringCommonUtil.getMd5Password(body);
        String sign = "";
        UserSession userSession = AppApplication.getInstance().getUserssion();
        try {
            // The path is part of the signed text, so it has to match the
            // endpoint that mModel calls.
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.ORDER_CREATE_PAY, bodyMd5, userSession.getSessionId(), userSession.getSecKey());
        } catch (Exception e) {
            // Without a signature no request is made; the view gets the localized sign-error text.
            mView.onPayOrderError(mContext.getString(R.string.calculate_sign_error));
            return;
        }
        mRxManage.add(mModel.createOrderPay(bodyMd5,t,userSession.getSessionId(),sign,body).subscribe(new RxSubscriber<BaseRespose<OrderBean>>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.paying));
            }

            @Override
            protected void _onNext(BaseRespose<OrderBean> orderBeanBaseRespose) {
                if (orderBeanBaseRespose.success()){
                    // The timeout clock starts when creation succeeds, not when the first status
                    // query returns.
                    mStartQurayTime = System.currentTimeMillis();
                    // The view gets the created order first; polling then gets 120000 ms when
                    // getHbFqNum() is positive (e.g. 3) and 30000 ms when it is 0 or below.
                    mView.onCreateOrderOk(orderBeanBaseRespose.data);
                    //分期付款时等待时间较长
                    onCreateOrderPayOK(orderBeanBaseRespose.data,orderBean.getHbFqNum()>0?(120*1000):(30*1000));
                }else {
                    LogUtil.d("error code "+orderBeanBaseRespose.getRet());
                    // Return code 4 opens the login screen for the current account instead of
                    // reporting an error; this cast needs mContext to be an Activity.
                    if (4 == orderBeanBaseRespose.getRet()){
                        UserSession userSession = AppApplication.getInstance().getUserssion();
                        LoginUI.actionLaunch((Activity) mContext,userSession.getCurrentAccount());
                    }else {
                        mView.onPayOrderError(orderBeanBaseRespose.getMsg());
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtil.d("_onError ");
                mView.onPayOrderError(message);
            }
        }));


    }

    /**
     * Wraps the phone number in an SMSBean, signs it against the SEND_SMS_CODE path and reports
     * the returned string or the error message to the view.
     */
    @Override
    public void sendCode(String phoneNo) {
        SMSBean smsBean = new SMSBean();
        smsBean.setPhoneNumbers(phoneNo);
        String body = new Gson().toJson(smsBean);
        final String t = String.valueOf(System.currentTimeMillis()/1000);
        String bodyMd5 = StringCommonUtil.getMd5Password(body);
        String sign = "";
        UserSession userSession = AppApplication.getInstance().getUserssion();
        try {
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.SEND_SMS_CODE, bodyMd5, userSession.getSessionId(), userSession.getSecKey());
        } catch (Exception e) {
            mView.onPayOrderError(mContext.getString(R.string.calculate_sign_error));
            return;
        }
        mRxManage.add(mModel.sendCode(bodyMd5,t,userSession.getSessionId(),sign,body).subscribe(new RxSubscriber<BaseRespose<String>>(mContext) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose<String> response) {
                // Failed replies log the server code before the message reaches the view.
                if (response.success()){
                    mView.onSendCodeOk(response.data);
                }else {
                    LogUtil.d("error code "+response.getRet());
                    mView.onSendCodeError(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtil.d("_onError ");
                mView.onSendCodeError(message);
            }
        }));


    }

    /**
     * Posts the customer as signed JSON against URI_ADD_CUST; on success the view receives the
     * Long the server returns.
     */
    @Override
    public void uploadCust(Cust cust) {

        String body = new Gson().toJson(cust);
        final String t = String.valueOf(System.currentTimeMillis()/1000);
        String bodyMd5 = StringCommonUtil.getMd5Password(body);
        String sign = "";
        UserSession userSession = AppApplication.getInstance().getUserssion();
        try {
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.URI_ADD_CUST, bodyMd5, userSession.getSessionId(), userSession.getSecKey());
        } catch (Exception e) {
            mView.onPayOrderError(mContext.getString(R.string.calculate_sign_error));
            return;
        }
        mRxManage.add(mModel.uploadCust(bodyMd5,t,userSession.getSessionId(),sign,body).subscribe(new RxSubscriber<BaseRespose<Long>>(mContext) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose<Long> response) {
                if (response.success()){
                    mView.onUploadCustOk(response.data);
                }else {
                    LogUtil.d("error code "+response.getRet());
                    mView.onUploadCustError(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtil.d("_onError ");
                mView.onUploadCustError(message);
            }
        }));
    }

    /**
     * One polling step: the order is re-serialized and re-signed with a fresh timestamp on every
     * round, since each query is a new POST.
     */
    private void onCreateOrderPayOK(OrderBean orderBean,final long waitTime) {
        final String t = String.valueOf(System.currentTimeMillis()/1000);
        String body = new Gson().toJson(orderBean);
        String bodyMd5 = StringCommonUtil.getMd5Password(body);
        String sign = "";
        UserSession userSession = AppApplication.getInstance().getUserssion();
        try {
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.URI_ORDER_QUERY_STATUS, bodyMd5, userSession.getSessionId(), userSession.getSecKey());
        } catch (Exception e) {
            mView.onPayOrderError(mContext.getString(R.string.calculate_sign_error));
            return;
        }
        mRxManage.add(mModel.queryOrderPay(bodyMd5,t,userSession.getSessionId(),sign,body).subscribe(new RxSubscriber<BaseRespose<OrderBean>>(mContext,false) {
            @Override
            protected void _onNext(BaseRespose<OrderBean> orderBeanBaseRespose) {
                // A response for the order being canceled ends the loop silently: no view callback
                // and no further query.
                if (mCancelingOrderBean != null && mCancelingOrderBean.equals(orderBeanBaseRespose.data)){
                    LogUtil.d("order canceled ");
                    return;
                }
                if (orderBeanBaseRespose.success()){
                    // Paid and failed are final states. Each calls onCompleted() on this
                    // subscriber before notifying the view, so the loop stops here.
                    if (OrderContract.STATUS_PAYED == orderBeanBaseRespose.data.getStatus()){
                        onCompleted();
                        mView.onPayOrderOk(orderBeanBaseRespose.data);
                    }else if (OrderContract.STATUS_PAYED_ERROR == orderBeanBaseRespose.data.getStatus()){
                        onCompleted();
                        mView.onPayOrderError(orderBeanBaseRespose.getMsg());
                    }else if (System.currentTimeMillis() - mStartQurayTime > waitTime) {
                        LogUtil.d(" query time out" + (System.currentTimeMillis() - mStartQurayTime));

                        onCompleted();
                        mView.onPayOrderError(mContext.getString(R.string.quary_pay_time_out));
                    }else {

                        LogUtil.d(" query time :" + (System.currentTimeMillis() - mStartQurayTime));
                        // Each pending round refreshes the view with the latest order before
                        // querying again.
                        mView.onCreateOrderOk(orderBeanBaseRespose.data);
                        // The next query starts as soon as this reply arrives, with no delay, and
                        // uses the returned order as its body.
                        onCreateOrderPayOK(orderBeanBaseRespose.data,waitTime);
                    }
                }else {
                    // A non-success status reply ends polling and shows the server message.
                    LogUtil.d("error code " + orderBeanBaseRespose.getRet());
                    mView.onPayOrderError(orderBeanBaseRespose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.onPayOrderError(message);
            }
        }));


    }

    @Override
    public void cancelOrderOnPaying(OrderBean orderBean) {
        // Set before signing and sending, so polling responses are ignored from now on even if the
        // cancel request itself never goes out or fails.
        mCancelingOrderBean = orderBean;
        String body = new Gson().toJson(orderBean);
        final String t = String.valueOf(System.currentTimeMillis()/1000);
        String bodyMd5 = StringCommonUtil.getMd5Password(body);
        String sign = "";
        UserSession userSession = AppApplication.getInstance().getUserssion();
        try {
            sign = calculateSign("POST", ApiConstants.APPKEY, t, ApiService.ORDER_CANNCEL, bodyMd5, userSession.getSessionId(), userSession.getSecKey());
        } catch (Exception e) {
            mView.onPayOrderError(mContext.getString(R.string.calculate_sign_error));
            return;
        }
        mRxManage.add(mModel.cancelOrderOnPaying(bodyMd5,t,userSession.getSessionId(),sign,body).subscribe(new RxSubscriber<BaseRespose<OrderBean>>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void _onNext(BaseRespose<OrderBean> orderBeanBaseRespose) {
                // Cancel results use their own pair of view callbacks, separate from the payment
                // ones.
                if (orderBeanBaseRespose.success()){
                    mView.onCanelOrderOk(orderBeanBaseRespose.data);
                }else {
                    LogUtil.d("error code "+orderBeanBaseRespose.getRet());
                    mView.onCancelOrderError(orderBeanBaseRespose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtil.d("_onError ");
                mView.onCancelOrderError(message);
            }
        }));
    }
}
