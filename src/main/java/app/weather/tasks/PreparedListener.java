/*
 * Finishes setup once the player is prepared: it marks the view prepared with pausing and seeking
 * allowed, notifies the caller's listener, enables the controller and records the video size. A
 * pending seek is then applied. Playback starts only if targetState is 3; otherwise a paused view
 * that has a position shows its controller.
 */
package app.weather.tasks;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.widget.MediaController;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final TextureVideoView view;

    public PreparedListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        TextureVideoView view = this.view;
        view.currentState = 2;
        view.canPause = true;
        view.canSeekBack = true;
        view.canSeekForward = true;
        MediaPlayer.OnPreparedListener listener = view.onPreparedListener;
        if (listener != null) {
            // The caller's listener runs before the size is read and before any pending seek, so
            // it sees the prepared state but not yet the new dimensions.
            listener.onPrepared(view.mediaPlayer);
        }
        MediaController mediaController = view.mediaController;
        if (mediaController != null) {
            mediaController.setEnabled(true);
        }
        view.videoWidth = mediaPlayer.getVideoWidth();
        view.videoHeight = mediaPlayer.getVideoHeight();
        int seekTarget = view.seekWhenPrepared;
        if (seekTarget != 0) {
            view.seekTo(seekTarget);
        }
        int videoWidth = view.videoWidth;
        int videoHeight = view.videoHeight;

        if (videoWidth != 0 && videoHeight != 0) {
            SurfaceTexture surfaceTexture = view.getSurfaceTexture();
            surfaceTexture.setDefaultBufferSize(videoWidth, videoHeight);

            if (view.targetState == 3) {
                view.start();
                MediaController mc = view.mediaController;
                if (mc != null) {
                    mc.show();
                }
            } else if (!view.isPlaying() &&
                    (seekTarget != 0 || view.getCurrentPosition() > 0)) {
                MediaController mc = view.mediaController;
                if (mc != null) {
                    mc.show(0);
                }
            }
        } else if (view.targetState == 3) {
            view.start();
        }
    }
}
