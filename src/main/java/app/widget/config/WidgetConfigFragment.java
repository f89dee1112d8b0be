/*
 * Theme picker for one home-screen widget, identified by the app-widget ID in the fragment
 * arguments. It offers the theme list for the widget style of the hosting configuration activity.
 * When a theme is chosen, it saves the theme, queues a background refresh of the widget and
 * finishes the activity with RESULT_OK. If no valid ID is given, the activity is finished in
 * onCreate.
 */
package app.widget.config;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import app.theme.picker.BaseThemeFragment;
import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;
import app.widget2.BaseWidget;
import app.widget2.WidgetUpdateTask;

import fenvaro.lib.weather.remote_view.ui.configuration._BaseWidgetConfigurationActivity;

import java.util.ArrayList;

public class WidgetConfigFragment extends BaseThemeFragment {
    /**
     * -1 means no widget, and onThemeChanged ignores choices while the ID holds it.
     */
    public int appWidgetId = -1;

    @Override
    public final WidgetTheme getTheme() {
        return BaseWidget.getTheme(appWidgetId);
    }

    @Override
    public final ArrayList[] getThemeLists() {
        Activity activity = getActivity();
        // When the host is not the configuration activity, this method and getThemeNames return
        // empty arrays.
        if (activity instanceof _BaseWidgetConfigurationActivity) {
            // One theme list, looked up by the activity's widget style and wrapped in a
            // one-element array. getThemeNames returns the matching single label.
            return new ArrayList[] { (ArrayList) WidgetTheme.themesByType.get(((_BaseWidgetConfigurationActivity) activity).getWidgetStyle()) };
        } else {
            return new ArrayList[0];
        }
    }

    @Override
    public final String[] getThemeNames() {
        Activity activity = getActivity();
        if (activity instanceof _BaseWidgetConfigurationActivity) {
            return new String[] { WidgetTheme.getTypeLabel(((_BaseWidgetConfigurationActivity) activity).getWidgetStyle()) };
        } else {
            return new String[0];
        }
    }

    @Override
    public final void onThemeChanged(WidgetTheme provider) {
        if (appWidgetId != -1) {
            BaseWidget.saveTheme(appWidgetId, provider);
            {
                int id = appWidgetId;
                // The refresh is queued only if a widget is found for this ID, but the theme is
                // saved either way.
                BaseWidget widget = BaseWidget.findWidget(id);
                if (widget != null) {
                    WidgetMigrator.runInBackground(new WidgetUpdateTask(widget, id, true));
                }
            }
            {
                Activity activity = getActivity();
                if (activity != null && activity.getIntent() != null) {
                    // Returning the launching intent with RESULT_OK tells the widget host that
                    // configuration succeeded.
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The assignment inside the condition stores the ID. A missing bundle or key leaves -1,
        // and the activity is finished.
        if (bundle == null || (appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)) == -1) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
