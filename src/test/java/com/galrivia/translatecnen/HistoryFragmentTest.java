/*
 * Checks the history page and its speakers. Entries appear newest first, each copy button puts one
 * side on the clipboard, a row can be deleted, the delete-all dialog keeps the rows on "no" and
 * clears them on "yes", and an empty history shows its empty view. Each speaker speaks its side in
 * that side's language at normal speed, and an engine that refuses to write leaves no voice file.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivia.translatecnvi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.Locale;

public class HistoryFragmentTest extends AppTest {

    static View row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.result_list_view);
        // Builds a fresh row from the adapter, whose buttons carry the same listeners as the rows
        // on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsNewestFirstCopiesAndDeletes() throws Exception {
        MainActivity activity = startMain();
        translate(activity, "你好", "xin chào");
        click(activity, R.id.result_page);
        ListView list = activity.findViewById(R.id.result_list_view);
        assertEquals(1, list.getAdapter().getCount());
        click(activity, R.id.home_page);
        translate(activity, "谢谢", "cảm ơn");
        // Coming back to the page must show the second translation, so the list is refreshed when
        // the page is shown.
        click(activity, R.id.result_page);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 holds the most recent translation.
        View newest = row(activity, 0);
        assertEquals("谢谢", ((TextView) newest.findViewById(R.id.from_text)).getText().toString());
        assertEquals("cảm ơn", ((TextView) newest.findViewById(R.id.to_text)).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // toCopy copies the translated text, and toCopy2 copies the source text.
        newest.findViewById(R.id.toCopy).performClick();
        assertEquals("cảm ơn", clipboard.getText().toString());
        newest.findViewById(R.id.toCopy2).performClick();
        assertEquals("谢谢", clipboard.getText().toString());

        newest.findViewById(R.id.todelete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // After the newest row is deleted, the older entry moves up to position 0.
        assertEquals("你好", ((TextView) row(activity, 0).findViewById(R.id.from_text)).getText().toString());

        click(activity, R.id.delete_all);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(1, list.getAdapter().getCount());
        click(activity, R.id.delete_all);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.historyEmpty).isShown());
        assertFalse(list.isShown());
    }

    @Test
    public void speakersSpeakEachSideInItsLanguage() throws Exception {
        MainActivity activity = startMain();
        translate(activity, "你好", "xin chào");
        click(activity, R.id.result_page);
        // The speed is 1 because no speed was stored, so the default voicespeed 2 applies. toSound
        // speaks the target side in Vietnamese, and toSound2 speaks the source side in the
        // device's Chinese.
        assertEquals(1f, speak(row(activity, 0).findViewById(R.id.toSound), new Locale("vi"), "xin chào"), 0f);
        assertEquals(1f, speak(row(activity, 0).findViewById(R.id.toSound2), Locale.forLanguageTag("zh-CN"), "你好"), 0f);

        RefusingEngine.refuse = true;
        ShadowTextToSpeech refused = startSpeech(row(activity, 0).findViewById(R.id.toSound), new Locale("vi"));
        // The engine is shut down only after play's latch opens through the refused write, so the
        // file deleted at the start is still absent.
        waitFor(refused::isShutdown);
        assertFalse(new File(activity.getCacheDir(), "voice.wav").exists());
    }
}
