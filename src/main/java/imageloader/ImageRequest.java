package imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One image to load (TaskRunnable kind 25): key is its url and cache key, path the file it is kept
 * in, bitmap the image once loaded, view where it is shown.
 */
public final class ImageRequest {
    public final String key;
    public final String path;
    public final ImageView view;
    public Bitmap bitmap;

    public ImageRequest(String key, String path, ImageView view) {
        this.key = key;
        this.path = path;
        this.view = view;
    }
}
