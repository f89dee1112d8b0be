/*
 * Checks that the Z test screen can be built and stays open once the process has started.
 */
package com.fenvaro.weather.settings;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.ui.activity.ZTestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's Z test screen opens on its empty layout. */
@RunWith(AppTestRunner.class)
public class ZTestScreenTest {

    /**
     * Resets the data source and preference cache left in the sandbox's statics.
     */
    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void opensEmpty() {
        // The startup initializers run first, as they would as the process starts.
        SettingsScreens.startProcess();
        ZTestActivity z = Robolectric.buildActivity(ZTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZTestActivity.class)).setup().get();
        // The activity has not called finish right after setup.
        assertFalse(z.isFinishing());
    }
}
