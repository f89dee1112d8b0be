/*
 * Ties the view's player to its TextureView surface. When the texture becomes available it is
 * wrapped in a Surface and the video is opened. When the texture is destroyed, the Surface is
 * released, the controller hidden and the player released. A size change resumes playback only if
 * a player exists, targetState is 3 and both sides are positive.
 */
package app.weather.tasks;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class SurfaceListener implements TextureView.SurfaceTextureListener {

    public final TextureVideoView view;

    public SurfaceListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        TextureVideoView view = this.view;
        Surface surface = new Surface(surfaceTexture);
        view.surface = surface;
        view.openVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        TextureVideoView view = this.view;
        Surface holder = view.surface;
        if (holder != null) {
            holder.release();
            view.surface = null;
        }
        MediaController mediaController = view.mediaController;
        if (mediaController != null) {
            mediaController.hide();
        }
        view.release(true);
        // Returning true lets the TextureView release the SurfaceTexture itself, because nothing
        // renders to it after this point.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        TextureVideoView view = this.view;
        boolean isValidState = view.targetState == 3;
        boolean hasValidSize = (width > 0 && height > 0);
        if (view.mediaPlayer != null && isValidState && hasValidSize) {
            // A pending seek is applied before start; a zero here skips seeking and resumes from
            // the player's current position.
            int position = view.seekWhenPrepared;
            if (position != 0) {
                view.seekTo(position);
            }
            view.start();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
