package com.fenvaro.weather.moon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.Instant;
import java.util.TimeZone;

/** The moon page, opened as the weather detail's moon card opens it, shows the phase computed for its date. */
@RunWith(AppTestRunner.class)
public class MoonPhaseScreenTest {

    @Test
    public void fullMoonDateShowsFullMoonAndItsIllumination() {
        Context app = RuntimeEnvironment.getApplication();
        // full moon of 2024-01-25 17:54 UTC, seen from Tokyo
        long time = Instant.parse("2024-01-25T17:54:00Z").toEpochMilli();
        Intent intent = MoonPhaseActivity.newIntent(app, 35.68, 139.77, time, TimeZone.getTimeZone("Asia/Tokyo"));
        try (ActivityController<MoonPhaseActivity> controller = Robolectric.buildActivity(MoonPhaseActivity.class, intent)) {
            MoonPhaseActivity activity = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            TextView phase = activity.findViewById(R.id.tv_moon_phase);
            assertEquals(app.getString(R.string.co_moon_phase_full_moon), phase.getText().toString());
            RecyclerView list = activity.findViewById(R.id.rv_moon_info);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.append(texts(list.getChildAt(i))).append('\n');
            }
            System.out.println(shown);
            // age 14.6 days of 29.53: (1 - cos(2 pi age / month)) / 2 = 100%
            assertEquals(true, shown.toString().contains("100%"));
        }
    }

    private static String texts(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
