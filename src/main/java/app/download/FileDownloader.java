/*
 * Copies an input stream into a file, replacing any file already at that path, and reports whether
 * the whole copy finished. The parent directory is set up under one shared static monitor, and the
 * copy itself runs outside that monitor, so concurrent calls wait on each other only for directory
 * work. Read failures are wrapped in WrappedIoException so they reach their own catch clause,
 * apart from failures in creating or writing the file. Each failure path deletes the partial file
 * and returns false, and the finally block closes both streams and logs the elapsed time.
 */
package app.download;

import android.util.Log;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.weather_data.WeatherStats;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileDownloader {

    /**
     * Guards only the exists, delete and mkdirs sequence on the parent directory, so two downloads
     * into the same new folder don't race. It is public, so other code can take the same monitor.
     */
    public static final Object fileLock = new Object();

    /**
     * 下载文件到指定
     *
     * @param input 输入流，该方法内会自动关闭
     * @param file 存储到的文件，若已经存在，文件会被覆盖
     */
    public static boolean download(InputStream input, File file) {
        // A null stream gives false before any file is touched.
        if (input == null)
            return false;
        Log.d("b", "download: " + file.getAbsolutePath());
        // The parent is null when the path has no directory part, for example a bare relative
        // name, and the method then returns false without writing.
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            WeatherApplication app = WeatherStats.application;
            return false;
        }
        final long nanoTime = System.nanoTime();
        OutputStream output = null;
        // If a plain file sits where the directory should be, it is deleted and replaced by a
        // directory. The results are ignored; a failure here shows up later as an IOException from
        // FileOutputStream, which the second catch handles.
        synchronized (fileLock) {
            if (!parentFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                parentFile.mkdirs();
            } else if (!parentFile.isDirectory()) {
                //noinspection ResultOfMethodCallIgnored
                parentFile.delete();
                //noinspection ResultOfMethodCallIgnored
                parentFile.mkdirs();
            }
        }
        // Deleting and then recreating the file makes the copy overwrite old content rather than
        // append to it.
        try {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();
            output = new BufferedOutputStream(new FileOutputStream(file));
            byte[] bytes = new byte[1024];
            while (true) {
                int count;
                try {
                    // Wrapping read errors lets the catch clauses tell a broken source apart from
                    // a broken target. Because WrappedIoException extends IOException, its catch
                    // must come first, or the compiler rejects the later clause.
                    count = input.read(bytes);
                } catch (IOException ioe) {
                    throw new WrappedIoException(ioe);
                }
                // Minus one marks end of stream. A read of zero bytes writes nothing and loops
                // again.
                if (count == -1)
                    break;
                output.write(bytes, 0, count);
            }
            // Output is cleared only after a successful close; if close throws, the finally block
            // tries to close it once more and ignores that error.
            output.flush();
            output.close();
            output = null;
            // The finally block still runs after this return, closing the input and logging the
            // time.
            return true;
        } catch (WrappedIoException ignored) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        } catch (IOException ioe) {
            WeatherApplication app = WeatherStats.application;
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            try {
                input.close();
            } catch (IOException ignored) {
            }
            // Elapsed nanoseconds divided by 1e6 gives milliseconds, so 2,500,000 ns logs as 2.5.
            Log.d("b", "download: useTime=" + (System.nanoTime() - nanoTime) / 1e6f);
        }
        // Reached only after one of the catch clauses has deleted the partial file.
        return false;
    }
}
