/*
 * Holds the typed views of a ConstraintLayout-rooted block: an image view, a RecyclerView and
 * three marquee texts. The constructor stores views found by the caller, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import androidx.viewbinding.ViewBinding;

public final class MarqueeListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public final MyMarqueeText marqueeFirst;

    public final MyMarqueeText marqueeSecond;

    public final MyMarqueeText marqueeThird;

    /**
     * The three MyMarqueeText parameters share a type. Their order alone maps them to
     * marqueeFirst, marqueeSecond and marqueeThird, so a reordering compiles but mislabels them.
     */
    public MarqueeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull RecyclerView recyclerView, @NonNull MyMarqueeText marqueeFirst,
            @NonNull MyMarqueeText marqueeSecond, @NonNull MyMarqueeText marqueeThird) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.marqueeFirst = marqueeFirst;
        this.marqueeSecond = marqueeSecond;
        this.marqueeThird = marqueeThird;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
