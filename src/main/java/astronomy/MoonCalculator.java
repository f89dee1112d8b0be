package astronomy;

import android.content.Context;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.weather.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import moon.MoonInfoItem;

/**
 * Moonrise and moonset of the local day, the phase (1 new moon, 2 waxing crescent, 3 first
 * quarter, 4 waxing gibbous, 5 full moon, 6 waning gibbous, 7 last quarter, 8 waning crescent) and
 * the rows of the moon information list, for a {@link CityInfo}.
 */
public final class MoonCalculator {
    /** Altitude of the moon's upper limb at rise and set, with refraction and parallax. */
    private static final double MOON_H0 = 0.133;

    public final LunarDayCalculator engine = new LunarDayCalculator();
    /** 0 when the moon does not rise (or set) that day. */
    public long riseTime;
    public long setTime;
    public boolean hasRise;
    public boolean hasSet;
    public int phase;
    public final ArrayList<MoonInfoItem> weekItems = new ArrayList<>();

    /** Sets the instant the next {@link #calculate} works on. */
    public static void prepare(CityInfo cityInfo, long timeInMillis) {
        cityInfo.mTimeInMillis = timeInMillis;
    }

    public void calculate(Context context, CityInfo cityInfo) {
        long time = cityInfo.mTimeInMillis;
        TimeZone zone = cityInfo.mTimeZone == null ? TimeZone.getDefault() : cityInfo.mTimeZone;
        long[] times = Astro.riseAndSet(Astro.startOfDay(time, zone), cityInfo.mLatitude, cityInfo.mLongitude, true, MOON_H0);
        riseTime = times[0];
        setTime = times[1];
        hasRise = riseTime != 0;
        hasSet = setTime != 0;

        double age = Astro.moonAge(time);
        phase = phaseOf(age);

        double illumination = (1 - Math.cos(2 * Math.PI * age / Astro.SYNODIC_MONTH)) / 2;
        double distance = Astro.moonPosition(time)[2];
        long day = 86400000L;
        long nextNewMoon = time + (long) ((Astro.SYNODIC_MONTH - age) * day);
        double untilFull = Astro.SYNODIC_MONTH / 2 - age;
        if (untilFull <= 0) {
            untilFull += Astro.SYNODIC_MONTH;
        }
        long nextFullMoon = time + (long) (untilFull * day);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dateFormat.setTimeZone(zone);

        // The rows keep their order and titles; only the values change from one call to the next.
        String[] values = {
                String.format(Locale.getDefault(), "%.1f", age),
                String.format(Locale.getDefault(), "%.0f%%", illumination * 100),
                String.format(Locale.getDefault(), "%,.0f km", distance),
                dateFormat.format(nextNewMoon),
                dateFormat.format(nextFullMoon)};
        int[] titles = {R.string.co_moon_info_age, R.string.co_moon_info_illumination, R.string.co_moon_info_distance,
                R.string.co_moon_info_next_new_moon, R.string.co_moon_info_next_full_moon};
        if (weekItems.isEmpty()) {
            for (int i = 0; i < titles.length; i++) {
                weekItems.add(new MoonInfoItem(context.getString(titles[i]), values[i]));
            }
        } else {
            for (int i = 0; i < titles.length; i++) {
                weekItems.get(i).value = values[i];
            }
        }
    }

    /** Phase 1..8 for a moon age in days; each phase spans an eighth of the month around its point. */
    public static int phaseOf(double age) {
        int index = (int) Math.floor(age / Astro.SYNODIC_MONTH * 8 + 0.5) % 8;
        return index + 1;
    }
}
