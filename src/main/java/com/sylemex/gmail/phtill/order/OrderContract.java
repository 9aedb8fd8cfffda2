/*
 * Declares the pieces of the order flow: status codes, a Model whose methods each return an
 * observable server response, a View with five success and error callback pairs, and an abstract
 * Presenter built on SignPresenter. The Model takes either a whole OrderBean or a JSON string that
 * is already built, together with its bodyMd5, t, uid and sign values. Presenter methods accept
 * beans or plain values such as a phone number.
 */
package com.sylemex.gmail.phtill.order;

import com.sylemex.gmail.phtill.api.SignPresenter;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.base.Cust;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import rx.Observable;

public interface OrderContract {

    /**
     * Statuses are bytes compared with an order's status, as OrderModel.queryOrderPay does with
     * STATUS_PAYED. Creation and payment use 0 to 2, and refunds use 20 to 23.
     */
    byte STATUS_CREATE = 0;
    byte STATUS_PAYED = 1;
    byte STATUS_PAYED_ERROR = 2;
    byte STATUS_REFUND_REQ = 0x14;//20
    byte STATUS_REFUND_ING = 0x15;//21
    byte STATUS_REFUND_OK = 0x16;//22
    byte STATUS_REFUND_ERROR = 0x17;//23


    interface Model extends BaseModel {

        Observable<BaseRespose<OrderBean>> createOrder(OrderBean orderBean);


        Observable<BaseRespose<OrderBean>> payOrder(OrderBean orderBean);


        /**
         * These five methods take the JSON body already serialized together with its signing
         * values, so the caller must build all of them as a set.
         */
        Observable<BaseRespose<OrderBean>> createOrderPay(String bodyMd5, String t, String uid, String sign, String requestJson);

        Observable<BaseRespose<OrderBean>> queryOrderPay(String bodyMd5, String t, String uid, String sign, String requestJson);



        Observable<BaseRespose<Long>> uploadCust(String bodyMd5, String t, String uid, String sign, String requestJson);

        Observable<BaseRespose<String>> sendCode(String bodyMd5, String t, String uid, String sign, String requestJson);

        Observable<BaseRespose<OrderBean>> cancelOrderOnPaying(String bodyMd5, String t, String uid, String sign, String requestJson);
    }

    interface View extends BaseView {


        void onCreateOrderOk(OrderBean order);

        void onPayOrderOk(OrderBean order);


        void onUploadCustOk(Long entity);

        void onSendCodeOk(String entity);

        void onCreateError(String msg);

        void onPayOrderError(String msg);

        void onUploadCustError(String msg);

        void onSendCodeError(String msg);

        void onCanelOrderOk(OrderBean entity);

        void onCancelOrderError(String msg);
    }


    /**
     * Typed on this contract's View and Model through SignPresenter; each operation is left
     * abstract for a subclass to implement.
     */
    abstract class Presenter extends SignPresenter<View, Model> {

        public abstract void cancelOrderOnPaying(OrderBean orderBean);

        public abstract void createOrder(OrderBean orderBean);

        public abstract void createOrderPay(OrderBean orderBean);


        public abstract void uploadCust(Cust cust);

        public abstract void sendCode(String phoneNo);


        public abstract void payOrder(OrderBean orderBean);
    }
}
