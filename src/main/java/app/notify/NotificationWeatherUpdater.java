package app.notify;

import app.widget.WidgetMigrator;

/**
 * Runs the updates of the main weather notification one at a time: at most one
 * NotificationUpdateTask runs, and only the latest request waits behind it.
 */
public final class NotificationWeatherUpdater {
    public static NotificationUpdateTask runningTask;
    public static NotificationUpdateTask pendingTask;

    private NotificationWeatherUpdater() {
    }

    /**
     * Asks for the notification to be drawn again; a request made while one is pending replaces it.
     */
    public static synchronized void request(int smallImageId, int cityId, int notificationId, String title, String channelId) {
        pendingTask = new NotificationUpdateTask(smallImageId, cityId, notificationId, channelId, title);
        scheduleNext();
    }

    /**
     * Starts the pending task in the background when no task is running. Callers hold the class lock.
     */
    public static void scheduleNext() {
        if (runningTask == null && pendingTask != null) {
            runningTask = pendingTask;
            pendingTask = null;
            WidgetMigrator.runInBackground(runningTask);
        }
    }

    /**
     * Draws and posts the notification through NotificationWeatherUtils.showWeatherNotification.
     */
    public static void updateNotificationWeather(int smallImageId, int cityId, int notificationId, String channelId, String title) throws Exception {
        NotificationWeatherUtils.showWeatherNotification(smallImageId, cityId, notificationId, title, channelId);
    }
}
