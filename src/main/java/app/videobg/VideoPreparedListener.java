/*
 * Starts the newly prepared video looping and hands display over from the current view to the
 * next. If the next view is already almost fully opaque, the two views swap visibility at once.
 * Otherwise both run an 800 ms cross-fade through VideoBgImpl.fadeView.
 */
package app.videobg;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoBgImpl owner;
    public final TextureVideoView nextView;
    public final TextureVideoView currentView;
    
    public VideoPreparedListener(VideoBgImpl owner, TextureVideoView nextView, TextureVideoView currentView) {
        this.owner = owner;
        this.nextView = nextView;
        this.currentView = currentView;
    }
    
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        mp.start();
        
        Log.d("VideoBgImpl", "onPrepared: " + owner.usingFirstView + " nextPlayVideoView = " + nextView);
        
        float nextAlpha = nextView.getAlpha();
        
        // playVideo sets the next view's alpha to 0 before preparing, so this test normally fails
        // and the fade runs. FadeEndListener then stops and hides the outgoing view.
        if (nextAlpha > 0.99f) {
            nextView.setVisibility(View.VISIBLE);
            currentView.setVisibility(View.GONE);
        } else {
            VideoBgImpl.fadeView(owner, currentView, 1f, 0f);
            VideoBgImpl.fadeView(owner, nextView, 0f, 1f);
            
            Log.d("VideoBgImpl", "onPrepared end: " + owner.usingFirstView);
        }
    }
}
