package androidx.work;

import android.content.Context;

import app.weather.model.ForecastCache;
import app.weather.ui.IOnLoadDataListener;
import binding.RadarViewHolder;

/**
 * The app's shared base (written under the name its callers use). Its subclasses are of two
 * kinds, and each overrides only its own group of methods:
 * <ul>
 * <li>the unit settings (SettingsFormatter): q weather icon, o temperature unit, m pressure unit,
 * r wind unit, n precipitation unit, p distance unit, u 24-hour clock, i date pattern, j and l
 * the notification city ids;</li>
 * <li>the weather cards of the data source page (overview, hourly, daily): k title, t whether the
 * cached data is usable, A theme, B show the data.</li>
 * </ul>
 * The other group's methods throw.
 */
public abstract class e0_2 {

    public int q(int weatherCode) {
        throw new UnsupportedOperationException();
    }

    public int o() {
        throw new UnsupportedOperationException();
    }

    public int m() {
        throw new UnsupportedOperationException();
    }

    public int r() {
        throw new UnsupportedOperationException();
    }

    public String i() {
        throw new UnsupportedOperationException();
    }

    public boolean u() {
        throw new UnsupportedOperationException();
    }

    public int p() {
        throw new UnsupportedOperationException();
    }

    public int n() {
        throw new UnsupportedOperationException();
    }

    public int j() {
        throw new UnsupportedOperationException();
    }

    public int l() {
        throw new UnsupportedOperationException();
    }

    public int k() {
        throw new UnsupportedOperationException();
    }

    public boolean t(ForecastCache cache) {
        throw new UnsupportedOperationException();
    }

    public void A(Context context, RadarViewHolder holder, int resIdTitle, int resIdContent, IOnLoadDataListener listener) {
        throw new UnsupportedOperationException();
    }

    public void B(RadarViewHolder holder, ForecastCache cache, int themeId, IOnLoadDataListener listener) {
        throw new UnsupportedOperationException();
    }
}
