/*
 * Downloads one URL with a new OkHttpClient, streams the response body through
 * FileDownloader.download into the file at task.path, and reports the outcome to the callback as
 * success or a failure message. After either outcome, the URL is removed from the queue's list d
 * while holding the queue's monitor.
 */
package androidx.appcompat.view.menu;

import androidx.work.impl.model.c_2;

import java.io.File;
import java.util.ArrayList;

import app.download.DownloadCallback;
import app.download.DownloadTask;
import app.download.FileDownloader;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One job of the icon-style download queue (written under the name its caller uses): fetches url
 * into the task's path, hands the result to the callback, then leaves the queue's pending urls.
 */
public final class f_2 implements Runnable {
    public final c_2 queue;
    public final DownloadTask task;
    public final DownloadCallback callback;
    public final String url;
    public final int kind;

    public f_2(c_2 queue, DownloadTask task, DownloadCallback callback, String url, int kind) {
        this.queue = queue;
        this.task = task;
        this.callback = callback;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // Success needs a 2xx status, a non-null body and a true result from download; a
                // 404 reports "download failed: HTTP 404".
                if (response.isSuccessful() && response.body() != null
                        && FileDownloader.download(response.body().byteStream(), new File(task.path))) {
                    callback.onSuccess();
                } else {
                    callback.onFailure("download failed: HTTP " + response.code());
                }
            }
        } catch (Exception e) {
            // An exception with no message gives "download failed: null".
            callback.onFailure("download failed: " + e.getMessage());
        } finally {
            // This runs after success, failure or an exception, so the URL leaves d however the
            // job ended.
            synchronized (queue) {
                ((ArrayList) queue.d).remove(url);
            }
        }
    }
}
