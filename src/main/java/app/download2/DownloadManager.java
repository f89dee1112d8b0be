/*
 * Tracks theme downloads through static state: a queue of pending themes, a set of listeners, and
 * a main-thread handler that delivers events. enqueue adds a theme once, marks it started, posts a
 * start event and schedules flushTask in the background. isFileValid hashes the theme's cached zip
 * with MD5 and compares the result with the expected value in its DownloadInfo. The notify methods
 * turn cancel and failure into work posted on the main thread, so listener callbacks run there.
 */
package app.download2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.melreno.BackgroundTask;
import app.weather.tasks.WeatherTask;
import app.weather.widget.ActionDispatcher;
import app.widget.DownloadInfo;
import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

public abstract class DownloadManager {
    public static final BackgroundTask flushTask;
    public static final ReentrantLock lock;
    public static final Handler mainHandler;
    /**
     * Holds WidgetTheme entries; enqueue reads and changes it only while synchronized on the list
     * itself.
     */
    public static final ArrayList queue;
    /**
     * EventDispatcher iterates this set while holding its monitor, so code that changes it should
     * hold the same monitor.
     */
    public static final HashSet listeners = new HashSet();

    static {
        ArrayList arrayList = new ArrayList();
        queue = arrayList;
        lock = new ReentrantLock();
        flushTask = new BackgroundTask(9);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true only when the theme has DownloadInfo, its zip exists under the download path,
     * and the zip's MD5 hex equals info.md5 ignoring case. A theme without info gives false here,
     * even though hasLocalFile reports true for it.
     */
    public static boolean isFileValid(WidgetTheme widgetTheme) {
        DownloadInfo downloadInfo = widgetTheme.info;

        if (hasLocalFile(widgetTheme) && downloadInfo != null) {
            String md5 = downloadInfo.md5;
            String zipPath = WeatherUtils.getDownloadPath(widgetTheme.zipName);
            long startTime = System.currentTimeMillis();
            File file = new File(zipPath);
            String result = null;

            // A missing path or a directory leaves result null, and equalsIgnoreCase(null) is
            // false.
            if (!file.exists() || !file.isFile()) {
                return md5.equalsIgnoreCase(result);
            }

            MessageDigest digest = null;
            FileInputStream in = null;
            byte[] buffer = new byte[1024];
            int len;

            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // The file is hashed in 1024-byte chunks, so memory use stays flat whatever the
                // zip's size.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                String md5Hex = WeatherUtils.toHex(digest.digest());
                if (md5Hex != null) {
                    long endTime = System.currentTimeMillis();
                    Log.d("h", "getFileMD5:usetime=" + (endTime - startTime));
                    // toHex yields lower-case digits; upper-casing does not change the outcome,
                    // because the comparison ignores case.
                    result = md5Hex.toUpperCase();
                }
            } catch (Exception e) {
                // Any failure while hashing (missing algorithm, read error) also leaves result
                // null, so the check fails.
                return md5.equalsIgnoreCase(result);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            return md5.equalsIgnoreCase(result);
        }
        return false;
    }

    /**
     * Returns true both for a new theme and for one already queued. A duplicate (as judged by
     * WidgetTheme.equals) posts no start event and schedules no further flush.
     */
    public static boolean enqueue(WidgetTheme widgetTheme) {
        ArrayList arrayList = queue;
        synchronized (arrayList) {
            if (arrayList.size() >= Integer.MAX_VALUE) {
                return false;
            }
            if (!arrayList.contains(widgetTheme)) {
                arrayList.add(widgetTheme);
                DownloadInfo downloadInfo = widgetTheme.info;
                if (downloadInfo != null) {
                    // A fresh enqueue restarts the retry count and sets status 4 before the type-1
                    // event reaches the onStart listeners.
                    downloadInfo.retryCount = 0;
                    downloadInfo.status = 4;
                    mainHandler.post(new EventDispatcher(widgetTheme.name, 1, (byte) 0));
                }
                // flushTask is scheduled again on every new add, even if an earlier run is still
                // pending.
                WidgetMigrator.runInBackground(flushTask);
                return true;
            }
            return true;
        }
    }

    /**
     * A theme without DownloadInfo counts as present; otherwise only the existence of
     * <cache>/wrv_download/<zipName> is checked, not its content.
     */
    public static boolean hasLocalFile(WidgetTheme widgetTheme) {
        if (widgetTheme.info == null) {
            return true;
        }
        return new File(WeatherUtils.getDownloadPath(widgetTheme.zipName)).exists();
    }

    public static void notifyCancel(String str) {
        // Event type 2 makes EventDispatcher call onCancel on each listener, on the main thread.
        mainHandler.post(new EventDispatcher(str, 2, (byte) 0));
        ActionDispatcher actionDispatcher = WidgetMigrator.settings;
        actionDispatcher.getClass();
        actionDispatcher.getClass();
    }

    public static void notifyFailure(String str, int i, Exception exc) {
        // Failure delivery is a WeatherTask built from the name, the code and the exception,
        // posted to the main looper.
        mainHandler.post(new WeatherTask(str, i, exc));
        String str2 = "unknown";
        if (i == 1) {
            str2 = "HttpException";
        } else if (i == 2) {
            str2 = "NoEnoughRoom";
        } else if (i == 3) {
            str2 = "Md5NotMatch";
        }
        ActionDispatcher actionDispatcher = WidgetMigrator.settings;
        "failure.".concat(str2);
        actionDispatcher.getClass();
    }
}
