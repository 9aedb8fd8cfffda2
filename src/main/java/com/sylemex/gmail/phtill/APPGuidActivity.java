/*
 * Shows a three-slide intro built from the guid_1 to guid_3 layouts. When the user finishes,
 * through the done button or the getStarted click handler, it opens the login screen, stores the
 * running app version under CURENT_VER and closes itself.
 */
package com.sylemex.gmail.phtill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylemex.gmail.phtill.login.LoginUI;
import com.github.paolorotolo.appintro.AppIntro2;
import com.qq.sylemex.util.DeviceHelper;
import com.qq.sylemex.util.SharedPreferencesUtil;

public class APPGuidActivity extends AppIntro2 {
    @Override
    public void init(Bundle savedInstanceState) {

        addSlide(SampleSlide.newInstance(R.layout.guid_1));
        addSlide(SampleSlide.newInstance(R.layout.guid_2));
        addSlide(SampleSlide.newInstance(R.layout.guid_3));

        showDoneButton(true);

    }

    private void loadMainActivity() {
        Intent intent = new Intent(this, LoginUI.class);
        startActivity(intent);

        // MainActivity compares this stored value with the running version. Once it is saved, the
        // intro is skipped until the version name changes.
        SharedPreferencesUtil.getInstance(this).putString(AppConstant.CURENT_VER, DeviceHelper.getAppVersionName(this));

        // Finishing removes the intro from the back stack, so Back from login does not return
        // here.
        finish();
    }

    @Override
    public void onDonePressed() {
        loadMainActivity();
    }

    public void getStarted(View v) {
        loadMainActivity();
    }
}
