/*
 * Forwards every player info event to the view's caller-supplied info listener when one is set. It
 * returns true whatever that listener returns, so the event always counts as handled.
 */
package app.weather.tasks;

import android.media.MediaPlayer;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class InfoListener implements MediaPlayer.OnInfoListener {

    public final TextureVideoView view;

    public InfoListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        TextureVideoView view = this.view;
        MediaPlayer.OnInfoListener listener = view.onInfoListener;
        if (listener != null) {
            listener.onInfo(mediaPlayer, what, extra);
        }
        return true;
    }
}
