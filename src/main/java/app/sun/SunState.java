package app.sun;

import astronomy.Astro;

import com.fenvaro.jpweatherinfo.bean.CityInfo;

import java.util.TimeZone;

/**
 * Sunrise and sunset of the local day at a place. polarDay: the sun stays up all day; polarNight:
 * it stays down; in both cases the missing time is 0.
 */
public final class SunState {
    /** Altitude of the sun's upper limb at rise and set, with refraction. */
    private static final double SUN_H0 = -0.833;

    public final CityInfo params;
    public long riseTime;
    public long setTime;
    public boolean polarDay;
    public boolean polarNight;

    public SunState(CityInfo params) {
        this.params = params;
    }

    /** Computes the sun times for the day holding params.mTimeInMillis. */
    public static SunState calculate(CityInfo params) {
        SunState state = new SunState(params);
        TimeZone zone = params.mTimeZone == null ? TimeZone.getDefault() : params.mTimeZone;
        long[] times = Astro.riseAndSet(Astro.startOfDay(params.mTimeInMillis, zone), params.mLatitude, params.mLongitude, false, SUN_H0);
        state.riseTime = times[0];
        state.setTime = times[1];
        state.polarDay = times[2] == 1;
        state.polarNight = times[2] == -1;
        return state;
    }
}
