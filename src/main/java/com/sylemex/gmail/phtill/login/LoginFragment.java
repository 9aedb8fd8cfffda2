/*
 * Login form fragment. initView builds the title bar, finds the fields by id, fills in the user
 * name from the hosting activity's intent extra, and installs a focus listener that styles each
 * field's label and underline. A login click checks that both fields are non-empty and calls the
 * presenter's queryClient with doLogin true. The presenter then calls back with onqueryClientOk
 * when an update is offered, or with onLoginOk or onLoginError after the chained login. A shared
 * loading dialog is shown and hidden through showLoading and stopLoading, and onDestroy also
 * cancels it.
 */
package com.sylemex.gmail.phtill.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylemex.gmail.phtill.MainActivity;
import com.sylemex.gmail.phtill.R;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.qq.sylemex.baseui.DialogUtil;
import com.qq.sylemex.baseui.TitleModule;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.ResourceUtil;
import com.qq.sylemex.util.Utils;

public class LoginFragment extends BaseFragment<LoginPresenter,LoginModel> implements View.OnClickListener,LoginContract.View {

    private static final String TAG = LoginFragment.class.getSimpleName();
    private EditText etUsername, etPassword;

    private CheckBox rem_pwd ;
    private ImageView imgPwd,imgUserName;
    private TextView labPwd,labUserName;

