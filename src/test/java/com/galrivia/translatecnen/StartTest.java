/*
 * Drives the app's entry flow under Robolectric. launch() takes whichever activity the package
 * manager reports as the launcher, so the tests follow the manifest instead of naming a class. The
 * first test agrees on the welcome screen, checks the stored agree flag and the hand-off to
 * MainActivity, then launches again and expects the welcome screen to finish at once. The second
 * test opens the privacy text from the welcome link, then cancels.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galrivia.translatecnen.activity.PrivacyActivity;
import com.galrivia.translatecnen.activity.WelcomeActivity;
import com.galrivia.translatecnvi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: also the README's way to launch the app from its launcher. */
public class StartTest extends AppTest {

    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName throws if the launcher component names no loadable class, and asSubclass
        // throws if it is not an Activity.
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    @Test
    public void agreeOpensHomeAndLaterStartsSkipTheConsent() throws Exception {
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        welcome.findViewById(R.id.tv_enter_app).performClick();
        // The default of false makes a missing agree key fail the test.
        assertTrue(data().getBoolean("agree", false));
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.txtBox_sentence).isShown());

        // This launch relies on the agree flag written above still being stored.
        Activity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkShowsPrivacyAndCancelCloses() throws Exception {
        Activity welcome = launch();
        welcome.findViewById(R.id.text_yhxy_more).performClick();
        Intent privacy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) policy.findViewById(R.id.privacy_text)).getText().toString());

        welcome.findViewById(R.id.cancel).performClick();
        assertTrue(welcome.isFinishing());
    }
}
