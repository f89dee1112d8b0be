/*
 * Holds an image view, a marquee text and a plain text view under a LinearLayout root. The
 * constructor stores the views passed in, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView imageView;

    public final MyMarqueeText marqueeText;

    public final TextView textView;

    public IconLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull MyMarqueeText marqueeText,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.marqueeText = marqueeText;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
