/*
 * Handles a player error by logging both codes, moving the view's current and target states to -1
 * and hiding its controller. The caller's error listener is asked first, and if it returns true
 * nothing else happens. Otherwise a dialog that cannot be cancelled is shown, and its button runs
 * ClickHandler kind 0 to report completion.
 */
package app.weather.tasks;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.MediaController;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    public final TextureVideoView view;

    public ErrorListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("TextureVideoView", "Error: " + what + "," + extra);
        TextureVideoView view = this.view;
        view.currentState = -1;
        view.targetState = -1;
        MediaController mediaController = view.mediaController;
        if (mediaController != null) {
            mediaController.hide();
        }
        MediaPlayer.OnErrorListener listener = view.onErrorListener;
        if (listener != null && listener.onError(view.mediaPlayer, what, extra)) {
            return true;
        }
        // With no window token the view is detached, so no dialog is shown.
        if (view.getWindowToken() != null) {
            view.getContext().getResources();
            // Code 200 gets the progressive-playback message; every other code gets the generic
            // one.
            int messageId = (what == 200)
                    ? android.R.string.VideoView_error_text_invalid_progressive_playback
                    : android.R.string.VideoView_error_text_unknown;
            new AlertDialog.Builder(view.getContext())
                    .setMessage(messageId)
                    .setPositiveButton(android.R.string.VideoView_error_button, new ClickHandler(this, 0))
                    .setCancelable(false)
                    .show();
        }
        // Returning true on every path tells MediaPlayer the error was handled, so it does not
        // also call its OnCompletionListener.
        return true;
    }
}
