/*
 * Holds two image views and a w_2 value alongside a ConstraintLayout root. The constructor stores
 * them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.model.w_2;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final w_2 workModel;

    /**
     * The two ImageView parameters share a type, so their order alone decides which becomes
     * imageFirst and which becomes imageSecond.
     */
    public ImagePairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond, @NonNull w_2 workModel) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.workModel = workModel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
