/*
 * Records each buffering percentage the player reports into the view's currentBufferPercentage,
 * overwriting the previous value so only the latest is kept.
 */
package app.weather.tasks;

import android.media.MediaPlayer;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    public final TextureVideoView view;

    public BufferingListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        TextureVideoView view = this.view;
        view.currentBufferPercentage = percent;
    }
}
