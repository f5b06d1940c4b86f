/*
 * Static helpers shared by the screens: opening the store page, the ten-minute usage check, the
 * network check, clearing and sharing text, choosing the Chinese tag, painting the Home
 * background, and speech. Speech takes two steps that meet in one cache file, voice.wav. play
 * writes the text to that file with TextToSpeech and blocks until writing ends or fails. playAudio
 * then plays the file at the stored speed, so play must return before playAudio is called.
 */
package com.galrivia.translatecnen.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivia.translatecnvi.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class ToolsHelper {

    // Home backgrounds, in the order SettingsFragment offers them
    private static final int[] BACKGROUNDS = {R.color.bg_white, R.color.bg_blue, R.color.bg_green};

    public static void goToAppStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Required when the context is not an Activity, such as the application context, or
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The first use time is kept in "time", in seconds
    public static boolean isUsedMoreThanTenMinutes(SharedPreferencesHelper sharedPreferencesHelper) {
        // Example: a first use at second 1000 with the current time at second 1600 gives 600, so
        // this returns true. With no stored time, the default of 1 makes the difference huge, and
        // the result is also true.
        return System.currentTimeMillis() / 1000L - sharedPreferencesHelper.getLong("time", 1L) >= 600L;
    }

    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void deleteEditTextStr(EditText editText) {
        editText.setText("");
    }

    public static void deleteTextViewStr(TextView textView) {
        textView.setText("");
    }

    public static void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser wraps the send intent and shows the title. The real intent sits in its
        // EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    // The Chinese tag for the recognizer and the speech: traditional on a Taiwan or Hong Kong device
    public static String getChineseType(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        // Only the country is compared: a zh_TW or zh_HK device gives "zh-TW", and every other
        // country gives "zh-CN".
        return "TW".equals(country) || "HK".equals(country) ? "zh-TW" : "zh-CN";
    }

    public static void setBackGround(LinearLayout layout, SharedPreferencesHelper sharedPreferencesHelper, Activity activity) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        layout.setBackgroundColor(activity.getResources().getColor(BACKGROUNDS[sharedPreferencesHelper.getInt("background", 0)]));
    }

    /**
     * Turns the text into speech in the voice file, and returns once it is written or can't be.
     *
     * @param index 1 Chinese, 2 Vietnamese
     */
    public static void play(final String text, final int index, final Activity activity) {
        // Every path below counts down exactly once, which releases await.
        final CountDownLatch written = new CountDownLatch(1);
        // The old file is removed first, so after a failed run no earlier speech is left to play.
        voiceFile(activity).delete();
        // A one-slot array lets the listener reach the engine, which is only assigned after the
        // listener object exists.
        final TextToSpeech[] textToSpeech = new TextToSpeech[1];
        textToSpeech[0] = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    // Without this countDown, a failed engine would leave the caller waiting
                    // forever.
                    written.countDown();
                    return;
                }
                // An index of 1 gives the device's Chinese tag. Any other value gives Vietnamese.
                Locale locale = index == 1 ? Locale.forLanguageTag(getChineseType(activity)) : new Locale("vi");
                int result = textToSpeech[0].setLanguage(locale);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
                    written.countDown();
                    return;
                }
                // The listener is set before synthesizeToFile, so onDone or onError for "voice"
                // can't be missed.
                textToSpeech[0].setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        written.countDown();
                    }

                    @Override
                    public void onError(String utteranceId) {
                        written.countDown();
                    }
                });
                // If queuing fails, no onDone or onError follows, so the latch is released here.
                if (textToSpeech[0].synthesizeToFile(text, null, voiceFile(activity), "voice") != TextToSpeech.SUCCESS) {
                    written.countDown();
                }
            }
        });
        try {
            // Has no timeout: it returns only after one of the countDowns. On interrupt, the flag
            // is restored and the engine is still shut down.
            written.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Runs in every case, so each call releases its own engine.
        textToSpeech[0].shutdown();
    }

    /**
     * Plays the voice file at the speed chosen in Settings.
     *
     * @param voicespeed 1 slow (0.75x), 2 normal (1x), 3 fast (1.25x)
     */
    public static void playAudio(Activity activity, int voicespeed) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The player releases itself once the clip ends.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        try {
            mediaPlayer.setDataSource(voiceFile(activity).getAbsolutePath());
            mediaPlayer.prepare();
            // Each speed step adds 0.25 to a base of 0.5. The speed is set after prepare, on a
            // ready player.
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(0.5f + 0.25f * voicespeed));
            mediaPlayer.start();
        } catch (IOException e) {
            // A missing or unreadable file, for example after play failed, releases the player at
            // once.
            mediaPlayer.release();
        }
    }

    private static File voiceFile(Context context) {
        // play and playAudio meet only through this fixed path in the cache directory.
        return new File(context.getCacheDir(), "voice.wav");
    }
}
