/*
 * Handles the confirm button of the icon-style download dialog. It builds a DownloadTask for the
 * chosen style, records it with the shared DownloadRegistry manager and queues it on a
 * single-thread executor. The manager's map in g holds tasks by style id. The queue object in d
 * holds the list of URLs in flight and the executor. IconThemeClickListener reads the same map,
 * and a second request for a URL already in the list becomes a failure callback rather than a
 * second job. The clicked adapter row is redrawn at the end.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.view.menu.f_2;
import androidx.work.impl.model.c_2;
import androidx.work.impl.model.i_2;

import app.download.DownloadCallback;
import app.download.DownloadRegistry;
import app.download.DownloadTask;
import app.icon.IconStyleItem;
import app.storage.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IconStyleDownloadListener implements DialogInterface.OnClickListener {
    public final int position;
    public final IconThemeFragment fragment;
    public final IconStyleItem style;

    public IconStyleDownloadListener(IconThemeFragment fragment, IconStyleItem style, int position) {
        super();
        this.fragment = fragment;
        this.style = style;
        this.position = position;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        i_2 manager = DownloadRegistry.manager;
        int styleId = this.style.styleId;
        manager.getClass();
        String path = FileUtil.getStylePath(styleId) + "/download/style_" + styleId + ".zip";
        String url = System.getProperty("weather.server", "https://assets.example") + "/theme_icons/style_" + styleId + ".zip";
        path.substring(path.lastIndexOf(File.separator) + 1);
        DownloadTask task = new DownloadTask();
        task.styleId = styleId;
        task.url = url;
        task.path = path;
        File file = new File(path);
        // A style counts as queued only when the queue exists and its URL list already holds this
        // URL. Before the first download d is null, so queued is false.
        boolean queued = ((c_2)manager.d) != null && ((ArrayList)((c_2)manager.d).d).contains(url);
        // A leftover file is deleted only when no job is listed for this URL, so a running
        // download's file is left alone.
        if(!queued && file.exists()) {
            file.delete();
        }

        // Recording the task under its style id lets IconThemeClickListener find it later. An
        // entry for a job already listed is left as it is.
        if(!queued) {
            ((HashMap)manager.g).put(styleId, task);
        }
        // The queue and its single-thread executor are created on the first download and then
        // reused, so jobs run one at a time in submission order.
        if(((c_2)manager.d) == null) {
            c_2 newQueue = new c_2(19, false);
            newQueue.d = new ArrayList();
            newQueue.f = Executors.newSingleThreadExecutor();
            manager.d = newQueue;
        }

        task.status = 1;
        c_2 queue = (c_2)manager.d;
        DownloadCallback callback = new DownloadCallback(manager, task);
        ArrayList pendingUrls = (ArrayList)queue.d;
        // This reads the same list that queued was computed from, so this branch runs exactly when
        // queued was true. The callback reports the duplicate and no job is submitted.
        if(pendingUrls.contains(url)) {
            callback.onFailure("has a same task in queue,please cancel first");
        }
        else {
            // The URL is added before the job is submitted, so a second click before the job
            // starts is seen as a duplicate.
            pendingUrls.add(url);
            f_2 job = new f_2(queue, task, callback, url, 3);
            ((ExecutorService)queue.f).execute(job);
        }

        this.fragment.adapter.notifyItemChanged(this.position);
    }
}
