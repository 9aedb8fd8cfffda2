/*
 * Drives the login screen and MainActivity against the server that TillServerTestBase starts for
 * each test. Covered here are a stored session, each refusal path, the update dialog, focus
 * labels, the 24-hour session age, auto login and tab switching. The tests share the
 * AppApplication singleton, its greenDAO database and the static ApiConstants.APPKEY. A test that
 * changes one of these either restores it or relies on the per-test Robolectric reset.
 */
package com.sylemex.gmail.phtill;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylemex.gmail.phtil.greendao.DaoMaster;
import com.sylemex.gmail.phtill.api.ApiConstants;
import com.sylemex.gmail.phtill.login.LoginFragment;
import com.sylemex.gmail.phtill.login.LoginUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends TillServerTestBase {

    private static AppApplication app() {
        return AppApplication.getInstance();
    }

    /** The rows greenDAO holds, read past the application's cache. */
    private static List<UserSession> storedSessions() {
        // Each call opens a new DaoSession with its own identity scope, so loadAll reads the rows
        // as the database holds them. It returns an empty list when no session was saved.
        return new DaoMaster(app().getDb()).newSession().getUserSessionDao().loadAll();
    }

    private static String text(int id) {
        return app().getString(id);
    }

    /** The two-button dialog when it is the one showing. */
    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null when no dialog has been shown, when the latest one is dismissed, or when it
        // lacks dialog_title. waitUntil can therefore poll this until an update dialog is actually
        // on screen.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_title) != null ? dialog : null;
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMainScreen() throws Exception {
        // loginScreen fills both fields and clicks login; nextStarted then idles the main looper
        // until the screen starts another activity.
        Intent main = nextStarted(loginScreen("test", "123456"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        UserSession stored = storedSessions().get(0);
        assertEquals("test", stored.getCurrentAccount());
        assertEquals("123456", stored.getPwd());
        assertNotNull(stored.getSessionId());
        assertNotNull(stored.getSecKey());
        // The store and Alipay values come from the data file the server loads; the test expects
        // the app to store them unchanged.
        assertEquals("S001", stored.getStoreid());
        assertEquals("测试门店", stored.getStoreName());
        assertEquals("2088000000000001", stored.getAlipayid());
        assertEquals("2088000000000001", stored.getSerllerid());
    }

    @Test
    public void loginRefusals() throws Exception {
        final LoginUI empty = loginScreen("test", "");
        // This refusal needs no wait: the toast is already there when performClick returns, while
        // the refusals below arrive through the main looper.
        assertEquals(text(R.string.enter_login_info), toast());

        final LoginUI unknown = loginScreen("nobody", "123456");
        waitUntil(() -> text(R.string.user_not_exists).equals(toast()));

        LoginUI wrong = loginScreen("test", "654321");
        waitUntil(() -> "密码错误".equals(toast()));

        LoginUI clerk = loginScreen("clerk", "123456");
        waitUntil(() -> text(R.string.accoun_un_act).equals(toast()));

        // APPKEY is a JVM-wide static. With a key other than the one the server was started with,
        // the server rejects the request. The finally block restores the key so later tests are
        // not affected even if the wait fails.
        ApiConstants.APPKEY = "another-key";
        try {
            LoginUI badSign = loginScreen("test", "123456");
            waitUntil(() -> "签名无效".equals(toast()));
            assertNull(shadowOf(badSign).getNextStartedActivity());
        } finally {
            ApiConstants.APPKEY = System.getenv("TILL_APPKEY");
        }
        // No refused attempt may start another screen or leave a stored session.
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertNull(shadowOf(clerk).getNextStartedActivity());
        assertTrue(storedSessions().isEmpty());
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogInsteadOfLoggingIn() throws Exception {
        // The server now reports 1.3, which the test treats as newer than the app, so the login
        // click shows the update dialog instead of starting the main screen.
        server.setLatestVersion("1.3");
        LoginUI ui = loginScreen("test", "123456");
        waitUntil(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals(text(R.string.update), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The content line is the new_version_name string followed directly by the version exactly
        // as the server sent it.
        assertEquals(text(R.string.new_version_name) + "1.3", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        assertNull(shadowOf(ui).getNextStartedActivity());
    }

    @Test
    public void theLabelsFollowTheFocus() {
        // No server call is involved; only the layout and focus listeners are exercised.
        LoginUI ui = Robolectric.buildActivity(LoginUI.class).setup().get();
        EditText user = ui.findViewById(R.id.et_user_name);
        TextView label = ui.findViewById(R.id.lab_user_name);
        ImageView line = ui.findViewById(R.id.line_user_name);
        user.requestFocus();
        // A focused field paints its label in login_lab_h; once focus moves away, the label
        // returns to login_lab and the underline to line_n.
        assertEquals(app().getResources().getColor(R.color.login_lab_h), label.getCurrentTextColor());
        ui.findViewById(R.id.et_password).requestFocus();
        assertEquals(app().getResources().getColor(R.color.login_lab), label.getCurrentTextColor());
        assertEquals(R.mipmap.line_n, shadowOf(line.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSessionUnder24HoursOpensTheTabsAndAnOlderOneTheLogin() throws Exception {
        login("test", "123456");
        UserSession session = app().getUserssion();

        // Going back 23 hours (23 * 60 * 60 * 1000 = 82,800,000 ms) stays inside the limit, so
        // MainActivity keeps running and sets up its pager.
        session.setLastReqTime(System.currentTimeMillis() - 23 * 60 * 60 * 1000L);
        app().saveCurrentSession(session);
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(fresh.mainPage);
        assertFalse(fresh.isFinishing());

        // Going back 25 hours (90,000,000 ms) exceeds the limit, so the next MainActivity starts
        // LoginUI instead.
        session.setLastReqTime(System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        app().saveCurrentSession(session);
        MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginUI.class.getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());

        // Clearing the session must also make checkSession report false.
        app().cleanCurrentSession();
        assertFalse(app().checkSession());
    }

    @Test
    public void autoLoginRefreshesTheSession() throws Exception {
        Intent mainIntent = nextStarted(loginScreen("test", "123456"));
        long loggedIn = storedSessions().get(0).getLastReqTime();
        // The 5 ms pause ensures a refreshed millisecond timestamp is strictly greater than the
        // one stored at login.
        Thread.sleep(5);
        // Built from the intent the login started, as the app itself would build it.
        Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        waitUntil(() -> storedSessions().get(0).getLastReqTime() > loggedIn);
    }

    @Test
    public void anUnknownSessionOnAutoLoginGoesBackToLoginWithTheAccount() throws Exception {
        Intent mainIntent = nextStarted(loginScreen("test", "123456"));
        UserSession session = app().getUserssion();
        // The server has never issued this id, so MainActivity's auto login is refused.
        session.setSessionId("unknown-session");
        app().saveCurrentSession(session);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        waitUntil(() -> text(R.string.sign_time_out).equals(toast()));
        // the bills tab meets the same refusal and opens the login screen too
        boolean withAccount = false;
        Intent login;
        // Drains every started activity. Each must be LoginUI, and at least one must carry the
        // account name in EXTRA_USERNAME.
        while ((login = shadowOf(main).getNextStartedActivity()) != null) {
            assertEquals(LoginUI.class.getName(), login.getComponent().getClassName());
            withAccount |= "test".equals(login.getStringExtra(LoginFragment.EXTRA_USERNAME));
        }
        assertTrue(withAccount);
        // After the refusal, the session must be gone from both the database and the application.
        assertTrue(storedSessions().isEmpty());
        assertFalse(app().checkSession());
    }

    @Test
    public void autoLoginOffersANewerVersion() throws Exception {
        server.setLatestVersion("1.3");
        LoginUI ui = loginScreen("test", "123456");
        waitUntil(() -> updateDialog() != null);
        updateDialog().dismiss();
        // the account logged in on 1.2 before the server knew of 1.3
        server.setLatestVersion("1.2");
        // With the server back at 1.2, clicking the same screen's button again passes the version
        // check and starts the main screen.
        ui.findViewById(R.id.btn_login).performClick();
        Intent mainIntent = nextStarted(ui);
        // The first dialog was dismissed, so updateDialog returns null until MainActivity's auto
        // login shows a new one for 1.3.
        server.setLatestVersion("1.3");
        Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        waitUntil(() -> updateDialog() != null);
        assertEquals(text(R.string.new_version_name) + "1.3",
                ((TextView) updateDialog().findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    public void theTabsSwitchPagesAndHighlightTheChosenIcon() throws Exception {
        MainActivity main = login("test", "123456");
        main.findViewById(R.id.bill_layout).performClick();
        // Runs the work the click posted before the pager and icons are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Pages follow tab order: till 0, bills 1, mine 2. The chosen tab shows its _h icon, and
        // the others go back to their plain icons.
        assertEquals(1, main.mainPage.getCurrentItem());
        assertEquals(R.mipmap.ic_bill_h, shadowOf(main.iconBill.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_till, shadowOf(main.iconTill.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.mycenter_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.mainPage.getCurrentItem());
        assertEquals(R.mipmap.ic_my_h, shadowOf(main.iconMine.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.till_layout).performClick();
        assertEquals(0, main.mainPage.getCurrentItem());
        assertEquals(R.mipmap.ic_till_h, shadowOf(main.iconTill.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_my, shadowOf(main.iconMine.getDrawable()).getCreatedFromResId());
    }
}
