package imageloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows loaded images on the main thread: message 0 carries an ImageRequest, whose bitmap goes to
 * its view unless the view was given another image meanwhile (its tag is no longer the key).
 */
public final class ImageHandler extends Handler {
    public ImageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || !(msg.obj instanceof ImageRequest)) {
            return;
        }
        ImageRequest request = (ImageRequest) msg.obj;
        if (request.view == null || request.bitmap == null) {
            return;
        }
        Object tag = request.view.getTag();
        if (tag == null || tag.equals(request.key)) {
            request.view.setImageBitmap(request.bitmap);
        }
    }
}
