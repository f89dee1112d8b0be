/*
 * Sets up a newly placed widget. Given an appWidgetId extra, it shows WidgetConfigFragment for
 * that id; if an update_zip theme name is also present, it may queue that theme's download and
 * logs the theme's state. Without a usable id it opens the city screens from
 * WidgetMigrator.settings and closes. The activity also closes whenever it stops.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.weather.WeatherApplication;

import com.fenvaro.weather.R;
import app.widget.DownloadInfo;
import app.widget.WidgetTheme;
import app.widget.WidgetMigrator;

import app.widget.config.WidgetConfigFragment;

import app.download2.DownloadManager;

public abstract class _BaseWidgetConfigurationActivity extends AppCompatActivity {

    /**
     * Each subclass returns a fixed style number, and onCreate does not read it.
     */
    public abstract int getWidgetStyle();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null) {
            // A value of -1 stands for a missing extra and sends the flow to the city screens
            // below.
            int appWidgetId = intent.getIntExtra("appWidgetId", -1);
            if (appWidgetId != -1) {
                setContentView(R.layout.wrv_activity_widget_configuration);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // The fragment receives the widget id through its arguments bundle.
                Fragment removeWidgetProviderFragment = new WidgetConfigFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("appWidgetId", appWidgetId);
                removeWidgetProviderFragment.setArguments(bundle);
                supportFragmentManager.beginTransaction().add(R.id.wrv_ac_config_div_fragment, removeWidgetProviderFragment).commit();
                String stringExtra = intent.getStringExtra("update_zip");
                if (!TextUtils.isEmpty(stringExtra)) {
                    WidgetTheme widgetTheme = (WidgetTheme) WidgetTheme.themesByName.get(stringExtra);
                    if (widgetTheme != null) {
                        DownloadInfo downloadInfo = widgetTheme.info;
                        if (downloadInfo != null) {
                            // Only a theme whose download info has status 0 is enqueued; other
                            // states, a missing theme or missing info leave it untouched.
                            if (downloadInfo.status == 0) {
                                DownloadManager.enqueue(widgetTheme);
                            }
                        }
                    }
                    // The log shows null when the theme or its info is missing, and the numeric
                    // status otherwise.
                    String str = "null";
                    if (widgetTheme != null) {
                        DownloadInfo downloadInfo2 = widgetTheme.info;
                        if (downloadInfo2 != null) {
                            str = "" + downloadInfo2.status;
                        }
                    }
                    Log.d("_BaseWidgetConfigurationActivity", "onCreate: update_zip:name=" + stringExtra + ", DownloadState=" + str);
                }
                WeatherApplication weatherApplication = WidgetMigrator.application;
                return;
            }
        }
        startActivities(WidgetMigrator.settings.newCityIntents(0));
        finish();
    }

    @Override
    public final void onStop() {
        super.onStop();
        finish();
    }
}