    /**
     * Intent extra key for a user name to pre-fill; when the extra is absent getStringExtra
     * returns null and the field is left empty.
     */
    public static final String EXTRA_USERNAME = "EXTRA_USERNAME";
    /**
     * Holds the update dialog so its sure-button listener can dismiss it; it is set only when an
     * update is offered.
     */
    private Dialog mDialog ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initPresenter() {
        // doLogin calls mPresenter, so this must run before any click.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView()
    {
        // The title bar shows only the login title: no left icon and an empty left text.
        TitleModule titleModule = new TitleModule( rootView.findViewById(R.id.title_container) );
        titleModule.showActionLeftIcon(false);
        titleModule.setActionLeftText("");
        titleModule.setActionTitle(getString(R.string.login) );


        // The fragment itself is the click listener; onClick dispatches on the view id.
        rootView.findViewById(R.id.btn_login).setOnClickListener(this);
        etUsername = (EditText) rootView.findViewById(R.id.et_user_name);
        etPassword = (EditText) rootView.findViewById(R.id.et_password);
        etUsername.setOnFocusChangeListener(mOnFocusChangeListener);
        etPassword.setOnFocusChangeListener(mOnFocusChangeListener);
        rem_pwd  = (CheckBox) rootView.findViewById(R.id.rem_pwd);

        labPwd = (TextView) ResourceUtil.findViewById(rootView, R.id.lab_pwd);
        labUserName = (TextView) ResourceUtil.findViewById(rootView, R.id.lab_user_name);

        labPwd = (TextView) ResourceUtil.findViewById(rootView, R.id.lab_pwd);
        labUserName = (TextView) ResourceUtil.findViewById(rootView, R.id.lab_user_name);

        imgUserName =  (ImageView) ResourceUtil.findViewById(rootView, R.id.line_user_name);
        imgPwd =  (ImageView) ResourceUtil.findViewById(rootView, R.id.line_pwd);
        
        etUsername.setText(getActivity().getIntent().getStringExtra(EXTRA_USERNAME));

    }

    /**
     * A field's label and underline use the highlighted style while the field has focus or holds
     * text, and the normal style only when it loses focus while empty. Example: typing "bob" and
     * then leaving the user-name field keeps it highlighted.
     */
    View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Compares view identity, so only the two fields set in initView are styled and other
            // views are ignored.
            if( v  ==  etUsername ) {
                if ( !hasFocus && TextUtils.isEmpty(etUsername.getText()) ){
                    labUserName.setTextColor( getResources().getColor(R.color.login_lab) );
                    imgUserName.setBackgroundResource(R.mipmap.line_n);
                } else {
                    labUserName.setTextColor( getResources().getColor(R.color.login_lab_h) );
                    imgUserName.setBackgroundResource(R.mipmap.line_h);
                }
            } else if(v == etPassword ){
                if ( !hasFocus && TextUtils.isEmpty(etPassword.getText()) ){
                    labPwd.setTextColor( getResources().getColor(R.color.login_lab) );
                    imgPwd.setBackgroundResource(R.mipmap.line_n);
                } else{
                    labPwd.setTextColor( getResources().getColor(R.color.login_lab_h) );
                    imgPwd.setBackgroundResource(R.mipmap.line_h);
                }
            }
        }
    };

    /**
     * Only emptiness is checked, so whitespace-only input passes; the remember-password checkbox
     * state is passed on as the auto-login flag.
     */
    private void doLogin() {
        String userName = etUsername.getText().toString() ;
        String password = etPassword.getText().toString() ;
        if ( !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) ) {
            // The final true asks the presenter to continue into login when no update is offered.
            mPresenter.queryClient(userName , password , rem_pwd.isChecked(), true);
        } else {
            Toast.makeText( getActivity(), R.string.enter_login_info, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View v) {
        if ( v.getId() == R.id.btn_login ) {
            doLogin( );
        } else if ( v.getId() == R.id.mis_pwd ) {
            Intent it = new Intent( );
            try {
                // The activity class is loaded by name at runtime; any exception, such as the
                // class not being found, is only logged, and the click then does nothing.
                it.setClass(getActivity(), Class.forName("com.external.ForgetAccountPwdActivity"));
                getActivity().startActivity(it);
            } catch ( Exception e ) {
                LogUtil.d("catch", "launch ForgetAccountPwdActivity" + e);
            }
        } else if ( v.getId() == R.id.external_register ) {
            Intent it = new Intent( );
            try {
                it.setClass(getActivity(), Class.forName("com.external.RegisterActivity"));
                getActivity().startActivity(it);
            } catch ( Exception e ) {
                LogUtil.d("catch", "launch RegisterActivity" + e);
            }
        }
    }

    /**
     * Finishing the hosting activity removes the login screen, so Back from the main screen does
     * not return here.
     */
    private void gotoMainAct() {
        Intent it = new Intent(getActivity(),MainActivity.class);
        startActivity(it);
        getActivity().finish();
    }

    @Override
    public void showLoading(String title) {
        LoadingDialog.showDialogForLoading(getActivity(),title,false);
    }

    @Override
    public void stopLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void showErrorTip(String msg)
    {
        // Hides the loading dialog before the message is shown.
        stopLoading();
        ToastUitl.showLong(msg);
    }

    @Override
    public void onLoginOk() {
        stopLoading();
        gotoMainAct();
    }

    @Override
    public void onLoginError(String msg) {
        stopLoading();
        ToastUitl.showLong(msg);
    }

    /**
     * Called when the query succeeded and returned a non-empty app URL; login is not started in
     * that case, so the user stays on this screen.
     */
    @Override
    public void onqueryClientOk(ClientQuery clientQuery) {

        LogUtil.d("onqueryClientOk");
        stopLoading();

        if ( !TextUtils.isEmpty( clientQuery.getApp_url() ) ) {
            DialogUtil.DialogParams params = new DialogUtil.DialogParams(getString(R.string.update)
                    , getString(R.string.new_version_name) +clientQuery.getApp_ver(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener reacts only to the sure button: it opens the URL in a browser
                    // and dismisses the dialog.
                    if( v.getId() == R.id.dialog_sure_btn) {
                        //跳转浏览器
                        Utils.openUrlChooseBrowser(getContext(), clientQuery.getApp_url());
                        mDialog.dismiss();
                    }
                }
            });
            // mDialog is assigned before any click can reach the listener, so the dismiss call
            // finds it set.
            mDialog = DialogUtil.showTwoButtonDialog(getActivity() , params);
        }
    }

    @Override
    public void onqueryClientError(String msg) {
        stopLoading();
        ToastUitl.showLong(msg);
    }

    @Override
    public void onDestroy() {
        // Cancels any loading dialog still on screen so it does not outlive the fragment.
        LoadingDialog.cancelDialogForLoading();
        super.onDestroy();
    }


}
