/*
 * Hosts LoginFragment in the content frame and hands it an optional user name through the launch
 * intent.
 */
package com.sylemex.gmail.phtill.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 登录界面，承载 LoginFragment
 */
public class LoginUI extends BaseActivity {

    /**
     * userName 预填到账号输入框，可为空
     */
    public static void actionLaunch(Activity activity, String userName) {
        Intent intent = new Intent(activity, LoginUI.class);
        intent.putExtra(LoginFragment.EXTRA_USERNAME, userName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing LoginFragment, so adding
        // another one would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LoginFragment())
                    .commit();
        }
    }
}
