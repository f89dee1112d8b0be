package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds five icons, two texts and two ConstraintLayouts; only rootLayout is returned as the root,
 * and secondLayout is a separate container.
 */
public final class WeatherLayerBinding implements ViewBinding {
    public final int variant;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconA;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconB;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconC;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconD;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconE;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout secondLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView textA;

    @androidx.annotation.NonNull
    public final AppCompatTextView textB;

    /**
     * The icons are expected in A to E order, followed by the texts; swapping arguments of the
     * same type compiles without error.
     */
    public WeatherLayerBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull ConstraintLayout secondLayout,
            @androidx.annotation.NonNull AppCompatImageView iconA,
            @androidx.annotation.NonNull AppCompatImageView iconB,
            @androidx.annotation.NonNull AppCompatImageView iconC,
            @androidx.annotation.NonNull AppCompatImageView iconD,
            @androidx.annotation.NonNull AppCompatImageView iconE,
            @androidx.annotation.NonNull AppCompatTextView textA,
            @androidx.annotation.NonNull AppCompatTextView textB,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.secondLayout = secondLayout;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
        this.textA = textA;
        this.textB = textB;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootLayout;
    }
}
