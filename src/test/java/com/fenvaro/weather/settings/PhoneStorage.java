package com.fenvaro.weather.settings;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The phone's data partition under Robolectric: Environment.getDataDirectory() is the disk that holds the app's
 * data (Robolectric leaves it at "/data", which this host lacks, so its free space reads 0). Use with
 * {@code @Config(shadows = PhoneStorage.class)}.
 */
@Implements(Environment.class)
public class PhoneStorage extends ShadowEnvironment {
    @Implementation
    protected static File getDataDirectory() {
        return RuntimeEnvironment.getApplication().getDataDir();
    }
}
