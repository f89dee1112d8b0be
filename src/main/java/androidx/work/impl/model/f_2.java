package androidx.work.impl.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.util.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own static helpers, written under the name their callers use.
 */
public final class f_2 {

    /**
     * Opens the system's notification settings of this app.
     */
    public static void w(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(intent);
    }

    /**
     * The time the weather report list was last saved (JP_SP_Manager "weather_release_jp_saveTime"),
     * 0 while none is stored.
     */
    public static long h(Context context) {
        return context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE)
                .getLong("weather_release_jp_saveTime", 0L);
    }

    /**
     * When the volcano/earthquake list was last saved (0 if never), as TaskRunnable case 9 stores it.
     */
    public static long i(Context context) {
        return context.getApplicationContext().getSharedPreferences("JP_SP_Manager", 0).getLong("weather_volcano_jp_savetime", 0L);
    }

    /**
     * The chart points of a row of daily temperatures (EveryDayAbstractAdapter): each point sits in
     * the middle of an item itemWidth wide; the lowest value lies spanFrom above a baseline and the
     * highest spanTo above it, the others in proportion (equal values all lie at spanFrom). The
     * baseline lies height + 30dp below the chart's top, so a point up to 5dp above height keeps its
     * label (15dp above it) inside the chart, which item_every_day_abstract_layout makes 170dp high.
     */
    public static ArrayList e(List values, float itemWidth, float height, float spanFrom, float spanTo) {
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (Object value : values) {
            int v = (Integer) value;
            if (v > max) max = v;
            if (v < min) min = v;
        }
        float range = max - min;
        ArrayList<PointF> points = new ArrayList<>(values.size());
        for (Object value : values) {
            int v = (Integer) value;
            float share = range == 0 ? 0f : (v - min) / range;
            points.add(new PointF(itemWidth / 2f, height + WeatherUtils.dpToPx(30f) - (spanFrom + share * (spanTo - spanFrom))));
        }
        return points;
    }

    /**
     * When the WMO typhoon data was last saved (JP_SP_Manager "library_parse_typhoon_source_time"),
     * 0 if never; TyphoonDataLoader writes it.
     */
    public static long j(Context context) {
        return context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE)
                .getLong("library_parse_typhoon_source_time", 0L);
    }
}
