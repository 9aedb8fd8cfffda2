/*
 * Shows one order's details, renders its order number as a 2D code, and lets the user request a
 * refund after entering a code in a masked dialog. actionLaunch passes the order as JSON in the
 * intent. initView decodes it and loads the label arrays, and later methods rely on those fields
 * being set first. A refund request goes through the presenter. On success the local bean is
 * marked refunded, the button is disabled, and the bean is posted on the RxBus. Loading, error and
 * list callbacks do nothing here.
 */
package com.sylemex.gmail.phtill.bill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylemex.gmail.phtill.AppConstant;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.jsonbean.OrderBean;
import com.sylemex.gmail.phtill.jsonbean.base.RefundOrder;
import com.sylemex.gmail.phtill.order.OrderContract;
import com.google.zxing.WriterException;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.qq.sylemex.baseui.DialogUtil;
import com.qq.sylemex.util.LogUtil;
import com.xsf.zxing.CodeUtils;

import java.util.List;

public class OrderDetailActivity extends BaseActivity<BillPresenter, BillModel> implements BillContract.View {

    @BindView(R.id.text_order_status)
    TextView textOrderStatus;
    @BindView(R.id.setting_back)
    ImageView settingBack;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.order_operator_id)
    TextView orderOperatorId;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.trad_no)
    TextView tradNo;
    @BindView(R.id.refund_order)
    TextView refundOrder;
    @BindView(R.id.buyer_id)
    TextView buyerId;
    @BindView(R.id.pay_channel)
    TextView payChannel;
    @BindView(R.id.order_id_code)
    ImageView orderIdCode;
    OrderBean orderBean;

    /**
     * The order travels as a JSON string under the "bean" extra, which initView reads back with
     * the same key.
     */
    public static void actionLaunch(Context context, OrderBean bean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("bean", JsonUtils.toJson(bean));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_order_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        String beanStr = getIntent().getStringExtra("bean");
        // Every later method reads orderBean, so this decode must come first.
        orderBean = JsonUtils.fromJson(beanStr, OrderBean.class);
        // values and orderStatus must be loaded before getChanenel and getPayedStatus run below.
        values = getResources().getStringArray(R.array.fund_chanel);
        orderStatus = getResources().getStringArray(R.array.order_status);

        payMoney.setText(getString(R.string.yang, orderBean.getMoney()));

        orderOperatorId.setText(orderBean.getOperatorId());
        orderCreateTime.setText(orderBean.getCreateTime());
        tradNo.setText(orderBean.getOrderNo());
        // An empty buyer id hides the text with INVISIBLE, so the view still takes its space in
        // the layout.
        if (TextUtils.isEmpty(orderBean.getBuyerId())) {
            buyerId.setVisibility(View.INVISIBLE);
        } else {
            buyerId.setText(orderBean.getBuyerId());
        }
        payChannel.setText(getChanenel(orderBean));
        // An order that is already refunded starts with the refunded label and a disabled button,
        // so it cannot be refunded again.
        if (orderBean.getStatus() == OrderContract.STATUS_REFUND_OK) {
            refundOrder.setText(R.string.order_refunded);
            refundOrder.setEnabled(false);
        }
        textOrderStatus.setText(getPayedStatus(orderBean.getStatus()));
        // The code is drawn only when there is an order number. A WriterException is logged and
        // the image stays empty.
        if (!TextUtils.isEmpty(orderBean.getOrderNo())) {
            try {
                // Width and height are both 150 dp converted to pixels, which gives a square
                // image.
                orderIdCode.setImageBitmap(CodeUtils.Create2DCode(orderBean.getOrderNo(),
                        DialogUtil.dp2px(this, 150), DialogUtil.dp2px(this, 150)));
            } catch (WriterException e) {
                LogUtil.e("gen 2d code error", e);
            }
        }
    }

    // Maps an order status code to its label in R.array.order_status
    private String getPayedStatus(Byte status) {
        String str;
        // The Byte is unboxed for the switch, so a null status throws NullPointerException.
        switch (status) {
            case OrderContract.STATUS_PAYED:
                str = orderStatus[1];
                break;
            case OrderContract.STATUS_PAYED_ERROR:
                str = orderStatus[2];
                break;
            case OrderContract.STATUS_REFUND_REQ:
                str = orderStatus[3];
                break;
            case OrderContract.STATUS_REFUND_ING:
                str = orderStatus[4];
                break;
            case OrderContract.STATUS_REFUND_OK:
                str = orderStatus[5];
                break;
            case OrderContract.STATUS_REFUND_ERROR:
                str = orderStatus[6];
                break;
            // Any status not listed above, including unknown codes, gets the label at index 0.
            default:
                str = orderStatus[0];
        }
        return str;
    }

    /**
     * Labels from R.array.order_status, filled in initView. getPayedStatus uses index 0 as the
     * fallback and indices 1 to 6 for specific statuses, so the array needs at least 7 entries.
     */
    String[] orderStatus;

    // keys and R.array.fund_chanel are parallel arrays
    private String getChanenel(OrderBean order) {
        String channel;
        // A matching key returns the label at the same index, for example "POINT" is at index 2
        // and returns values[2]. Matching uses equals, so it is case-sensitive.
        if (!TextUtils.isEmpty(order.getFundChannel())) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equals(order.getFundChannel())) {
                    return values[i];
                }
            }
        }
        // With no fund channel or no matching key, a positive getHbFqNum picks R.string.fs_hb_fq
        // and anything else picks R.string.zfb_ftf.
        if (order.getHbFqNum() > 0) {
            channel = getString(R.string.fs_hb_fq);
        } else {
            channel = getString(R.string.zfb_ftf);
        }
        return channel;
    }

    /**
     * Channel labels from R.array.fund_chanel, index-aligned with keys.
     */
    private String[] values;
    /**
     * Order matters here, because each key's position selects its label in values.
     */
    public static String[] keys = {"COUPON", "ALIPAYACCOUNT", "POINT", "DISCOUNT", "PCARD", "MCARD", "MDISCOUNT", "MCOUPON", "PCREDIT"};


    @OnClick(R.id.refund_order)
    public void onRefundClick() {
        DialogUtil.DialogParams params = new DialogUtil.DialogParams();
        params.setTitle(getString(R.string.input_sec_code));
        params.setMsg(getString(R.string.input_pwd));
        params.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entered code is read from the clicked view's tag and sent with the order to
                // the presenter. A null tag would throw here.
                mPresenter.orderRefund(orderBean, view.getTag().toString());
            }
        });
        Dialog dialog = DialogUtil.initInputTwoButtonDialog(this, params, getString(R.string.cancel), getString(R.string.confirm));
        EditText input = ((EditText) dialog.findViewById(R.id.dialog_content));
        input.setBackgroundResource(R.drawable.input_shape);
        // Masks the typed code as a password while keeping plain text input.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog.show();
    }

    @OnClick(R.id.setting_back)
    public void onBackClick() {
        finish();
    }

    /**
     * These view callbacks are empty, so this screen shows no loading state, error tip or list
     * updates.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onOrderListOk(List<OrderBean> orders) {

    }

    @Override
    public void onOrderListError(String msg) {

    }

    @Override
    public void onOrderRefundOk(RefundOrder bean) {
        LogUtil.d("onOrderRefundOk..");
        ToastUitl.showLong(R.string.refund_order_ok);
        // Marks the order refunded locally and posts it on ORDER_BEAN_CHANGE so subscribers can
        // update their copy without reloading.
        orderBean.setStatus(OrderContract.STATUS_REFUND_OK);
        // Puts the screen in the same refunded state that initView sets, so the button cannot send
        // a second refund.
        refundOrder.setText(R.string.order_refunded);
        refundOrder.setEnabled(false);
        RxBus.getInstance().post(AppConstant.ORDER_BEAN_CHANGE, orderBean);
    }

    @Override
    public void onOrderRefundError(String msg) {
        LogUtil.d("onOrderRefundError..");
        // The presenter's message is shown as is in a long toast.
        ToastUitl.showLong(msg);
    }

    @Override
    public void scrolltoTop() {

    }
}
