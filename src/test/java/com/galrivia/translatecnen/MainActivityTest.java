/*
 * Checks MainActivity's tabs, its back-key rating prompt and its banners. Each tab shows its page,
 * lights its own icon and text, and dims the other tabs, while Home keeps its text. Back asks for
 * a rating only after ten minutes of use and only until the user rates. Banners stay hidden until
 * ten minutes have passed.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivia.translatecnvi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    private static void assertTab(MainActivity activity, int imageId, int iconId, int textId, int colorId) {
        ImageView image = activity.findViewById(imageId);
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(iconId, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(colorId), ((TextView) activity.findViewById(textId)).getCurrentTextColor());
    }

    @Test
    public void eachTabShowsItsPageAndLightsItsOwnIcon() {
        MainActivity activity = startMain();
        ((EditText) activity.findViewById(R.id.txtBox_sentence)).setText("你好");
        assertTab(activity, R.id.id_tab_home_img, R.drawable.ic_event, R.id.id_tab_home_text, R.color.white);

        click(activity, R.id.result_page);
        assertTrue(activity.findViewById(R.id.historyEmpty).isShown());
        assertFalse(activity.findViewById(R.id.txtBox_sentence).isShown());
        assertTab(activity, R.id.id_tab_log_img, R.drawable.ic_forum, R.id.id_tab_log_text, R.color.white);
        // A tab that isn't selected shows its alternate icon and the text_dark colour.
        assertTab(activity, R.id.id_tab_home_img, R.drawable.ic_event1, R.id.id_tab_home_text, R.color.text_dark);

        click(activity, R.id.settings_page);
        assertTrue(activity.findViewById(R.id.speed_group).isShown());
        assertTab(activity, R.id.id_tab_settings_img, R.drawable.ic_headset, R.id.id_tab_settings_text, R.color.white);
        assertTab(activity, R.id.id_tab_log_img, R.drawable.ic_forum1, R.id.id_tab_log_text, R.color.text_dark);

        click(activity, R.id.home_page);
        assertFalse(activity.findViewById(R.id.speed_group).isShown());
        assertTrue(activity.findViewById(R.id.txtBox_sentence).isShown());
        assertEquals("你好", ((TextView) activity.findViewById(R.id.txtBox_sentence)).getText().toString());
        assertTab(activity, R.id.id_tab_home_img, R.drawable.ic_event, R.id.id_tab_home_text, R.color.white);
    }

    private static void usedForMinutes(int minutes) {
        // One extra second puts the time past the limit: 10 minutes gives 601 seconds, which is at
        // least 600, while 9 minutes gives 541.
        data().putLong("time", System.currentTimeMillis() / 1000L - minutes * 60L - 1);
    }

    private static void back(MainActivity activity) {
        // onKeyDown is called directly, with the same key event a back press would send.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backAsksToRateOnlyAfterTenMinutesAndUntilRated() {
        usedForMinutes(9);
        MainActivity early = startMain();
        back(early);
        // Under ten minutes, back closes the app without asking.
        assertTrue(early.isFinishing());

        usedForMinutes(10);
        MainActivity cancelled = startMain();
        back(cancelled);
        assertFalse(cancelled.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(cancelled.isFinishing());
        // "no" leaves "rate" at 0, so the next back press asks again.
        assertEquals(0, data().getInt("rate", 0));

        MainActivity rating = startMain();
        back(rating);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(rating.getString(R.string.rate_rate_yes), ((TextView) dialog.findViewById(R.id.yes)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(1, data().getInt("rate", 0));
        assertTrue(rating.isFinishing());
        // The store page is started from the application context, so it is read there and not from
        // the activity.
        Intent store = shadowOf(rating.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.galrivia.translatecnvi", store.getDataString());

        MainActivity rated = startMain();
        back(rated);
        // With "rate" at 1, back closes the app without a dialog.
        assertTrue(rated.isFinishing());
    }

    @Test
    public void bannersShowOnlyAfterTenMinutes() {
        MainActivity fresh = startMain();
        assertEquals(View.GONE, fresh.findViewById(R.id.adView).getVisibility());

        usedForMinutes(10);
        MainActivity later = startMain();
        assertEquals(View.VISIBLE, later.findViewById(R.id.adView).getVisibility());
        click(later, R.id.result_page);
        // The history page has its own adView, found through the parent of historyEmpty because
        // findViewById on the activity would return the Home banner.
        View historyBanner = ((View) later.findViewById(R.id.historyEmpty).getParent()).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, historyBanner.getVisibility());
    }
}
