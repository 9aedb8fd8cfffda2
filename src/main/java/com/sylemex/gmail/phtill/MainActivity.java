/*
 * Serves as the entry screen that routes the user and, once past its checks, hosts three tab
 * pages. onCreate sends a user whose stored version differs from the running one to the intro
 * screen, and a user without a fresh session to login, finishing itself in both cases. Only
 * otherwise does it bind views and build the pager from the pay, bill and settings fragments. Tab
 * clicks set the pager page, and the page-change listener resets all icons and highlights the
 * selected one.
 */
package com.sylemex.gmail.phtill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylemex.gmail.phtill.bill.BillListFragment;
import com.sylemex.gmail.phtill.login.BaseActivity;
import com.sylemex.gmail.phtill.login.LoginUI;
import com.sylemex.gmail.phtill.login.PayChannelFragment;
import com.sylemex.gmail.phtill.setting.SettingFragment;
import com.jaydenxiao.common.commonwidget.ViewPagerFixed;
import com.qq.sylemex.util.DeviceHelper;
import com.qq.sylemex.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_page)
    ViewPagerFixed mainPage;
    @BindView(R.id.lab1)
    TextView lab1;
    @BindView(R.id.icon_till)
    ImageView iconTill;
    @BindView(R.id.till_layout)
    RelativeLayout tillLayout;
    @BindView(R.id.lab2)
    TextView lab2;
    @BindView(R.id.icon_bill)
    ImageView iconBill;
    @BindView(R.id.bill_layout)
    RelativeLayout billLayout;
    @BindView(R.id.lab3)
    TextView lab3;
    @BindView(R.id.icon_mine)
    ImageView iconMine;
    @BindView(R.id.mycenter_layout)
    RelativeLayout mycenterLayout;

    List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // APPGuidActivity saves the running version, so this branch is taken until the intro has
        // completed for the current version name.
        if (!DeviceHelper.getAppVersionName(this).equals(SharedPreferencesUtil.getInstance(this).getString(AppConstant.CURENT_VER, ""))) {
            //显示引导界面
            Intent intent = new Intent(this,
                    APPGuidActivity.class);
            this.startActivity(intent);
            this.finish();
        } else if (!AppApplication.getInstance().checkSession()) {
            //显示登录界面
            LoginUI.actionLaunch(this, null);
            this.finish();
        } else {
            // Views are bound only in this branch, so the view fields stay null when the activity
            // finishes early, and the pager setup must stay inside it.
            ButterKnife.bind(this);
            mainPage.setCanScroll(false); //禁止滑动
            // With three pages, a limit of 3 is at least pages minus one, so all three fragments
            // stay alive whichever page is shown.
            mainPage.setOffscreenPageLimit(3);
            //指定adapter
            MainPageAdapter mainPageAdapter = new MainPageAdapter(getSupportFragmentManager());
            // The list is filled before setAdapter because the adapter reads it in getCount and
            // getItem. Its order fixes the page indices 0 to 2 used by the tab clicks and
            // onPageSelected.
            fragmentList = new ArrayList<>();
            fragmentList.add(new PayChannelFragment());
            fragmentList.add(new BillListFragment());
            fragmentList.add(new SettingFragment());

            mainPage.setAdapter(mainPageAdapter);


            mainPage.setCanScroll(true); //恢复滑动
            mainPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each case resets first so only one icon is highlighted. For example, tapping
                    // bill_layout selects page 1, which resets all icons and switches iconBill to
                    // ic_bill_h.
                    switch (position) {
                        case 0: //快收
                            resetTab();
                            iconTill.setImageResource(R.mipmap.ic_till_h);
                            break;
                        case 1://流水
                            resetTab();
                            iconBill.setImageResource(R.mipmap.ic_bill_h);
                            break;
                        case 2: //我的
                            resetTab();
                            iconMine.setImageResource(R.mipmap.ic_my_h);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    }

    /**
     * Serves the prebuilt fragments by index from fragmentList; it must not be created as an
     * adapter before that list is filled.
     */
    class MainPageAdapter extends FragmentPagerAdapter {

        public MainPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Starts MainActivity without finishing the caller, so the routing checks in onCreate run
     * again.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Puts every tab back to its plain icon; onPageSelected then highlights one.
     */
    private void resetTab() {
        iconTill.setImageResource(R.mipmap.ic_till);
        iconBill.setImageResource(R.mipmap.ic_bill);
        iconMine.setImageResource(R.mipmap.ic_my);
    }

    /**
     * These page indices must match the order of fragmentList.
     */
    @OnClick(R.id.till_layout)
    public void onTillTabClick() {
        mainPage.setCurrentItem(0);
    }

    @OnClick(R.id.bill_layout)
    public void onBillTabClick() {
        mainPage.setCurrentItem(1);
    }

    @OnClick(R.id.mycenter_layout)
    public void onMineTabClick() {
        mainPage.setCurrentItem(2);
    }
}
