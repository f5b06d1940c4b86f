/*
 * Exercises the Home page end to end. Text is translated each way, and each pair is stored with
 * its languages. Empty input, a failed call and no network each show their own toast. Copy, paste,
 * share and clear act on the two text fields. Each microphone fills its own side and translates
 * into the other.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.fanyi.TranslateServer;
import com.galrivia.translatecnen.Entity.TranslatedData;
import com.galrivia.translatecnvi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragmentTest extends AppTest {

    @Test
    public void translatesEachWayAndStoresEachResult() throws Exception {
        MainActivity activity = startMain();
        // By default the source side is Chinese and the target side is Vietnamese.
        translate(activity, "你好", "xin chào");

        click(activity, R.id.btn_swap);
        // A swap stores 0 under "swap". The default of 1 passed here makes the test fail if
        // nothing was stored.
        assertEquals(0, data().getInt("swap", 1));
        assertEquals(activity.getString(R.string.english), ((TextView) activity.findViewById(R.id.tv_sourcelan)).getText().toString());
        // After the swap, Vietnamese input comes back as Chinese.
        translate(activity, "Cảm ơn", "谢谢");

        // The stored rows are expected in the order the translations were made.
        List<TranslatedData> history = MyApplication.getInstances().getTranslatedDataDao().loadAll();
        assertEquals(2, history.size());
        assertEquals("你好", history.get(0).getFromText());
        // A fromType of 1 marks Chinese input, and the second row shows 2 for Vietnamese.
        assertEquals(1, history.get(0).getFromType());
        assertEquals("xin chào", history.get(0).getToText());
        assertEquals("Cảm ơn", history.get(1).getFromText());
        assertEquals(2, history.get(1).getFromType());
        assertEquals(1, history.get(1).getToType());
    }

    @Test
    public void emptyInputFailedCallAndNoNetworkEachToast() throws Exception {
        MainActivity activity = startMain();
        // The field is still empty, so the toast appears at once without waiting.
        click(activity, R.id.btn_translate);
        assertEquals(activity.getString(R.string.translate_str_null), ShadowToast.getTextOfLatestToast());

        // A server built with another key makes the app's call fail, so the failure toast appears
        // and nothing is shown or stored.
        TranslateServer otherApp = new TranslateServer("YOUR_APP_ID", "another key");
        try {
            // The @Before method of the next test points the property back at the shared server.
            System.setProperty("baidu.translate.url", otherApp.url());
            ((EditText) activity.findViewById(R.id.txtBox_sentence)).setText("你好");
            click(activity, R.id.btn_translate);
            waitFor(() -> activity.getString(R.string.translate_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs even when waitFor fails, so the extra server never outlives the test.
            otherApp.stop();
        }
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_translation)).getText().toString());
        assertEquals(0, MyApplication.getInstances().getTranslatedDataDao().count());

        // With no active network, isNetworkConnected returns false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The field still holds text, so only the network check can cause this toast.
        click(activity, R.id.btn_translate);
        assertEquals(activity.getString(R.string.network_not_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyShareAndClear() throws Exception {
        MainActivity activity = startMain();
        translate(activity, "你好", "xin chào");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        click(activity, R.id.btn_copy);
        assertEquals("xin chào", clipboard.getText().toString());
        // As checked here, btn_paste copies the source text to the clipboard.
        click(activity, R.id.btn_paste);
        assertEquals("你好", clipboard.getText().toString());

        click(activity, R.id.btn_share);
        // Sharing goes through a chooser, so the sent text is read from its wrapped intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("xin chào", share.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.btn_clear);
        assertEquals("", ((TextView) activity.findViewById(R.id.txtBox_sentence)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_translation)).getText().toString());
    }

    private static void recognize(MainActivity activity, int microphone, String language, String heard) {
        click(activity, microphone);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // The source microphone asks for the device's Chinese tag, and the target microphone asks
        // for "vi".
        assertEquals(language, request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList(heard)));
        // The result is fed back as RESULT_OK with a one-item list, as a recognizer would return
        // it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void voiceInputFillsItsSideAndTranslatesIntoTheOther() throws Exception {
        MainActivity activity = startMain();
        TextView source = activity.findViewById(R.id.txtBox_sentence);
        TextView target = activity.findViewById(R.id.tv_translation);
        recognize(activity, R.id.btn_mic, "zh-CN", "你好");
        assertEquals("你好", source.getText().toString());
        // The recognized text is shown at once, and its translation arrives later from a worker
        // thread.
        waitFor(() -> "xin chào".equals(target.getText().toString()));

        recognize(activity, R.id.btn_speak_target, "vi", "cảm ơn");
        assertEquals("cảm ơn", target.getText().toString());
        waitFor(() -> "谢谢".equals(source.getText().toString()));
        // Both voice translations were stored, one for each direction.
        assertEquals(2, MyApplication.getInstances().getTranslatedDataDao().count());
    }
}
