/*
 * Collects a customer's name, phone and SMS code before an instalment payment, building on
 * CreateOrderActivity's order flow and presenter. The send_code view asks the presenter to text a
 * code once a phone number is entered. The scan view checks all three fields and sends a Cust to
 * uploadCust; on success it stores the returned id and opens GetPayCodeActivity. The pay callbacks
 * close the loading dialog and open PayResultActivity with the amount, the store name, the period
 * text and the fee text.
 */
package com.sylemex.gmail.phtill.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.base.Cust;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.qq.sylemex.baseui.TitleModule;
import com.qq.sylemex.util.LogUtil;

/**
 * 花呗分期：登记客户（姓名、手机号、短信验证码）后扫付款码支付
 */
public class UploadFqCustActivity extends CreateOrderActivity {

    EditText mCustName;
    EditText mCustPhone;
    EditText mSmsCode;

    /**
     * The period count and the seller percent travel as byte extras, so callers must pass values
     * from -128 to 127; getFqNum reads the count back under the same mFqNum key.
     */
    public static void startAction(Context context, double money, byte fqNum, byte sellerPercent) {
        Intent intent = new Intent(context, UploadFqCustActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("mFqNum", fqNum);
        intent.putExtra("mSellerPercent", sellerPercent);
        context.startActivity(intent);
    }

    public int getLayoutId() {
        return R.layout.activity_upload_fq_cust;
    }

    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public void initView() {
        super.initView();

        // The title bar uses TitleModule with a back icon that finishes the screen; right after
        // it, the fq_info summary is formatted from the inherited mDoubleMoney and the period
        // count.
        TitleModule titleModule = new TitleModule(findViewById(R.id.title_container));
        titleModule.setActionLeftIcon(R.mipmap.setting_back);
        titleModule.setActionTitle(getString(R.string.fs_hb_fq));
        titleModule.setTitleTxtColor(getResources().getColor(R.color.title_text));
        titleModule.setLeftEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.fq_info)).setText(getString(R.string.fq_info, mDoubleMoney, getFqNum()));
        mCustName = (EditText) findViewById(R.id.cust_name);
        mCustPhone = (EditText) findViewById(R.id.cust_phone);
        mSmsCode = (EditText) findViewById(R.id.sms_code);

        findViewById(R.id.send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone number is needed to request a code; an empty field shows the same
                // tip as the full form.
                if (TextUtils.isEmpty(mCustPhone.getText())) {
                    ToastUitl.showLong(R.string.input_cust_tip);
                } else {
                    mPresenter.sendCode(mCustPhone.getText().toString());
                }
            }
        });

        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty. TextUtils.isEmpty treats a null or
                // zero-length Editable as empty, but spaces count as text.
                if (TextUtils.isEmpty(mCustName.getText()) || TextUtils.isEmpty(mCustPhone.getText())
                        || TextUtils.isEmpty(mSmsCode.getText())) {
                    ToastUitl.showLong(R.string.input_cust_tip);
                } else {
                    Cust cust = new Cust();
                    cust.setName(mCustName.getText().toString());
                    cust.setPhone(mCustPhone.getText().toString());
                    cust.setCode(mSmsCode.getText().toString());
                    mPresenter.uploadCust(cust);
                }
            }
        });
    }

    private byte getFqNum() {
        // A missing extra reads as 0 periods, which makes the fee text 0 as well.
        return getIntent().getByteExtra("mFqNum", (byte) 0);
    }

    /**
     * 分期期数和手续费（每期 1%），显示在结果页
     */
    private String getFqText() {
        return getString(R.string.fxq, getFqNum());
    }

    private String getSxfText() {
        // The fee is 1% of the amount per period: 1200.0 over 12 periods gives 1200.0 × 12 × 0.01
        // = 144.0.
        return getString(R.string.sxf_str, mDoubleMoney * getFqNum() * 0.01);
    }

    public void showLoading(String title) {
        LoadingDialog.showDialogForLoading(this, title, false);
    }

    @Override
    public void onUploadCustOk(Long custId) {
        // Stores the id in the inherited mCustId field before the pay-code screen opens.
        mCustId = custId;
        GetPayCodeActivity.luanch(this);
    }

    @Override
    public void onUploadCustError(String msg) {
        ToastUitl.showLong(msg);
    }

    @Override
    public void onSendCodeOk(String msg) {
        ToastUitl.showLong(R.string.send_code_ok);
    }

    @Override
    public void onSendCodeError(String msg) {
        ToastUitl.showLong(msg);
    }

    @Override
    public void onPayOrderOk(OrderBean orderBean) {
        LogUtil.d("onPayOrderOk");
        // Closes the dialog opened by showLoading before the result screen starts.
        LoadingDialog.cancelDialogForLoading();
        PayResultActivity.launch(getString(R.string.yang, orderBean.getMoney()), this, userSession.getStoreName(),
                getFqText(), getSxfText(), orderBean.getOrderNo());
    }

    @Override
    public void onPayOrderError(String msg) {
        LogUtil.d("onPayOrderError");
        LoadingDialog.cancelDialogForLoading();
        // The error path takes the amount and order number from the inherited mOrderBean, not from
        // a callback argument, and passes false and the error message to the result screen.
        PayResultActivity.launch(this, getString(R.string.yang, mOrderBean.getMoney()), userSession.getStoreName(),
                getFqText(), getSxfText(), false, msg, mOrderBean.getOrderNo());
    }

    @Override
    public void onCanelOrderOk(OrderBean orderBean) {

    }

    @Override
    public void onCancelOrderError(String msg) {

    }
}
