/*
 * Stores one layout's views, already resolved, together with an int variant, and exposes
 * rootLayout as the ViewBinding root. Nothing here inflates or looks up views. Every view comes
 * from the caller of the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds five icons, two texts and two ConstraintLayouts; only rootLayout is returned as the root,
 * and loadingLayout is a separate container.
 */
public final class WeatherLayerBinding implements ViewBinding {
    /**
     * Set once, from the final constructor argument.
     */
    public final int variant;

    /**
     * First of the five image fields. The constructor takes them in this same order: refresh,
     * fullscreen, locate, type, ready.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView refreshButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView fullscreenButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView locateButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView typeButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView readyIcon;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Passed second, right after rootLayout. Both are ConstraintLayout, so swapping them compiles
     * and getRoot would return the loading container instead.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout loadingLayout;

    /**
     * urlText is passed before failedText.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView urlText;

    @androidx.annotation.NonNull
    public final AppCompatTextView failedText;

    /**
     * The icons are expected in the order of the fields, followed by the texts; swapping arguments
     * of the same type compiles without error.
     */
    public WeatherLayerBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull ConstraintLayout loadingLayout,
            @androidx.annotation.NonNull AppCompatImageView refreshButton,
            @androidx.annotation.NonNull AppCompatImageView fullscreenButton,
            @androidx.annotation.NonNull AppCompatImageView locateButton,
            @androidx.annotation.NonNull AppCompatImageView typeButton,
            @androidx.annotation.NonNull AppCompatImageView readyIcon,
            @androidx.annotation.NonNull AppCompatTextView urlText,
            @androidx.annotation.NonNull AppCompatTextView failedText,
            int variant) {
        // Plain assignments only. The NonNull annotations are not checked at runtime, so nulls
        // passed in are stored unchanged.
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.loadingLayout = loadingLayout;
        this.refreshButton = refreshButton;
        this.fullscreenButton = fullscreenButton;
        this.locateButton = locateButton;
        this.typeButton = typeButton;
        this.readyIcon = readyIcon;
        this.urlText = urlText;
        this.failedText = failedText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // Always rootLayout, whatever value variant holds.
        return rootLayout;
    }
}
