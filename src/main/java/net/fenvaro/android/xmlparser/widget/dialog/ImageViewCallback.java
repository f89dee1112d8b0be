package net.fenvaro.android.xmlparser.widget.dialog;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a promoted app's icon into its image view once the icon is loaded (the exit dialog's gift
 * icon, kind 0).
 */
public final class ImageViewCallback {
    public final ImageView imageView;
    public final int kind;

    public ImageViewCallback(ImageView imageView, int kind) {
        this.imageView = imageView;
        this.kind = kind;
    }

    public void onLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
