package radar;

import android.animation.ValueAnimator;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;

/**
 * Drives the highlight of a {@link _RadarLayerIndicatorView}. Kind 0 slides it from the slot it
 * started at ({@code offset}) to the selected slot; kind 1 fades it in when a slot gets selected
 * and out when the selection is cleared.
 */
public final class RadarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final _RadarLayerIndicatorView view;
    public final int kind;

    public RadarAnimatorListener(_RadarLayerIndicatorView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (kind == 0) {
            view.ratio = fraction;
            view.layerOffset = view.offset + (view.currentIndex - view.offset) * fraction;
        } else {
            view.alphaFraction = view.currentIndex >= 0 ? fraction : 1f - fraction;
        }
        view.invalidate();
    }
}
