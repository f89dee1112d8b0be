/*
 * Listens to theme downloads for one widget and reacts only to events whose name matches its
 * theme. A failed verification queues the theme for download again. A cancel schedules background
 * work that includes a forced update task for this widget. Every other callback does nothing.
 */
package app.widget2;

import android.content.Context;

import app.download2.DownloadListener;
import app.download2.DownloadManager;
import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;

import java.util.Objects;

public final class WidgetUpdateListener implements DownloadListener {

    public final WidgetTheme config;
    public final int widgetId;
    public final BaseWidget owner;

    public WidgetUpdateListener(BaseWidget owner, int widgetId, WidgetTheme config) {
        this.owner = owner;
        this.widgetId = widgetId;
        this.config = config;
    }

    @Override
    public void onVerifyFailed(String configName) {
        // configName must not be null, since equals is called on it.
        if (configName.equals(config.name)) {
            DownloadManager.enqueue(config);
        }
    }

    @Override
    public void onCancel(String configName) {
        if (configName.equals(config.name)) {
            WidgetMigrator.runInBackground(() -> owner_onUpdateSingleWidget(WidgetMigrator.application));

            // forced is true, so the widget is redrawn after the cancel.
            WidgetMigrator.runInBackground(new WidgetUpdateTask(owner, widgetId, true));
        }
    }

    private void owner_onUpdateSingleWidget(Context context) {
    }

    @Override
    public void onStart(String configName) {
    }

    @Override
    public void onPaused(String configName) {
    }

    @Override
    public void onFailure(int widgetId, String configName) {

    }

    @Override
    public void onVerified(String configName) {

    }

    @Override
    public void onComplete(String configName) {
    }

    /**
     * Listeners compare equal by widget id alone, so two listeners for the same widget with
     * different themes or owners count as one in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WidgetUpdateListener listener = (WidgetUpdateListener) o;
        return widgetId == listener.widgetId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(widgetId);
    }
}
