/*
 * Frame updater shared by three cards; kind chooses the type that target is cast to. Kind 0
 * expects an AirQualityCardHelper, kind 1 an AirQualityDailyPanel, and any other value an
 * AirQualityHeaderPanel. A target of the wrong type throws ClassCastException on the first frame.
 */
package airquality.ui;

import java.util.Iterator;

import dc.InterpolatedAnimation;
import dc.ItemViewHolder;
import app.ui.binding.DashboardBinding;
import androidx.core.graphics.ColorUtils;
import app.weather.model.CurrentWeather;

public final class CardAnimationUpdater extends InterpolatedAnimation {
    public final int kind;
    public final Object target;

    public CardAnimationUpdater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void applyProgress(float f) {
        int color;
        switch (this.kind) {
            case 0:
                AirQualityCardHelper a = (AirQualityCardHelper) this.target;
                double i = a.aqi;
                color = CurrentWeather.colorForTemperature(i);
                // Blends from the constant start colour at progress 0 to the value's own colour at
                // progress 1.
                color = ColorUtils.blendARGB(-14953316, color, f);
                DashboardBinding b = a.views;
                b.dashView.setProgressColor(color);
                // The gauge maximum is at least 500 and otherwise 100 above the value: aqi 120
                // fills up to 120 of 500, aqi 450 up to 450 of 550.
                b.dashView.setProgress(i * ((double) f), Math.max(100.0d + a.aqi, 500.0d));
                break;
            case 1:
                AirQualityDailyPanel o = (AirQualityDailyPanel) this.target;
                // All three scales follow progress, and every holder in visibleKeys is rebound so
                // the new scales show on this frame.
                o.pm25Scale = f;
                o.pm10Scale = f;
                o.curveScale = f;
                Iterator<ItemViewHolder> h = o.visibleKeys.iterator();
                while (h.hasNext()) {
                    AirQualityDailyPanel.bindItem(o, (ItemViewHolder) h.next());
                }
                break;
            default:
                AirQualityHeaderPanel p = (AirQualityHeaderPanel) this.target;
                double value = p.aqiValue;
                color = CurrentWeather.colorForTemperature(value);
                color = ColorUtils.blendARGB(-14953316, color, f);
                DashboardBinding binding = p.binding;
                binding.dashView.setProgressColor(color);
                binding.dashView.setProgress(value * ((double) f), Math.max(100.0d + p.aqiValue, 500.0d));
                break;
        }
    }
}
