/*
 * FragmentActivity base that registers each screen with AppManager in onCreate and removes it in
 * onDestroy, so the manager's screen stack follows the lifecycle.
 */
package com.sylemex.gmail.phtill.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jaydenxiao.common.baseapp.AppManager;

/**
 * 自带页面布局的界面的基类：加入 AppManager 的界面栈，关闭时移除
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
