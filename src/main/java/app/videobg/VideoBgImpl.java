/*
 * Plays background videos by switching between two TextureVideoViews from a HomeDrawerBinding. A
 * new URL loads into the view not currently in use, and once prepared it cross-fades over the
 * current one. Switches are throttled to one per second through a delayed Handler task. A static
 * scrollCallback links scroll updates to the live instance, so the divider's alpha follows scroll
 * distance. Lifecycle events resume, pause and stop playback, and playVideo needs binding set for
 * any non-null URL.
 */
package app.videobg;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.h_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.binding.HomeDrawerBinding;
import app.util.CrashReporter;
import app.util.WeatherUtils;
import app.weather.handlers.ActionHandler;

import com.fenvaro.common.component.widgets.view.TextureVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class VideoBgImpl implements LifecycleObserver {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time of the last switch in milliseconds. At 0, the first request always passes the throttle.
     */
    public long lastPlayTime = 0;
    /**
     * playVideo stores a throttled request's URL and index on this task before posting it.
     */
    public final h_2 delayedPlayTask = new h_2(this);
    /**
     * Static, so the most recently constructed instance receives scroll updates. It is cleared on
     * destroy, after which updateAlphaFromScroll returns early.
     */
    public static ActionHandler scrollCallback;

    /**
     * Scroll distances in pixels over which the divider alpha ramps from 0 to 0.3.
     */
    public final static float maxScrollDistance = WeatherUtils.dpToPx(360);
    public final static float minScrollDistance = WeatherUtils.dpToPx(100);

    /**
     * The last alpha applied to the divider, kept so unchanged values skip setAlpha.
     */
    public static float lastAlpha = 0f;

    /**
     * True when the first view holds the current video. It flips on each switch.
     */
    public boolean usingFirstView = false;
    public String currentUrl;
    public int activeIndex = -1;
    
    public HomeDrawerBinding binding;
    
    public VideoBgImpl() {
        scrollCallback = new ActionHandler(this, 8);
    }
    
    public static void fadeView(VideoBgImpl owner, TextureVideoView view, float startAlpha, float endAlpha) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        animator.addListener(new FadeEndListener(endAlpha, view));
        animator.setDuration(800);
        animator.start();
    }

    /**
     * Sets the divider alpha to 0 below the minimum distance and to 0.3 above the maximum or at
     * any position past 0, and interpolates between. With min 100 px and max 360 px, dy = 230
     * gives 0.3 × 130 / 260 = 0.15.
     */
    public static void updateAlphaFromScroll(int position, int dy) {
        ActionHandler callback = scrollCallback;

        if (callback == null) {
            return;
        }

        float alpha;

        if (dy > maxScrollDistance || position > 0) {
            alpha = 0.3f;
        } else if (dy < minScrollDistance) {
            alpha = 0.0f;
        } else {
            alpha = 0.3f * (dy - minScrollDistance) / (maxScrollDistance - minScrollDistance);
        }

        if (alpha == lastAlpha) {
            return;
        }

        lastAlpha = alpha;
        // The callback's target field is read as the VideoBgImpl whose binding receives the alpha.
        VideoBgImpl receiver = (VideoBgImpl) callback.target;
        HomeDrawerBinding binding = receiver.binding;

        if (binding != null) {
            binding.divider.setAlpha(alpha);
        }
    }
    
    public final void playVideo(int activeIndex, String url) {
        // A null URL, or the current URL while either view is playing, only rebroadcasts the index
        // and does not reload.
        if (url == null || (url.equals(currentUrl) && (binding.videoViewFirst.isPlaying() || binding.videoViewSecond.isPlaying()))) {
            LiveEventBus.get("notifi_weather_fragment_cal_video_bg_alpha").post(activeIndex);
            return;
        }

        // Switches at most once per second; later requests are postponed.
        if (Math.abs(System.currentTimeMillis() - lastPlayTime) < 1000) {
            Handler handler = this.handler;
            h_2 task = this.delayedPlayTask;
            handler.removeCallbacks(task);
            task.g = url;
            task.d = activeIndex;
            // If the last switch was 300 ms ago, the task runs after 700 ms. Removing it first
            // means only the newest throttled request survives.
            handler.postDelayed(task, 1000 - Math.abs(System.currentTimeMillis() - lastPlayTime));
            return;
        }
        
        lastPlayTime = System.currentTimeMillis();
        
        // The view now showing, which the prepared listener will fade out or hide.
        TextureVideoView currentView = this.usingFirstView ? binding.videoViewFirst : binding.videoViewSecond;
        currentView.clearAnimation();
        
        TextureVideoView nextView = this.usingFirstView ? binding.videoViewSecond : binding.videoViewFirst;
        nextView.setVideoPath(url);
        nextView.setShouldRequestAudioFocus(false);
        nextView.clearAnimation();
        // Starting the incoming view fully transparent sends VideoPreparedListener down its
        // cross-fade path rather than an instant swap.
        nextView.setAlpha(0f);

        nextView.setOnPreparedListener(new VideoPreparedListener(this, nextView, currentView));
        
        // The flag flips before preparation finishes, so a second switch loads into the view that
        // was current here.
        this.usingFirstView = !this.usingFirstView;
        this.currentUrl = url;
        
        nextView.setOnErrorListener(new VideoErrorListener());
        LiveEventBus.get("notifi_weather_fragment_cal_video_bg_alpha").post(activeIndex);
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (binding != null) {
            // Any Throwable from stopping playback is printed, so that scrollCallback is still
            // cleared.
            try {
                binding.videoViewFirst.stopPlayback();
                binding.videoViewSecond.stopPlayback();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        
        scrollCallback = null;
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (binding == null) {
            return;
        }

        try {
            // Resumes only the view that holds the current video, and reports failures to
            // CrashReporter.
            TextureVideoView view = this.usingFirstView ? binding.videoViewFirst : binding.videoViewSecond;
            view.resume();
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.recordError(e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (binding == null) {
            return;
        }
        // Pauses only the view that holds the current video.
        TextureVideoView view = this.usingFirstView ? binding.videoViewFirst : binding.videoViewSecond;
        view.pause();
    }
}
