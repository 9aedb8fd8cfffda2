/*
 * Lets the user enter an amount, pick one of three options (3, 6 or 12) from a list and set a
 * switch that makes the seller bear the charge, then passes the amount, option number and seller
 * percentage to UploadFqCustActivity. Every change funnels into calSxf: picking a row, toggling
 * the switch, pressing Enter or pressing the scan button. calSxf rereads the selection and the
 * switch, rewrites each FqBean's per-period amount and charge, and refreshes the adapter. fqNum,
 * sellerPercent and inputMoney are fields shared by calSxf and the scan handler, so the handler
 * relies on calSxf having just run.
 */
package com.sylemex.gmail.phtill.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.UserSession;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.qq.sylemex.baseui.TitleModule;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.ResourceUtil;
import com.qq.sylemex.util.StringCommonUtil;
import com.qq.sylemex.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChooseFqActivity extends BaseActivity {

    /**
     * Opens the screen without extras; all of its state is built in initView.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ChooseFqActivity.class);
        context.startActivity(intent);

    }

    UserSession userSession;

    EditText editText;

    TextView mSalesId;
    Button mBtnScan;

    ListView mFqList;
    FqAdapter fqAdapter;

    LinearLayout fq_panel;
    LinearLayout sxf_percentPanel;
    Switch sxfSwitch;

    TextView mStoreName;

    /**
     * Number of the selected option, copied from the checked FqBean by calSxf; it is -1 when no
     * row is checked.
     */
    byte fqNum;
    /**
     * Set by calSxf: 100 while the seller-pays switch is on, 0 while it is off.
     */
    byte sellerPercent=0;
    /**
     * Last amount parsed from the input box. onInputMoney and the row click handler write it, and
     * the scan button sends it on.
     */
    double inputMoney;

    TextView mSxfTxt;

    public int getLayoutId() {
        LogUtil.d("getLayoutId..");
        return R.layout.activity_create_order;
    }

    ;

    public void initPresenter() {


    }

    public void initView() {
        TitleModule titleModule = new TitleModule(findViewById(R.id.title_container));

        titleModule.setActionLeftIcon(R.mipmap.setting_back);
        titleModule.setActionTitle(getString(R.string.chooose_fq));
        titleModule.setTitleTxtColor(getResources().getColor(R.color.title_text));
        titleModule.setLeftEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseFqActivity.this.finish();
            }
        });

        titleModule.setRightEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        userSession = AppApplication.getInstance().getUserssion();
        editText = (EditText) findViewById(R.id.pay_money);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
                     // The key is not consumed (false is returned), so the EditText still handles
                     // Enter itself; only the key press is checked, not its release.
                     if(onInputMoney()){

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
                // Keeps at most two digits after the first dot. For "12.345" the dot is at index
                // 2, which is below 6 - 3 = 3, so the text is cut to "12.34". Rewriting the
                // Editable fires this watcher again, but in "12.34" the dot at 2 is not below 2,
                // so the second pass changes nothing.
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
                // A zero or negative amount stops here, and onInputMoney has already shown the
                // tip.
                if (onInputMoney()) {
                    // onInputMoney has just run calSxf, which reads fqNum from the chosen option.
                    if (-1 == fqNum) {
                        ToastUitl.showLong(R.string.choose_fq_tip);
                    } else {
                        // sellerPercent holds the switch state as calSxf last read it, and
                        // onInputMoney has just refreshed it.
                        UploadFqCustActivity.startAction(ChooseFqActivity.this, inputMoney, fqNum,
                                sellerPercent);
                    }
                }

            }
        });


        fq_panel = (LinearLayout) findViewById(R.id.fq_panel);
        sxf_percentPanel = (LinearLayout) findViewById(R.id.sxf_percent);

        mFqList = (ListView) findViewById(R.id.fq_list);
        fqAdapter = new FqAdapter(this);
        mFqList.setAdapter(fqAdapter);

        mStoreName = (TextView) ResourceUtil.findViewById(this, R.id.store_name_txt);
        mStoreName.setText(userSession.getStoreName());

        mSxfTxt = (TextView) ResourceUtil.findViewById(this, R.id.sxf_txt);

        mFqList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Utils.hideSoftKeyboard(ChooseFqActivity.this);
                //设置选中
                List<FqBean> fqBeanList = fqAdapter.getData();

                // Marks only the clicked position as checked and clears all the others, so
                // getSeleteFqNum finds at most one checked bean.
                for (int s = 0; s < fqBeanList.size(); s++) {
                    FqBean bean = fqBeanList.get(s);
                    if (s == i) {
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }

                // The amount is reparsed here without the positive check that onInputMoney makes,
                // so the rows are recalculated from whatever the field holds.
                inputMoney = StringCommonUtil.parseDouble(editText.getText().toString());
                calSxf(inputMoney);
            }
        });

        //加载分期数据列表
        fqAdapter.setData(initFqList());
        // The handlers above call calSxf, which reads sxfSwitch. They are only registered in
        // initView, not invoked, so assigning the switch last is still in time.
        sxfSwitch = (Switch) ResourceUtil.findViewById(this, R.id.sxf_serller);

        sxfSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                LogUtil.d("isChecked = " + sxfSwitch.isChecked());
                // Works the figures out again from the typed amount for the new switch state.
                calSxf(StringCommonUtil.parseDouble(editText.getText().toString()));
            }
        });
    }

    /**
     * Returns false and shows a tip when the parsed amount is zero or negative. Otherwise it
     * stores the amount and recalculates, so after a true result fqNum and sellerPercent are
     * current.
     */
    private boolean onInputMoney() {
        inputMoney = StringCommonUtil.parseDouble(editText.getText().toString());
        if (0 >= inputMoney) {
            ToastUitl.showLong(R.string.input_money_tip);
            return false;
        } else {
            calSxf(inputMoney);
            return true;
        }
    }

    /**
     * 计算手续费
     *
     * @param inputMoney
     */
    private void calSxf(double inputMoney) {
        // The selection and the switch are reread on every call, so the shared fields always match
        // the screen before the rows are rewritten.
        fqNum = getSeleteFqNum();
        sellerPercent = (byte) (sxfSwitch.isChecked() ? 100 : 0);
        if (sxfSwitch.isChecked()) {
            List<FqBean> fqBeanList = fqAdapter.getData();
            double chooseSxf = 0.0;
            for (int i = fqBeanList.size() - 1; i > -1; i--) {
                FqBean bean = fqBeanList.get(i);

                // For an amount of 100 and the 6 row: sxf = 100 × 0.06 = 6, total = 106,
                // per-period amount = 106 / 6 ≈ 17.67, and per-period charge = 6 / 6 = 1. Because
                // the rate scales with the option number, the per-period charge comes to 1% of the
                // amount on every row.
                double sxf = inputMoney * getCharge(bean.getFq_num());
                double total = inputMoney + sxf;

                // Only the checked row's total charge is kept for the summary text; with no row
                // checked it stays 0.0.
                if (bean.getFq_num() == fqNum) {
                    chooseSxf = sxf;
                }

                bean.setTotalCharge(sxf);

                bean.setFq_money(total / bean.getFq_num());

                bean.setSxf(sxf / bean.getFq_num());
            }
            fqAdapter.notifyDataSetChanged();

            mSxfTxt.setText(getResources().getString(R.string.sxf_str, chooseSxf));
        } else {
            List<FqBean> fqBeanList = fqAdapter.getData();

            for (int i = fqBeanList.size() - 1; i > -1; i--) {
                FqBean bean = fqBeanList.get(i);
                // With the switch off the amount is split evenly (100 over 6 gives about 16.67)
                // and the charge is zeroed, which FqAdapter shows with its free label.
                bean.setFq_money(inputMoney / bean.getFq_num());
                bean.setSxf(0.0);
            }

            fqAdapter.notifyDataSetChanged();
            // Clearing the summary means no charge from the switch-on branch is left on screen.
            mSxfTxt.setText(null);
        }


    }

    /**
     * One percent per period: 3 gives 0.03, 6 gives 0.06 and 12 gives 0.12.
     */
    private double getCharge(int fq_num) {
        return fq_num * 0.01;
    }

    /**
     * Returns the option number of the first checked bean, or -1 when none is checked. The byte
     * cast holds because the list only ever contains 3, 6 and 12.
     */
    private byte getSeleteFqNum() {
        List<FqBean> fqBeanList = fqAdapter.getData();

        for (int i = 0; i < fqBeanList.size(); i++) {

            FqBean bean = fqBeanList.get(i);
            if (bean.isCheck()) {
                return (byte) bean.getFq_num();
            }
        }

        return -1;
    }

    /**
     * 分期数据
     *
     * @return
     */
    private List<FqBean> initFqList() {

        // Builds the fixed option list in the order 3, 6, 12; the row index in this list is what
        // the click handler uses to mark the selection.
        List<FqBean> fqBeanList = new ArrayList<FqBean>(3);

        FqBean bean = initBean(3);

        fqBeanList.add(bean);

        bean = initBean(6);
        fqBeanList.add(bean);

        bean = initBean(12);
        fqBeanList.add(bean);

        return fqBeanList;

    }

    /**
     * Each option starts with zero per-period amount and charge; calSxf fills in real figures once
     * an amount and a row are known.
     */
    private FqBean initBean(int num) {
        FqBean bean = new FqBean();
        bean.setFq_money(0.0);
        bean.setFq_num(num);
        bean.setFq_yh_view(1);
        bean.setSxf(0.0);

        return bean;
    }
}
