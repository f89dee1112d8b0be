/*
 * Keeps an image view and two marquee texts under a LinearLayout root. The constructor stores the
 * given views, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import androidx.viewbinding.ViewBinding;

public final class MarqueeImageBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView imageView;

    public final MyMarqueeText marqueeFirst;

    public final MyMarqueeText marqueeSecond;

    /**
     * Both marquee parameters are MyMarqueeText, so a swap compiles but sends text to the wrong
     * view.
     */
    public MarqueeImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull MyMarqueeText marqueeFirst,
            @NonNull MyMarqueeText marqueeSecond) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.marqueeFirst = marqueeFirst;
        this.marqueeSecond = marqueeSecond;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
