/*
 * Holds a scrolling page's ScrollView root and the LinearLayout passed with it as content; getRoot
 * returns the ScrollView, not the content layout.
 */
package app.sunview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollPageBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout content;

    public ScrollPageBinding(ScrollView rootView2, LinearLayout linearLayout) {
        this.rootView = rootView2;
        this.content = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
