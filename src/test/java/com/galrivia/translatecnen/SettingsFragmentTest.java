/*
 * Checks that a speed and background chosen on the settings page survive a restart. The test reads
 * three things from a second MainActivity: the background colour, the checked radio buttons, and
 * the value speak returns for a history row's sound button.
 */
package com.galrivia.translatecnen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.RadioButton;

import com.galrivia.translatecnvi.R;

import org.junit.Test;

import java.util.Locale;

public class SettingsFragmentTest extends AppTest {

    @Test
    public void eachSettingReachesWhatReadsItAfterARestart() throws Exception {
        MainActivity activity = startMain();
        translate(activity, "你好", "xin chào");
        click(activity, R.id.settings_page);
        click(activity, R.id.speed_fast);
        click(activity, R.id.bg_second);
        click(activity, R.id.home_page);
        assertEquals(activity.getResources().getColor(R.color.bg_blue), ((ColorDrawable) activity.findViewById(R.id.line_bg).getBackground()).getColor());

        // A second startMain stands in for the restart, so only state kept outside the first
        // activity can make the assertions below pass.
        MainActivity restarted = startMain();
        ColorDrawable background = (ColorDrawable) restarted.findViewById(R.id.line_bg).getBackground();
        assertEquals(restarted.getResources().getColor(R.color.bg_blue), background.getColor());
        click(restarted, R.id.settings_page);
        assertTrue(((RadioButton) restarted.findViewById(R.id.speed_fast)).isChecked());
        assertTrue(((RadioButton) restarted.findViewById(R.id.bg_second)).isChecked());
        click(restarted, R.id.result_page);
        // A delta of 0 demands exactly 1.25, and row 0 is expected to hold the earlier translate
        // call.
        assertEquals(1.25f, speak(HistoryFragmentTest.row(restarted, 0).findViewById(R.id.toSound), new Locale("vi"), "xin chào"), 0f);
    }
}
