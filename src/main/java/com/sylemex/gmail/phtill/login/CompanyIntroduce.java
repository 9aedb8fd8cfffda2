/*
 * Static screen that shows a fixed layout; actionLaunch starts it from another Activity, and the
 * setting_back view closes it.
 */
package com.sylemex.gmail.phtill.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylemex.gmail.phtill.R;

/**
 * 公司介绍
 */
public class CompanyIntroduce extends BaseActivity {

    public static void actionLaunch(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyIntroduce.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_company_introduce);
        findViewById(R.id.setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to whatever launched this screen, and BaseActivity's onDestroy
                // then removes it from AppManager.
                finish();
            }
        });
    }
}
