/*
 * Shows the signed-in account, its alipay id and the app version, and routes taps to the
 * password-change, company-introduction and phone-call screens or to logout. initView reads the
 * session once and keeps it in userSession. The logout handler later uses that session to carry
 * the account name to the login screen.
 */
package com.sylemex.gmail.phtill.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.login.ChargePassword;
import com.sylemex.gmail.phtill.login.CompanyIntroduce;
import com.sylemex.gmail.phtill.login.LoginUI;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.qq.sylemex.util.DeviceHelper;

public class SettingFragment extends BaseFragment{
    @BindView(R.id.setting_back)
    ImageView settingBack;
    @BindView(R.id.alipay_id)
    TextView alipayId;
    @BindView(R.id.setting_chargepaw)
    RelativeLayout settingChargepaw;
    @BindView(R.id.setting_companyintroduce)
    RelativeLayout settingCompanyintroduce;
    @BindView(R.id.setting_version)
    RelativeLayout settingVersion;
    @BindView(R.id.phone_image)
    ImageView phoneImage;
    @BindView(R.id.setting_phone)
    RelativeLayout settingPhone;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.login_no)
    TextView loginNo;
    @BindView(R.id.version_name)
    TextView versionName;
    /**
     * Set in initView and read by onLoginOutClick, so logout relies on initView having run first.
     */
    UserSession userSession;

    @Override
    public int getLayoutId() {
        return R.layout.layout_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        userSession= AppApplication.getInstance().getUserssion();
        alipayId.setText(userSession.getAlipayid());
        loginNo.setText(userSession.getCurrentAccount());
        versionName.setText(DeviceHelper.getAppVersionName(getActivity()));
        // This row has no @OnClick binding, so its click handler is attached here by hand.
        settingChargepaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChargePassword.actionLaunch(getActivity());
            }
        });
    }

    @OnClick(R.id.setting_version)
    public void onVersionClick() {
    }

    @OnClick(R.id.setting_back)
    public void onBackClick() {
        getActivity().finish();
    }
    @OnClick(R.id.setting_companyintroduce)
    public void onCompnayClick() {
        CompanyIntroduce.actionLaunch(getActivity());
    }
    @OnClick(R.id.setting_phone)
    public void connect() {
        // ACTION_CALL places the call at once rather than opening the dialer; the number is
        // whatever text the tel view currently shows.
        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel.getText()));
        startActivity(intent);
    }
    @OnClick(R.id.login_out)
    public void onLoginOutClick() {
        // The account is read before the session is cleared, so it can still be passed to the
        // login screen.
        String account=userSession.getCurrentAccount();
        AppApplication.getInstance().cleanCurrentSession();
        getActivity().finish();
        // Closes the activities tracked by AppManager before the login screen is launched with the
        // saved account.
        AppManager.getAppManager().finishAllActivity();
        LoginUI.actionLaunch(getActivity(),account);
    }
}
