/*
 * Shows the payment-channel selector and starts an automatic server login as soon as the view is
 * built, then reacts to the result through the SettingContract.View callbacks. Two of the three
 * buttons open order screens: ChooseFqActivity and CreateFTFOrderActivity. When the login reports
 * a newer version that has a download link, a two-button dialog offers to open that link in a
 * browser. When the login fails with code 4, the session is dropped and the app returns to
 * LoginUI. Because initView calls autoLogin, initPresenter must already have linked this view to
 * the presenter.
 */
package com.sylemex.gmail.phtill.login;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.jsonbean.VersionBean;
import com.sylemex.gmail.phtill.order.ChooseFqActivity;
import com.sylemex.gmail.phtill.order.CreateFTFOrderActivity;
import com.sylemex.gmail.phtill.setting.SettingContract;
import com.sylemex.gmail.phtill.setting.SettingModle;
import com.sylemex.gmail.phtill.setting.SettingPresent;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.qq.sylemex.baseui.DialogUtil;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.ResourceUtil;
import com.qq.sylemex.util.Utils;

/**
 * 支付选项
 */
public class PayChannelFragment extends BaseFragment<SettingPresent, SettingModle> implements SettingContract.View {
    private Dialog mDialog;

    public int getLayoutId() {
        return R.layout.layout_selector;
    }

    ;

    /**
     * Binds this fragment as the view and the model into the presenter; the login results below
     * can only arrive through this link.
     */
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Fires the automatic login first and then wires the buttons; its outcome comes back later
     * through onAutoLoginOk, onAutoLoginNewVer or onAutoLoginError.
     */
    public void initView() {

        //自动登录Server
        mPresenter.autoLogin();

        ResourceUtil.findViewById(rootView, R.id.channel_hb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseFqActivity.startAction(getActivity());
            }
        });


        ResourceUtil.findViewById(rootView, R.id.channel_ftf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateFTFOrderActivity.startAction(getActivity());
            }
        });

        ResourceUtil.findViewById(rootView, R.id.selector_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }


    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    public void showErrorTip(String msg) {

    }


    @Override
    public void onAutoLoginOk() {

    }

    @Override
    public void onAutoLoginNewVer(final VersionBean versionBean) {
        // Nothing is shown when the version carries no download link, so an empty URL skips the
        // prompt.
        if (!TextUtils.isEmpty(versionBean.getApp_url())) {

            DialogUtil.DialogParams dialogParams = new DialogUtil.DialogParams(getString(R.string.update), getString(R.string.new_version_name) + versionBean.getApp_ver(), new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only the confirm button is handled here. mDialog is set as soon as
                    // showTwoButtonDialog returns, which is before any click can arrive, so
                    // dismiss has a dialog to close.
                    switch (view.getId()) {

                        case R.id.dialog_sure_btn:
                            Utils.openUrlChooseBrowser(getActivity(), versionBean.getApp_url());
                            mDialog.dismiss();
                            break;
                    }
                }
            });
            mDialog = DialogUtil.showTwoButtonDialog(getActivity(), dialogParams);

        }
    }

    @Override
    public void onAutoLoginError(int ret, String msg) {
        LogUtil.d("onAutoLoginError ..");

        // Only code 4 is acted on, shown as a sign-in timeout; every other code is only logged.
        if (4 == ret) {
            ToastUitl.showLong(getString(R.string.sign_time_out));
            // The account name is read before cleanCurrentSession runs, so it can still be handed
            // to LoginUI.actionLaunch after the session is gone.
            UserSession userSession = AppApplication.getInstance().getUserssion();
            String userName = userSession.getCurrentAccount();
            AppApplication.getInstance().cleanCurrentSession();
            getActivity().finish();
            AppManager.getAppManager().finishAllActivity();
            LoginUI.actionLaunch(getActivity(), userName);

        }

    }

    @Override
    public void onModPwdOk() {

    }

    @Override
    public void onModPwdError(String msg) {

    }
}
