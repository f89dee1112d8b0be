package androidx.appcompat.view.menu;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

/**
 * The app's attach-state listener (written under the name its caller uses); kind says whose view
 * it watches. Kind 2: the GoWeather map's progress icon spins only while it is attached.
 */
public final class e implements View.OnAttachStateChangeListener {
    public final Object target;
    public final int kind;

    public e(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (kind == 2) {
            ((_GoWeatherMapView) target).spinAnimator.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (kind == 2) {
            ((_GoWeatherMapView) target).spinAnimator.cancel();
        }
    }
}
