/*
 * Tests the mine tab of MainActivity and the screens it opens after login: the account details,
 * company page, phone call, logout, and the change-password screen with its input checks and
 * server result. mineTab() logs in, clicks the tab and idles the main looper before views are
 * read. Password tests then log in again through loginScreen to see which password the server
 * accepts afterwards.
 */
package com.sylemex.gmail.phtill.setting;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sylemex.gmail.phtill.AppApplication;
import com.sylemex.gmail.phtill.MainActivity;
import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.phtill.TillServerTestBase;
import com.sylemex.gmail.phtill.login.ChargePassword;
import com.sylemex.gmail.phtill.login.CompanyIntroduce;
import com.sylemex.gmail.phtill.login.LoginFragment;
import com.sylemex.gmail.phtill.login.LoginUI;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends TillServerTestBase {

    private static String text(int id) {
        return AppApplication.getInstance().getString(id);
    }

    private static String shown(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static MainActivity mineTab() throws Exception {
        MainActivity main = login("test", "123456");
        main.findViewById(R.id.mycenter_layout).performClick();
        // Runs the work the tab click posted to the main looper before the tab's views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The change-password screen opened from the mine tab, filled in and sent. */
    private static ChargePassword changePassword(MainActivity main, String old, String pwd, String sure) {
        main.findViewById(R.id.setting_chargepaw).performClick();
        // Built from the Intent the mine tab started, so the click must have started
        // ChargePassword.
        ChargePassword screen = Robolectric.buildActivity(ChargePassword.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.newpassword)).setText(pwd);
        ((EditText) screen.findViewById(R.id.sure_newpassword)).setText(sure);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    private static String loginTo(String pwd) throws Exception {
        // On a successful login this is MainActivity's class name.
        return nextStarted(loginScreen("test", pwd)).getComponent().getClassName();
    }

    @Test
    public void theMineTabShowsTheAccountAndOpensTheCompanyPageAndTheCall() throws Exception {
        MainActivity main = mineTab();
        // These values are the ones shown after logging in as "test".
        assertEquals("2088000000000001", shown(main, R.id.alipay_id));
        assertEquals("test", shown(main, R.id.login_no));
        assertEquals("1.2", shown(main, R.id.version_name));
        main.findViewById(R.id.setting_companyintroduce).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent company = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyIntroduce.class.getName(), company.getComponent().getClassName());
        CompanyIntroduce page = Robolectric.buildActivity(CompanyIntroduce.class, company).setup().get();
        page.findViewById(R.id.setting_back).performClick();
        assertTrue(page.isFinishing());

        main.findViewById(R.id.setting_phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call uses ACTION_CALL with "tel:" plus the number shown on the tab, so the shown and
        // dialled numbers match.
        assertEquals("tel:" + shown(main, R.id.tel), call.getDataString());
    }

    @Test
    public void logoutClosesEverythingAndTheNextStartAsksForLogin() throws Exception {
        MainActivity main = mineTab();
        // A separate open screen, to show that logout finishes other activities as well as main.
        CompanyIntroduce page = Robolectric.buildActivity(CompanyIntroduce.class).setup().get();
        main.findViewById(R.id.login_out).performClick();
        assertTrue(main.isFinishing());
        assertTrue(page.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
        // The login screen comes prefilled with the user who logged out.
        assertEquals("test", login.getStringExtra(LoginFragment.EXTRA_USERNAME));
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh MainActivity goes straight to LoginUI, showing the session was cleared.
        assertEquals(LoginUI.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPasswordChangeClosesTheScreenAndTheNewPasswordLogsIn() throws Exception {
        ChargePassword screen = changePassword(mineTab(), "123456", "abcdef", "abcdef");
        waitUntil(() -> text(R.string.mod_pwd_ok).equals(toast()));
        assertTrue(screen.isFinishing());
        // The new password logs in; the old one afterwards gets the server's wrong-password toast.
        assertEquals(MainActivity.class.getName(), loginTo("abcdef"));
        loginScreen("test", "123456");
        waitUntil(() -> "密码错误".equals(toast()));
    }

    @Test
    public void thePasswordRules() throws Exception {
        MainActivity main = mineTab();
        // The first three cases are checked without waiting, so they are rejected on the device.
        // An empty old password keeps the screen open.
        assertFalse(changePassword(main, "", "abcdef", "abcdef").isFinishing());
        assertEquals(text(R.string.input_old_error), toast());
        // A 5-character new password is refused; the 6-character one in the other test is
        // accepted.
        changePassword(main, "123456", "abcde", "abcde");
        assertEquals(text(R.string.input_new_pwd_error), toast());
        changePassword(main, "123456", "abcdef", "abcdeg");
        assertEquals(text(R.string.input_new_sure_error), toast());
        // A well-formed request with a wrong old password reaches the server, which refuses it.
        // The screen stays open and the old password still logs in.
        ChargePassword wrongOld = changePassword(main, "654321", "abcdef", "abcdef");
        waitUntil(() -> text(R.string.mod_pwd_error).equals(toast()));
        assertFalse(wrongOld.isFinishing());
        assertEquals(MainActivity.class.getName(), loginTo("123456"));
    }
}
