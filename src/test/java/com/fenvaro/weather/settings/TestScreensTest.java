/*
 * Opens the icon test screen in a started process, checks its title bar and list layout, and taps
 * the mode button once to see the day flag and the label flip.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.TestIconActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's icon test screen: its button switches between day and night. */
@RunWith(AppTestRunner.class)
public class TestScreensTest {

    /**
     * Only endProcess is needed here: this test sets up no FirstRunTest screens.
     */
    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void iconTestSwitchesDayAndNight() {
        // The androidx.startup initializers run before the activity is built, as on a phone.
        SettingsScreens.startProcess();
        TestIconActivity icons = Robolectric.buildActivity(TestIconActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestIconActivity.class)).setup().get();
        Button mode = icons.findViewById(R.id.btn_change);
        // The label a new process starts with; after the tap it must change to the second label.
        assertEquals("当前设置为白天", mode.getText().toString());
        assertFalse(com.fenvaro.weather.home.FirstRunTest.wordless(icons.getWindow().getDecorView()).contains("bar_title")); // the title bar names the screen
        // The list must sit below the toolbar rather than under it.
        com.fenvaro.weather.home.FirstRunTest.underTitle(icons.findViewById(R.id.include_toolbar), icons.findViewById(R.id.rv_list));
        // tap waits out the debounce window first, so the click is not dropped.
        SettingsScreens.tap(icons, R.id.btn_change);
        // The static flag is checked as well as the label, so both the state and the view must
        // change.
        assertFalse(TestIconActivity.dayMode);
        assertEquals("当前设置为黑夜", mode.getText().toString());
    }
}
