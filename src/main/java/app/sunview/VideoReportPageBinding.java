/*
 * Holds the views of a video report page, namely a container, an image, a progress bar and a
 * CaltaRaView, under a ConstraintLayout that getRoot returns.
 */
package app.sunview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.videoreport.CaltaRaView;

public final class VideoReportPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout container;
    public final ImageView imageView;
    public final ContentLoadingProgressBar progressBar;
    public final CaltaRaView videoView;

    /**
     * Arguments are stored in the order given: root, container, image, progress bar, then video
     * view; getRoot uses only the first.
     */
    public VideoReportPageBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, ContentLoadingProgressBar contentLoadingProgressBar, CaltaRaView caltaRaView) {
        this.rootView = constraintLayout;
        this.container = linearLayout;
        this.imageView = imageView;
        this.progressBar = contentLoadingProgressBar;
        this.videoView = caltaRaView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
