/*
 * Shows the outcome of a payment from Intent extras: amount, seller, installment count and fee, a
 * success flag, a failure reason and an order id, which is also drawn as a 2D code. launch packs
 * these extras and starts the screen; initView reads them and fills the bound views. The done
 * button closes the screen and, after success, closes every activity and opens MainActivity.
 */
package com.sylemex.gmail.phtill.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylemex.gmail.phtill.MainActivity;
import com.sylemex.gmail.phtill.R;
import com.google.zxing.WriterException;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.qq.sylemex.baseui.DialogUtil;
import com.qq.sylemex.util.LogUtil;
import com.xsf.zxing.CodeUtils;

public class PayResultActivity extends BaseActivity {

    /**
     * Read from the Intent in initView and read again by the done button's click handler.
     */
    boolean result;
    String money;
    String serller;

    @BindView(R.id.selector_setting)
    ImageView selectorSetting;
    @BindView(R.id.setting_back)
    ImageView settingBack;
    @BindView(R.id.pay_result_flag)
    ImageView payResultFlag;
    @BindView(R.id.lab_pay_status)
    TextView labPayStatus;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.fail_reason_text)
    TextView failReasonText;
    @BindView(R.id.fail_reason)
    LinearLayout failReason;
    @BindView(R.id.lab_pay_money)
    TextView labPayMoney;
    @BindView(R.id.stages_number)
    TextView stagesNumber;
    @BindView(R.id.charge_id)
    TextView chargeId;
    @BindView(R.id.done)
    Button done;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.icon_alert)
    ImageView iconAlert;
    @BindView(R.id.order_id_code)
    ImageView orderIdCode;
    @BindView(R.id.order_id_code_txt)
    TextView orderIdCodeTxt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Success shortcut; the unknow_error text is passed as the failure reason but initView shows
     * that extra only when result is false.
     */
    public static void launch(String money,Context context,String serller,String fq,String sxf,String orderId){
        launch(context,money,serller,fq,sxf,true,context.getResources().getString(R.string.unknow_error),orderId);
    }

    public static void launch(Context context,String money,String serller,String fq,String sxf,boolean result,String failReason,String orderId){
        Intent intent = new Intent(context,PayResultActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("serller", serller);
        intent.putExtra("fq",fq);
        intent.putExtra("sxf",sxf);
        intent.putExtra("result",result);
        intent.putExtra("failReason",failReason);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        money = getIntent().getStringExtra("money");
        serller = getIntent().getStringExtra("serller");
        String fq = getIntent().getStringExtra("fq");
        String sxf = getIntent().getStringExtra("sxf");
        // A missing flag defaults to false, so the screen then shows the failure layout.
        result = getIntent().getBooleanExtra("result",false);
        String failReason = getIntent().getStringExtra("failReason");
        String orderId = getIntent().getStringExtra("orderId");
        payMoney.setText(money);
        labPayMoney.setText("+"+money);
        storeName.setText(serller);
        // A null or empty installment count hides the fee and stage rows; the sxf_free text set
        // here stays on failure unless a failure reason replaces it.
        if (TextUtils.isEmpty(fq)){
            chargeId.setVisibility(View.GONE);
            stagesNumber.setVisibility(View.GONE);
            failReasonText.setText(R.string.sxf_free);

        }else {
            chargeId.setText(sxf);
            stagesNumber.setText(fq);
        }

        if (result){
            iconAlert.setVisibility(View.GONE);
            labPayStatus.setText(R.string.pay_ok);
            // On success the reason line is overwritten: pay_ok without installments, fb_pay_ok
            // with them.
            if (TextUtils.isEmpty(fq)) {
                failReasonText.setText(R.string.pay_ok);
            }else {
                failReasonText.setText(R.string.fb_pay_ok);
            }
        }else {
            labPayStatus.setText(R.string.pay_error);
            // Failure swaps the status image and relabels done as rescan; the reason text changes
            // only when a non-empty reason was passed.
            payResultFlag.setImageResource(R.mipmap.gather_failuer);
            done.setText(R.string.rescan);
            if (!TextUtils.isEmpty(failReason)){
                failReasonText.setText(failReason);
            }
        }
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the button only closes this screen; on success the whole activity
                // stack is cleared before MainActivity opens.
                finish();
                if (result) {
                    AppManager.getAppManager().finishAllActivity();
                    MainActivity.launch(PayResultActivity.this);
                }
            }
        });

        if (!TextUtils.isEmpty(orderId)){
            try {
                // The code is drawn as a 150 dp square, converted to pixels for this screen's
                // density.
                orderIdCode.setImageBitmap(CodeUtils.Create2DCode(orderId
                        , DialogUtil.dp2px(this, 150),DialogUtil.dp2px(this, 150)));
            } catch (WriterException e) {
                // If encoding fails the image stays unset, but the order-number text below is
                // still shown.
                LogUtil.e("gen 2d code error",e);
            }
            orderIdCodeTxt.setText(getString(R.string.order_no)+" "+orderId);
        }
    }
    @OnClick(R.id.selector_setting)
    public void onFinishClick() {

    }
    /**
     * The back icon closes the screen without the stack reset that the done button does on
     * success.
     */
    @OnClick(R.id.setting_back)
    public void onSettingClick() {
        finish();
    }

}
