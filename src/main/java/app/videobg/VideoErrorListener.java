/*
 * Logs MediaPlayer error codes and returns true, which marks the error handled so MediaPlayer does
 * not go on to call its completion listener.
 */
package app.videobg;

import android.media.MediaPlayer;
import android.util.Log;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("VideoBgImpl", "play err: " + what + "," + extra);
        return true;
    }
}
