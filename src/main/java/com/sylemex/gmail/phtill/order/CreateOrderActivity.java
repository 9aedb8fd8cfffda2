/*
 * Base for the order screens. initView reads the session and the amount, option number and seller
 * percentage passed in the intent. onActivityResult turns a returned pay code into an OrderBean
 * and submits it through the presenter. The bean is kept in mOrderBean so subclasses can show its
 * amount and order number when the payment result arrives. Subclasses supply the presenter wiring
 * and the remaining OrderContract.View callbacks.
 */
package com.sylemex.gmail.phtill.order;

import android.content.Intent;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.google.gson.Gson;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.ToastUtils;

/**
 * 创建订单
 */
public abstract class CreateOrderActivity extends BaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {

    protected static final int REQUEST_CODE_TAKE_PHOTO = 101;
    protected static final int REQUEST_CODE_TAKE_PHOTO_BACK = 102;

    protected UserSession userSession;

    protected Double mDoubleMoney;

    protected OrderBean mOrderBean;
    /**
     * 客户ID
     */
    protected long mCustId = -1;
    /**
     * 分期数
     */
    private Byte mFqNum;

    /**
     * 商家承担手续费比例
     */
    private Byte mSellerPercent;


    public void initView() {
        userSession = AppApplication.getInstance().getUserssion();

        // Missing extras fall back to 0.0 and 0, which is what a screen opened without extras
        // (such as CreateFTFOrderActivity.startAction) receives.
        mDoubleMoney = getIntent().getDoubleExtra("money", 0.0);
        mFqNum = getIntent().getByteExtra("mFqNum", (byte) 0);
        mSellerPercent = getIntent().getByteExtra("mSellerPercent", (byte) 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only request code 200 together with RESULT_OK builds an order; the "result" extra is
        // used as the pay code.
        if (200 == requestCode && resultCode == RESULT_OK) {
            String retPayCode = result.getStringExtra("result");
            OrderBean orderBean = new OrderBean();
            orderBean.setMoney(mDoubleMoney);

            orderBean.setPayCode(retPayCode);

            orderBean.setStoreSerialNo(userSession.getStoreid());
            orderBean.setAlipayId(userSession.getAlipayid());


            orderBean.setAlipayUid(userSession.getSerllerid());
            orderBean.setOperatorId(userSession.getCurrentAccount());

            //分期
            orderBean.setHbFqNum(mFqNum);
            // The fee is always sent as 0.0; the option number and the seller percentage are the
            // only split details in the order.
            orderBean.setHbFees(0.0);
            //分期手续费商家承担比例
            orderBean.setHbFqSellerPercent(mSellerPercent);

            //取店铺名称为描述
            orderBean.setSubject(userSession.getStoreName());
            orderBean.setCustId(mCustId);

            // Stored before the request so that the error callback can still report the amount and
            // the order number.
            this.mOrderBean = orderBean;
            //带授权码的支付订单
            mPresenter.createOrderPay(orderBean);


        }
    }

    public void stopLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    public void showErrorTip(String msg) {
        ToastUtils.showMessage(this, msg);
    }

    @Override
    public void onCreateOrderOk(OrderBean orderBean) {
        LogUtil.d("onCreateOrderOk");
        this.mOrderBean = orderBean;

        LogUtil.d(new Gson().toJson(orderBean));
    }

    @Override
    public void onCreateError(String msg) {

    }
}
