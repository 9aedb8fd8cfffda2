package com.sylemex.gmail.phtill;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.qq.sylemex.util.SharedPreferencesUtil;
import com.sylemex.gmail.phtill.login.LoginUI;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import tillserver.TillServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the till server stand-in on a free 127.0.0.1 port with till.host pointing at it, the
 * guide already seen; the app's answers arrive on the main looper, which waitUntil runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TillServerTestBase {
    protected TillServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The server checks signatures with TILL_APPKEY,
        // the same key ApiConstants.APPKEY is restored to.
        server = TillServer.start("127.0.0.1", 0, Paths.get("stubs/tillserver/till-data.json"), System.getenv("TILL_APPKEY"));
        // The app builds its request URLs from till.host, so this must be set before any activity
        // starts.
        System.setProperty("till.host", "http://127.0.0.1:" + server.port() + "/phtill/v1/");
        // Storing the current version as already seen keeps MainActivity from opening the guide.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putString(AppConstant.CURENT_VER, BuildConfig.VERSION_NAME);
        // a device has an ANDROID_ID; Robolectric's starts empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    /** A debounced click leaves ButterKnife's clicks off until a post that a test's end drops. */
    @Before
    public void enableClicks() throws Exception {
        // A private static field read by reflection. If it is renamed, NoSuchFieldException fails
        // every test in setup.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The target is null because the field is static.
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared after every test so no later start points at a stopped server.
        System.clearProperty("till.host");
    }

    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms cap the wait near 10 s, plus the time spent idling and checking.
        for (int i = 0; i < 500; i++) {
            // Idling first delivers answers posted to the main looper, so conditions that depend
            // on them can turn true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for the activity to start another and returns that one's intent. */
    protected static Intent nextStarted(final Activity activity) throws Exception {
        // peek leaves the intent queued, so the get below returns that same intent.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static LoginUI loginScreen(String user, String pwd) {
        LoginUI ui = Robolectric.buildActivity(LoginUI.class).setup().get();
        ((EditText) ui.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) ui.findViewById(R.id.et_password)).setText(pwd);
        // The login answer arrives only when the main looper is idled, so callers wait for its
        // effects.
        ui.findViewById(R.id.btn_login).performClick();
        return ui;
    }

    /** Logs in through the login screen and opens the main screen that it starts. */
    protected static MainActivity login(String user, String pwd) throws Exception {
        Intent main = nextStarted(loginScreen(user, pwd));
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
