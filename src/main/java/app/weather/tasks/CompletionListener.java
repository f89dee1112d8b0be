/*
 * Reacts to the end of playback by setting the view's current and target states to 5. It then
 * hides the media controller if one is attached and passes the view's player to the caller's
 * completion listener.
 */
package app.weather.tasks;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final TextureVideoView view;

    public CompletionListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        TextureVideoView view = this.view;
        // Setting targetState as well means the prepare and resize callbacks, which start playback
        // only when targetState is 3, will not restart it.
        view.currentState = 5;
        view.targetState = 5;
        MediaController mediaController = view.mediaController;
        if (mediaController != null) {
            mediaController.hide();
        }
        MediaPlayer.OnCompletionListener listener = view.onCompletionListener;
        if (listener != null) {
            listener.onCompletion(view.mediaPlayer);
        }
    }
}
