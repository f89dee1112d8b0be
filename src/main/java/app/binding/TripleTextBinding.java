/*
 * Holds an image view, a LinearLayout container and three text views under a RelativeLayout root.
 * The constructor stores the views passed in, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TripleTextBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final ImageView imageView;

    public final LinearLayout container;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    /**
     * The three TextView parameters share a type. Their order alone maps them to textFirst,
     * textSecond and textThird, so a swap compiles unnoticed.
     */
    public TripleTextBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            @NonNull LinearLayout container,
            @NonNull TextView textFirst,
            @NonNull TextView textSecond,
            @NonNull TextView textThird) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.container = container;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
