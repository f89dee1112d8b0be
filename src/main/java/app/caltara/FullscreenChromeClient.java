/*
 * Moves a web page's fullscreen video into a black FrameLayout on top of the activity's decor view
 * and takes it back out when the page leaves fullscreen. A non-null fullscreenContainer marks that
 * fullscreen is active; onShowCustomView sets it and onHideCustomView clears it. Before adding the
 * container, the show path forces landscape, saves the decor's system UI flags and switches to
 * immersive fullscreen; the hide path forces portrait and puts the saved flags back. activity must
 * be set before a page enters fullscreen.
 */
package app.caltara;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/** Shows web video fullscreen in landscape over the activity's decor view. */
public final class FullscreenChromeClient extends WebChromeClient {

    /**
     * Used both as the container's context and to reach the window; when null, the decor steps are
     * skipped.
     */
    public FragmentActivity activity;
    public FrameLayout fullscreenContainer;
    /**
     * Holds the decor's system UI flags from before fullscreen, so they can be restored on hide.
     */
    public int savedVisibility;

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // A second request while one container is active is refused by telling the page at once
        // that the view was hidden.
        if (fullscreenContainer != null && callback != null) {
            callback.onCustomViewHidden();
        } else {
            fullscreenContainer = new FrameLayout(activity);
            fullscreenContainer.setBackgroundColor(Color.BLACK);
            fullscreenContainer.addView(view);
            Activity currentActivity = this.activity;
            if (currentActivity != null) {
                // The cast assumes the window's decor view is a FrameLayout.
                FrameLayout decor = (FrameLayout) currentActivity.getWindow().getDecorView();
                try {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // The flags are saved before they are changed, since the restore on hide
                    // depends on this order.
                    savedVisibility = decor.getSystemUiVisibility();
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (decor != null)
                    decor.addView(fullscreenContainer);
            }
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();
        // Nothing to undo if the page never entered fullscreen here.
        if (fullscreenContainer == null)
            return;
        Activity currentActivity = this.activity;
        if (currentActivity != null) {
            FrameLayout decor = (FrameLayout) currentActivity.getWindow().getDecorView();
            try {
                // Portrait is forced, not the orientation that was in effect before fullscreen.
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                decor.setSystemUiVisibility(savedVisibility);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (decor != null)
                decor.removeView(fullscreenContainer);
        }
        // Cleared even when activity is null, so the next onShowCustomView builds a new container.
        fullscreenContainer = null;
    }
}
