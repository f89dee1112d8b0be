/*
 * Frame updater that writes the card's main air quality number from owner.aqi, in one of two
 * phases chosen by kind.
 */
package airquality.ui;

import dc.InterpolatedAnimation;
import app.weather.model.CurrentWeather;

public final class AqiTextUpdater extends InterpolatedAnimation {
    /**
     * Last progress written; a repeated progress skips setText, and because it starts at 0, a
     * first call with progress 0 writes nothing.
     */
    public float currentValue = 0.0f;
    public final int kind;
    public final AirQualityCardHelper owner;

    public AqiTextUpdater(AirQualityCardHelper helper, int i) {
        this.kind = i;
        this.owner = helper;
    }

    @Override
    public final void applyProgress(float f) {
        float f2;
        switch (this.kind) {
            case 0:
                // Kind 0 scales aqi - 8 by progress: with aqi 58, progress 0.5 shows 25 and
                // progress 1 shows 50.
                if (this.currentValue != f) {
                    this.currentValue = f;
                    AirQualityCardHelper a = this.owner;
                    a.views.titleText.setText(CurrentWeather.formatValue((a.aqi - 8.0d) * ((double) f)));
                    break;
                }
                break;
            default:
                // Any other kind adds the last 8 on top: with aqi 58, progress 0 shows 50 and
                // progress 1 shows 58.
                if (this.currentValue != f) {
                    this.currentValue = f;
                    AirQualityCardHelper a2 = this.owner;
                    double d2 = a2.aqi;
                    f2 = 8.0f;
                    a2.views.titleText.setText(CurrentWeather.formatValue(((d2 - 8.0d) + ((double) (f * f2)))));
                    break;
                }
                break;
        }
    }
}
