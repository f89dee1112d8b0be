package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.model.w_2;

import x1.a_2;

/**
 * Holds two images and a w_2 object under one root; every field is final.
 */
public final class ImagePairBinding implements a_2 {

    public final ConstraintLayout rootView;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final w_2 workModel;

    /**
     * All four arguments must be non-null and are stored exactly as passed.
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
    public final View d() {
        return rootView;
    }

}
