/*
 * Checks the first-launch path in one test. On a fresh Robolectric application, MainActivity must
 * start APPGuidActivity and finish. The guide's done button must start LoginUI. A second
 * MainActivity built afterwards must go straight to LoginUI. All three steps share the
 * application's stored state, so the order matters: the last assertion holds only because the done
 * click has already run.
 */
package com.sylemex.gmail.phtill;

import android.content.Intent;

import com.sylemex.gmail.phtill.login.LoginUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void firstRunShowsTheGuideWhoseDoneOpensLoginAndTheNextStartSkipsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(APPGuidActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The guide is built from the intent MainActivity produced, so it receives exactly what a
        // real start would hand it.
        APPGuidActivity guide = Robolectric.buildActivity(APPGuidActivity.class, guideIntent).setup().get();
        // The done button's id comes from the AppIntro library's resources, not the app's own R.
        guide.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertEquals(LoginUI.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginUI.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
