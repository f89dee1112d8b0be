/*
 * Wraps an input stream so that closing it also closes a set of extra resources, such as the HTTP
 * response body that openStream attaches.
 */
package fenvaro.lib.weather.weather_data.http;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 组合关闭流
 */
public final class CompositeClosingStream extends FilterInputStream {
    @NonNull
    public final Closeable[] resources;

    /**
     * openStream passes 0; close takes the same steps for 0 and for any other value.
     */
    public final int closeMode;

    /**
     * 构造方法, 初始化输入流和待关闭的资源数组
     *
     * @param in         输入流
     * @param closeables 待关闭的资源数组
     * @param mode       关闭模式
     */
    public CompositeClosingStream(@NonNull final InputStream in, @NonNull final Closeable[] closeables, final int mode) {
        super(in);
        this.closeMode = mode;
        this.resources = closeables;
    }

    @Override
    public final void close() throws IOException {
        // Closes the wrapped stream first, then tries every resource even if one fails, and
        // rethrows the last IOException caught. With three failing resources, only the third one's
        // exception surfaces.
        if (closeMode == 0) {
            super.close();
            IOException ex = null;
            for (Closeable resource : this.resources) {
                try {
                    resource.close();
                } catch (IOException e) {
                    ex = e;
                }
            }
            if (ex != null) throw ex;
            return;
        }
        super.close();
        IOException ex = null;
        for (Closeable resource : this.resources) {
            try {
                resource.close();
            } catch (IOException e) {
                ex = e;
            }
        }
        if (ex != null) throw ex;
    }
}
