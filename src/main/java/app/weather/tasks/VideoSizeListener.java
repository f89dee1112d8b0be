/*
 * Keeps the view's stored video size in step with the player. The size is read from the player
 * rather than from the callback arguments. Only when both sides are nonzero is the texture buffer
 * resized and a new layout requested; a zero side leaves the buffer and the layout unchanged.
 */
package app.weather.tasks;

import android.media.MediaPlayer;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final TextureVideoView view;

    public VideoSizeListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        TextureVideoView view = this.view;
        view.videoWidth = mediaPlayer.getVideoWidth();
        view.videoHeight = mediaPlayer.getVideoHeight();
        int videoWidth = view.videoWidth;
        int videoHeight = view.videoHeight;
        if (videoWidth != 0 && videoHeight != 0) {
            view.getSurfaceTexture().setDefaultBufferSize(videoWidth, videoHeight);
            view.requestLayout();
        }
    }
}
