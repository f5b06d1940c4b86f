/*
 * Base class for the Robolectric tests. It runs TranslateServer once per test class and points the
 * app at it through the "baidu.translate.url" property before each test. Its helpers start
 * MainActivity past the welcome screen, click and drain the main looper, poll until a condition
 * holds, translate text and drive a speaker click through speech and playback. Two shadows replace
 * TextToSpeech and MediaPlayer: one can refuse to write speech, and one records the playback
 * speed.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.fanyi.TranslateServer;
import com.galrivia.translatecnen.activity.WelcomeActivity;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnvi.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Callable;

/** Runs the app under Robolectric against the stand-in of Baidu's translate API, started on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.RecordingPlayer.class, AppTest.RefusingEngine.class})
public abstract class AppTest {
    // Static, so every test in a class shares one server from BeforeClass until AfterClass.
    private static TranslateServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TranslateServer("YOUR_APP_ID", "YOUR_SECURITY_KEY");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // refuse is static, so it is cleared here so that a refusing test doesn't affect the next
        // one.
        RefusingEngine.refuse = false;
        // Set again before every test because a test can point the property at another server.
        System.setProperty("baidu.translate.url", server.url());
    }

    protected static SharedPreferencesHelper data() {
        // The same "data" preferences the app reads, so tests can set and check its stored values.
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "data");
    }

    /** Starts the app as a user who agreed before: the launcher goes on to MainActivity. */
    protected static MainActivity startMain() {
        // With "agree" set, WelcomeActivity starts MainActivity, and the intent it started is
        // reused to build MainActivity.
        data().putBoolean("agree", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    protected static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main-thread work posted by the click makes its effects visible right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, which the app's worker threads post to, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls at most 400 times with 25 ms sleeps, about 10 seconds. The sleep lets worker
        // threads move on, and idle delivers what they posted.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true.
        assertTrue(condition.call());
    }

    protected static void translate(MainActivity activity, String text, final String expected) throws Exception {
        ((EditText) activity.findViewById(R.id.txtBox_sentence)).setText(text);
        click(activity, R.id.btn_translate);
        final TextView target = activity.findViewById(R.id.tv_translation);
        waitFor(() -> expected.equals(target.getText().toString()));
    }

    /** Clicks a speaker and starts the host's speech engine, which has the language. */
    protected static ShadowTextToSpeech startSpeech(View speaker, Locale language) throws Exception {
        // The previous engine is recorded so that the engine made by this click can be told apart.
        final TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Cleared so that speak waits for the player of this click, not an earlier one.
        RecordingPlayer.last = null;
        speaker.performClick();
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != before);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The language is made available and the synthesis result is set before onInit, because
        // onInit goes on to setLanguage and synthesizeToFile.
        ShadowTextToSpeech.addLanguageAvailability(language);
        engine.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        // onInit is called by hand, since the shadow engine never starts itself.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    /** Clicks a speaker, plays the host's speech engine, and returns the speed the voice file is played at. */
    protected static float speak(View speaker, Locale language, String text) throws Exception {
        ShadowTextToSpeech engine = startSpeech(speaker, language);
        assertEquals(language, engine.getCurrentLanguage());
        assertEquals(text, engine.getLastSynthesizeToFileText());
        // last is only set in setPlaybackParams, which playAudio calls after prepare and before
        // start.
        waitFor(() -> RecordingPlayer.last != null && RecordingPlayer.last.getState() == ShadowMediaPlayer.State.STARTED);
        // Checks that the player reads the very file the engine wrote.
        assertEquals(DataSource.toDataSource(engine.getLastSynthesizeToFile().getAbsolutePath()), RecordingPlayer.last.getDataSource());
        return RecordingPlayer.last.speed;
    }

    /** The host's speech engine, which refuses to write speech while refuse is set. */
    @Implements(TextToSpeech.class)
    public static class RefusingEngine extends ShadowTextToSpeech {
        static volatile boolean refuse;

        @Implementation
        protected int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) throws IOException {
            // ERROR makes play release its latch without writing the file.
            return refuse ? TextToSpeech.ERROR : super.synthesizeToFile(text, params, file, utteranceId);
        }
    }

    /** The host's media player, which also keeps the speed it is given. */
    @Implements(MediaPlayer.class)
    public static class RecordingPlayer extends ShadowMediaPlayer {
        static volatile RecordingPlayer last;
        float speed;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
            // Keeping the instance lets the tests find the player that this play created.
            last = this;
        }
    }
}
