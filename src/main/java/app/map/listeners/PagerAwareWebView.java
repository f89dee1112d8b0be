/*
 * A WebView that, when a touch begins, asks its parents not to intercept the gesture if it sits
 * anywhere inside a ViewPager or ViewPager2. As a result, drags inside the page move the web
 * content rather than swiping the pager.
 */
package app.map.listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerAwareWebView extends WebView {

    public PagerAwareWebView(Context context) {
        super(context);
    }

    // true when some ancestor is a pager that would otherwise steal horizontal drags
    public static boolean hasPagerParent(View view) {
        // Climbs one parent per call and stops at the first parent that is not a ViewGroup, such
        // as the window root, returning false there.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewPager || parent instanceof ViewPager2) {
            return true;
        }
        return parent instanceof ViewGroup
                && hasPagerParent((View) parent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN; the disallow request then stays in force for the rest of
        // that gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(hasPagerParent(this));
        }
        return super.onTouchEvent(event);
    }
}
