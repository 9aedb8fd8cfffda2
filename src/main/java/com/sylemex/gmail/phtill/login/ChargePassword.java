/*
 * Screen for changing the current account's password. initView wires the back button to close the
 * screen and the submit button to check the three text fields before passing the old and new
 * passwords to the presenter. The @BindView fields must be filled before initView runs, since it
 * uses them directly. The presenter answers through onModPwdOk, which toasts and closes the
 * screen, or onModPwdError, which only toasts; the other contract callbacks do nothing here.
 */
package com.sylemex.gmail.phtill.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.UserSession;
import com.sylemex.gmail.phtill.jsonbean.VersionBean;
import com.sylemex.gmail.phtill.setting.SettingContract;
import com.sylemex.gmail.phtill.setting.SettingModle;
import com.sylemex.gmail.phtill.setting.SettingPresent;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

public class ChargePassword extends BaseActivity<SettingPresent, SettingModle> implements SettingContract.View {

    @BindView(R.id.btn_login)
    RelativeLayout btnLogin;

    @BindView(R.id.chargepwd_back)
    ImageView chargepwdBack;

    @BindView(R.id.oldpassword)
    EditText oldpassword;

    @BindView(R.id.newpassword)
    EditText newpassword;

    @BindView(R.id.sure_newpassword)
    EditText sureNewpassword;

    /**
     * No extras are passed, so on submit the account is read from the app's user session, not from
     * the caller.
     */
    public static void actionLaunch(Activity base){
        Intent intent = new Intent(base.getBaseContext(), ChargePassword.class);
        base.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chargepassword;
    }

    @Override
    public void initPresenter() {
        // The submit handler calls mPresenter.modPwd, so this link must be made before any click.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        chargepwdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty old password, then a
                // new password that is empty or shorter than 6 characters, then a confirmation
                // that differs. Example: old "a" and new "abc12" (5 characters) show the
                // new-password error even when the confirmation matches.
                if (TextUtils.isEmpty(oldpassword.getText())){
                    ToastUitl.showLong(R.string.input_old_error);
                } else
                if ( TextUtils.isEmpty(newpassword.getText()) || newpassword.getText().length() < 6){
                    ToastUitl.showLong(R.string.input_new_pwd_error);
                } else
                if ( !newpassword.getText().toString().equals(sureNewpassword.getText().toString()) ){
                    ToastUitl.showLong(R.string.input_new_sure_error);
                } else  {
                    // The account comes from the session, so the change applies to whoever is
                    // logged in.
                    UserSession session = AppApplication.getInstance().getUserssion();
                    mPresenter.modPwd(session.getCurrentAccount(), oldpassword.getText().toString(), newpassword.getText().toString() );
                }
            }
        });



    }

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
    public void onAutoLoginOk() {

    }

    @Override
    public void onAutoLoginNewVer(VersionBean newVer) {

    }

    @Override
    public void onAutoLoginError(int ret, String msg) {

    }


    @Override
    public void onModPwdOk() {
        ToastUitl.showLong(R.string.mod_pwd_ok);
        // The screen closes only on success; on error it stays open so the user can retry.
        finish();
    }

    @Override
    public void onModPwdError(String msg) {
        ToastUitl.showLong(R.string.mod_pwd_error);
    }
}
