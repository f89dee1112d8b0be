/*
 * onSuccess unpacks the finished zip through unzip and only then closes the task. An IOException
 * while unpacking is routed to onFailure instead, so that call ends in either the success or the
 * failure event, not both. Both paths set status, drop the style from manager.g and post the task,
 * in that order.
 */
package app.download;

import androidx.work.impl.model.i_2;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.storage.FileUtil;

/**
 * Ends one icon-style download: a downloaded zip is unpacked into the style's "unzip" folder and
 * "icon_theme_download_suc" is posted with the task; a failure posts "icon_theme_download_fail".
 * Either way the task leaves the registry's running tasks.
 */
public final class DownloadCallback {
    public final i_2 manager;
    public final DownloadTask task;

    public DownloadCallback(i_2 manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    public final void onSuccess() {
        File zip = new File(task.path);
        File target = new File(FileUtil.getStylePath(task.styleId) + "/unzip/");
        try {
            unzip(zip, target);
        } catch (IOException e) {
            // The event carries the task, not this text; the reason only names the unzip error
            // message.
            onFailure("unzip failed: " + e.getMessage());
            return;
        }
        // Status and the registry are updated before posting, so anything reacting to the event
        // already sees status 2 and finds the style gone from the running tasks.
        task.status = 2;
        ((HashMap) manager.g).remove(task.styleId);
        LiveEventBus.get("icon_theme_download_suc").post(task);
    }

    public final void onFailure(String reason) {
        task.status = 3;
        ((HashMap) manager.g).remove(task.styleId);
        LiveEventBus.get("icon_theme_download_fail").post(task);
    }

    static void unzip(File zip, File targetDir) throws IOException {
        // The separator is appended so that a sibling such as a folder named unzipX does not pass
        // the prefix test. For example, with target /a/unzip the root is "/a/unzip/", and an entry
        // "../x" resolves to /a/x, which fails the test.
        String root = targetDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // Entries that would land outside the target folder are skipped.
                if (!out.getCanonicalPath().startsWith(root)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Zips may list files without their directory entries, so the parent folders are
                // made here.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    // in.read returns only the bytes of the current entry and gives -1 at that
                    // entry's end, so each file gets exactly its own data.
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
