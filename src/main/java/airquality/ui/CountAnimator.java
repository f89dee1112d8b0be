/*
 * Writes the header's animated AQI number into the title text; mode 0 and any other mode cover the
 * two phases of one count-up.
 */
package airquality.ui;

import app.weather.model.CurrentWeather;
import dc.InterpolatedAnimation;

public final class CountAnimator extends InterpolatedAnimation {

    public final AirQualityHeaderPanel owner;
    public float lastValue = 0;
    public final int mode;

    public CountAnimator(final AirQualityHeaderPanel owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void applyProgress(final float progress) {
        final AirQualityHeaderPanel owner = this.owner;
        switch (mode) {
            case 0:
                // lastValue skips frames with unchanged progress; each instance keeps its own, so
                // the two phases track separately.
                if (lastValue != progress) {
                    lastValue = progress;
                    // Phase one rises from 0 to aqiValue - 8: with aqiValue 50 at progress 0.5 it
                    // shows formatValue(21).
                    final double anim = (owner.aqiValue - 8) * progress;
                    owner.binding.titleText.setText(CurrentWeather.formatValue(anim));
                }
                break;
            default:
                if (lastValue != progress) {
                    lastValue = progress;
                    // Phase two continues from aqiValue - 8 to aqiValue: with aqiValue 50 at
                    // progress 0.25 it shows formatValue(44).
                    final double anim = owner.aqiValue - 8 + 8 * progress;
                    owner.binding.titleText.setText(CurrentWeather.formatValue(anim));
                }
                break;
        }
    }
}
