/*
 * Deferred moon-page work, chosen by mode. Mode 0 wires the picker's header click listeners,
 * builds the month timestamps and weekday grid, then fills the five preload cache slots and sets
 * ready, which MoonPhaseActionListener action 2 waits for. Any other mode moves the moon view one
 * day ahead, then on to the first later day whose lunar day is 1.
 */
package moonphase.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.e4;

import app.radar.web.ViewClickHandler;
import astronomy.MoonCalculator;
import preload.CacheHolder;
import preload.PreloadCache;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

import java.util.Calendar;
import java.util.TimeZone;

public final class MoonPhaseRunnable implements Runnable {
    public final int mode;
    public final MoonPhaseActivity activity;

    public MoonPhaseRunnable(MoonPhaseActivity moonPhaseActivity, int mode) {
        this.mode = mode;
        this.activity = moonPhaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MoonPhaseActivity moonPhaseActivity = this.activity;
        switch (this.mode) {
            case 0:
                TimeZone timeZone = MoonPhaseActivity.currentTimeZone;
                // A finishing or destroyed activity gets no setup at all, so the cache's ready
                // flag is left as it was.
                if (moonPhaseActivity.isDestroyed() || moonPhaseActivity.isFinishing()) {
                    return;
                }
                e4 calendarViews = moonPhaseActivity.binding.toolbar;
                CalendarPicker calendarPicker = moonPhaseActivity.moonPhaseState;
                calendarPicker.getClass();
                // Setup errors are only printed. The cache below is still filled and marked ready
                // even if listener or grid setup fails.
                try {
                    ((ImageView) calendarViews.g).setOnClickListener(new ViewClickHandler(calendarViews, 24));
                    PickerClickListener pickerClickListener =
                            new PickerClickListener(calendarPicker, calendarViews, 0);
                    ((TextView) calendarViews.d_3).setOnClickListener(pickerClickListener);
                    PickerClickListener pickerClickListener2 =
                            new PickerClickListener(calendarPicker, calendarViews, 1);
                    ((TextView) calendarViews.o).setOnClickListener(pickerClickListener2);
                    calendarPicker.buildTimestamps();
                    calendarPicker.setupMonthGrid(calendarViews);
                } catch (Throwable error) {
                    error.printStackTrace();
                }
                PreloadCache cache = CacheHolder.instance;
                cache.first = PreloadCache.create(moonPhaseActivity);
                cache.second = PreloadCache.create(moonPhaseActivity);
                cache.third = PreloadCache.create(moonPhaseActivity);
                cache.fourth = PreloadCache.create(moonPhaseActivity);
                cache.fifth = PreloadCache.create(moonPhaseActivity);
                // ready is set only after all five slots are assigned.
                cache.ready = true;
                return;
            default:
                long moonLastTime = moonPhaseActivity.binding.moonPhaseLayout.getMoonLastTime();
                // 86400000 ms is one day.
                moonPhaseActivity.binding.moonPhaseLayout.setMoonTime(86400000 + moonLastTime, true, true);
                MoonPhaseLayout moonPhaseLayout = moonPhaseActivity.binding.moonPhaseLayout;
                MoonCalculator moonCalculator = moonPhaseActivity.moonCalculator;
                moonCalculator.getClass();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(moonLastTime);
                // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the search starts at 00:01 on
                // moonLastTime's date, with seconds and milliseconds kept.
                calendar.set(11, 0);
                calendar.set(12, 1);
                long timeInMillis = calendar.getTimeInMillis();
                // Step day by day, up to 31 days, until the phase type is 1
                for (int day = 1; day < 32; day++) {
                    // Tries days 1 through 31 after that date. For example, if the next day is
                    // lunar day 1 the loop stops on its first pass; if none is, the result is 31
                    // days ahead.
                    timeInMillis += 86400000;
                    if (moonCalculator.engine.getLunarDay(timeInMillis, null) == 1) {
                        break;
                    }
                }
                // Replaces the one-day step made above.
                moonPhaseLayout.setMoonTime(timeInMillis, true, true);
                return;
        }
    }
}
