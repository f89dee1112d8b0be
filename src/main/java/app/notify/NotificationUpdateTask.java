/*
 * Runs one notification weather update for an id range, mode, city key and label. It then pauses
 * for a second and hands control back to NotificationWeatherUpdater, clearing its running task and
 * asking it to schedule the next one.
 */
package app.notify;

import android.util.Log;

import com.fenvaro.weather.WeatherApplication;

import app.widget.WidgetMigrator;

/** 发起通知更新的请求任务 */
public final class NotificationUpdateTask implements Runnable {

    public final int startId, endId;
    public final int mode;
    public final String cityKey;
    public final String label;

    public NotificationUpdateTask(int startId, int endId, int refreshMode, String cityKey, String label) {
        this.cityKey = cityKey;
        this.startId = startId;
        this.endId = endId;
        this.label = label;
        mode = refreshMode;
    }

    @Override
    public void run() {
        try {
            NotificationWeatherUpdater.updateNotificationWeather(startId, endId, mode, cityKey, label);
        } catch (Throwable e) {
            Log.e("b", "updateNotificationWeatherImp: ", e);
            WeatherApplication app = WidgetMigrator.application;
        }
        try {
            // The one-second pause spaces out back-to-back updates. An interrupt only cuts the
            // pause short, and catching the exception leaves the thread's interrupt flag cleared.
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
        // Clearing the running task and scheduling the next one happen under the same class
        // monitor, so code that locks that monitor never sees one step without the other.
        synchronized (NotificationWeatherUpdater.class) {
            NotificationWeatherUpdater.runningTask = null;
            NotificationWeatherUpdater.scheduleNext();
        }
    }
}
