/*
 * Provides shared behaviour for screens: inset-driven padding, a transparent status bar, fragment
 * adds and toasts that skip destroyed screens, and a notification-permission flow that falls back
 * to the channel settings screen. getResources applies a font scale taken from the subclass's
 * getFontScale. A value of -1 means it uses the system scale that onStart caches under
 * "setting_sys_font_scale" instead. requestNotificationPermission stores the flag and request code
 * that the permission callback later reads. registerReceiver adds the exported flag on releases
 * above Tiramisu.
 */
package com.fenvaro.weather.base.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.work.impl.model.f_2;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import systembar.StatusBarHelper;

import permission.NotificationPermissions;

import java.util.List;

import app.util.WeatherUtils;

public abstract class BaseNormalActivity extends AppCompatActivity {
    /**
     * Registered at field initialisation, which is early enough for the activity-result API. On
     * denial with notifyEnabled set, it opens settings for the channel whose id is the package
     * name followed by the stored code; code 5 gives "<package>5".
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        if (!result && this.notifyEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getPackageName() + this.notificationRequestCode);
            startActivity(intent);
        }
    });

    /**
     * notifyEnabled and notificationRequestCode are written by requestNotificationPermission and
     * read by the launcher callback.
     */
    public boolean notifyEnabled;
    public int notificationRequestCode;
    public static final int NO_REQUEST_CODE = 0;

    /**
     * Reads the "position" extra, which defaults to -1, and indexes a copied city list. It returns
     * null when the list is empty or the index is out of range; with 3 cities, position 3 or -1
     * gives null. An empty first copy is fetched once more.
     */
    public final City getCurrentCity() {
        List<City> cities = WeatherDataManager.copyCityList();
        Intent intent = getIntent();
        int position = intent.getIntExtra("position", -1);
        if (WeatherUtils.isListEmpty(cities))
            cities = WeatherDataManager.copyCityList();
        if (!WeatherUtils.isListEmpty(cities) && cities.size() > position && position >= 0)
            return cities.get(position);
        else
            return null;
    }

    public final void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            StatusBarHelper.applyTransparent(getWindow());
    }

    /**
     * Pads only the left, right and bottom, so content draws under the status bar. The insets are
     * returned unconsumed, so child views still receive them.
     */
    public void setFullScreenButNotBottom(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    /**
     * Pads all four sides, so nothing draws under the system bars or the cutout.
     */
    public void setScreenFitTopAndBottom(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    /**
     * commitAllowingStateLoss lets the add go through after state is saved, at the cost of the
     * change being lost on restore. Any throwable is printed.
     */
    public void showFragmentSafely(Fragment fragment, @IdRes int container) {
        try {
            if (isDestroyed())
                return;
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(container, fragment)
                    .commitAllowingStateLoss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * notifyEnabled is stored even below O, where the method then returns. On Tiramisu and later
     * it launches the runtime request and returns. Below that, with notifyEnabled set, it calls
     * f_2.w and returns. In every other case, including a caught throwable, it goes on to the
     * channel check.
     */
    public final void requestNotificationPermission(int requestCode, boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;
        notificationRequestCode = requestCode;
        if (NotificationPermissions.needsNotificationPermission(this)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    return;
                } else if (notifyEnabled) {
                    f_2.w(this);
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Opens the same channel-settings screen as the launcher callback, using the requestCode
        // passed in.
        if (NotificationPermissions.needsChannelSettings(this, requestCode) && notifyEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getPackageName() + requestCode);
            startActivity(intent);
        }
    }

    public final void setSystemBarsStyle() {
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // False on both bars requests light-coloured icons, as for a dark bar background.
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
    }

    /**
     * The string is resolved before the destroyed/finishing check, so an invalid resource id
     * throws even on a closing screen.
     */
    public final void showToast(@StringRes int res) {
        String message = getString(res);
        if (isDestroyed() || isFinishing())
            return;
        try {
            WeatherUtils.showToastMessage(this, message);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public abstract float getFontScale();

    /**
     * Values at or below 0 other than -1 become 1, so 0 becomes 1 while 1.15 is applied as is.
     * updateConfiguration changes the shared Resources in place, and it is called only when the
     * scale differs, which avoids repeating the update on every call.
     */
    @Override
    public Resources getResources() {
        float userConfigScale = getFontScale();
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (userConfigScale != -1) {
            if (configuration.fontScale != userConfigScale) {
                configuration.fontScale = userConfigScale <= 0 ? 1 : userConfigScale;
                DisplayMetrics metrics = res.getDisplayMetrics();
                res.updateConfiguration(configuration, metrics);
            }
        } else {
            // A missing cache entry yields -1, and then the configuration is left untouched.
            float sysFontScale = WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_sys_font_scale", -1.0F);
            if (configuration.fontScale != sysFontScale && sysFontScale != -1) {
                configuration.fontScale = sysFontScale;
                DisplayMetrics metrics = res.getDisplayMetrics();
                res.updateConfiguration(configuration, metrics);
            }
        }
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs after super.onCreate, so the window exists.
        initWindow();
    }

    /**
     * Window setup done on creation; a screen that sets up its window itself overrides it.
     */
    public void initWindow() {
        StatusBarHelper.applyTransparent(getWindow());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Caches the current system scale on every start, so getResources can fall back to it when
        // there is no user override.
        float sysFontScale = WeatherUtils.getSysFontScale();
        WeatherUtils.putCachedFloat(WeatherUtils.application, "setting_sys_font_scale", sysFontScale);
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null)
            receiver.toString();
        // Only above Tiramisu is the three-argument overload with RECEIVER_EXPORTED used; earlier
        // releases take the two-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }
}
