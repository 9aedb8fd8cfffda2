/*
 * MVP contract for the bill screen. The View receives order-list and refund results, and the Model
 * sends the signed orderList and orderRefund requests. The abstract Presenter inherits
 * calculateSign and builds the JSON bodies and signatures that connect the two. Model methods take
 * a precomputed body MD5, timestamp, uid and sign, so the Presenter decides what is signed and the
 * Model only sends it.
 */
package com.sylemex.gmail.phtill.bill;

import com.sylemex.gmail.phtill.api.SignPresenter;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.base.RefundOrder;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseRespose;

import java.util.List;

import rx.Observable;

public interface BillContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {
        void onOrderListOk(List<OrderBean> orders);

        void onOrderListError(String msg);
        void onOrderRefundOk(RefundOrder refundOrder);
        void onOrderRefundError(String msg);
        void scrolltoTop();
    }

    //Model层定义接口
    interface Model extends BaseModel {
        /**
         * The first four arguments must be the same values used in calculateSign. The last
         * argument is the raw JSON body, which is sent unchanged.
         */
        Observable<BaseRespose<List<OrderBean>>> orderList(String bodyMd5, String t, String uid, String sign,
                                                           String orderJson);
        Observable<BaseRespose<RefundOrder>> orderRefund(String bodyMd5, String t, String uid, String sign,
                                                           String orderJson);
    }

    //Presenter
    abstract static class Presenter extends SignPresenter<View, Model> {
        /**
         * from and count are copied into the request JSON as given.
         */
        public abstract void orderList(String storeSerialNo, Integer from, Integer count);
        /**
         * pwd is passed as typed; the presenter MD5s it into the refund's secCode.
         */
        public abstract void orderRefund(OrderBean orderBean, String pwd);

    }

}
