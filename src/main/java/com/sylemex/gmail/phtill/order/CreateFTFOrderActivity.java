/*
 * Takes an amount and sends the user to GetPayCodeActivity. The order is built and submitted in
 * CreateOrderActivity.onActivityResult from mDoubleMoney, which this class's onInputMoney fills.
 * initPresenter creates the presenter and model directly and links them to this view. The
 * OrderContract.View callbacks then drive a loading dialog, toasts and PayResultActivity for
 * success or failure.
 */
package com.sylemex.gmail.phtill.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.qq.sylemex.baseui.TitleModule;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.ResourceUtil;
import com.qq.sylemex.util.StringCommonUtil;
import com.qq.sylemex.util.ToastUtils;

/**
 * 支付凭证生成
 */
public class CreateFTFOrderActivity extends CreateOrderActivity {

    EditText editText;

    TextView mSalesId;
    Button mBtnScan;

    Switch sxfSwitch;

    TextView mStoreName;


    public static void startAction(Context context) {
        Intent intent = new Intent(context, CreateFTFOrderActivity.class);
        context.startActivity(intent);

    }

    public int getLayoutId() {
        LogUtil.d("getLayoutId..");
        return R.layout.activity_create_ftf_order;
    }

    ;

    /**
     * Builds the presenter and model here, gives the presenter this activity as its context, then
     * links the view and the model.
     */
    public void initPresenter() {
        mPresenter = new OrderPresenter();
        mModel = new OrderModel();

        mPresenter.mContext = this;
        mPresenter.setVM(this, mModel);
    }

    public void initView() {

        // Must come first: the base sets userSession and the intent values, and userSession is
        // read below for the seller id and the store name.
        super.initView();

        TitleModule titleModule = new TitleModule(findViewById(R.id.title_container));

        titleModule.setActionLeftIcon(R.mipmap.setting_back);
        titleModule.setActionTitle(getString(R.string.input_money));
        titleModule.setTitleTxtColor(getResources().getColor(R.color.title_text));
        titleModule.setLeftEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateFTFOrderActivity.this.finish();
            }
        });

        titleModule.setRightEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        editText = (EditText) findViewById(R.id.pay_money);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key code is checked, so onInputMoney can run on both the press and the
                // release of Enter; returning false leaves the key to the EditText.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    if (onInputMoney()) {
                    }
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strSrc = s.toString();
                // Cuts the text to two decimals, so "5.678" becomes "5.67"; the watcher's second
                // pass finds nothing to trim and stops.
                if (strSrc.indexOf(".") != -1) {
                    if (strSrc.indexOf(".") < strSrc.length() - 3) {
                        s.clear();
                        s.append(strSrc.substring(0, strSrc.indexOf(".") + 3));
                    }

                }
                LogUtil.d("strSrc=" + strSrc);
            }
        });

        mSalesId = (TextView) ResourceUtil.findViewById(this, R.id.sales_pay_id);
        mSalesId.setText(userSession.getAlipayid());

        mBtnScan = (Button) ResourceUtil.findViewById(this, R.id.scan);
        mBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is already in mDoubleMoney when the pay-code screen opens, because
                // the base's onActivityResult copies it into the order.
                if (onInputMoney()) {
                    GetPayCodeActivity.luanch(CreateFTFOrderActivity.this);

                }
            }
        });

        mStoreName = (TextView) ResourceUtil.findViewById(this, R.id.store_name_txt);
        mStoreName.setText(userSession.getStoreName());
                sxfSwitch =(Switch) ResourceUtil.findViewById(this,R.id.sxf_serller);

    }

    /**
     * Rejects only an empty field, so a zero or negative amount passes here; the parsed value goes
     * into the inherited mDoubleMoney.
     */
    private boolean onInputMoney() {

        if (TextUtils.isEmpty(editText.getText())) {
            ToastUitl.showLong(R.string.input_money_tip);
            return false;
        } else {
            mDoubleMoney = StringCommonUtil.parseDouble(editText.getText().toString());
            return true;
        }
    }

    public void showLoading(String title) {
        LoadingDialog.showDialogForLoading(this, title,
                false);
    }

    @Override
    public void onCanelOrderOk(OrderBean orderBean) {
        LogUtil.d("onCanelOrderOk");
    }

    @Override
    public void onCancelOrderError(String msg) {
        LogUtil.d("onCancelOrderError");
    }

    public void stopLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    public void showErrorTip(String msg) {
        ToastUtils.showMessage(this, msg);
    }

    public void onSendCodeOk(String msg) {

    }

    @Override
    public void onUploadCustOk(Long clientQuery) {

    }

    @Override
    public void onUploadCustError(String msg) {

    }

    @Override
    public void onSendCodeError(String msg) {

    }

    @Override
    public void onCreateError(String msg) {

    }

    /**
     * Success callback for the order submitted through createOrderPay. It closes the loading
     * dialog, opens the result screen with the formatted amount and the order number, and empties
     * the input for the next sale.
     */
    public void onPayOrderOk(final OrderBean orderBean) {
        LogUtil.d("onPayOrderOk");
        LoadingDialog.cancelDialogForLoading();
        ToastUtils.showMessage(this, "支付成功！");
        PayResultActivity.launch(getString(R.string.yang,orderBean.getMoney()), this, userSession.getStoreName(), "",
                "", orderBean.getOrderNo());

        editText.setText("");
    }

    public void onPayOrderError(String msg) {
        LogUtil.d("onPayOrderError");
        LoadingDialog.cancelDialogForLoading();
        ToastUtils.showMessage(this, R.string.pay_error);
        // The failure screen takes its amount and order number from mOrderBean, which the base
        // stored just before submitting, and it also receives false and the error message.
        PayResultActivity.launch(this, getString(R.string.yang,mOrderBean.getMoney()), userSession.getStoreName(), "",
                "", false, msg,mOrderBean.getOrderNo());


    }

}
