/*
 * Robolectric tests of MoonPhaseActivity, opened through MoonPhaseActivity.newIntent with Tokyo's
 * coordinates, an instant and the Asia/Tokyo zone. After setup, each test idles the main looper
 * for two seconds so the page can compute its figures, then checks labels, button taps or a drawn
 * picture. check renders the whole window into a bitmap, samples the pixel at the moon view's
 * centre, lays out the info list and flattens each row's texts with texts. Every activity lives in
 * a try-with-resources ActivityController so it is closed after the test.
 */
package com.fenvaro.weather.moon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.Instant;
import java.util.TimeZone;

/**
 * The moon page, opened by the intent the weather detail's moon card builds (MoonPhaseActivity.newIntent), shows
 * the phase and illumination computed for its date: a full moon and a new moon seen from Tokyo, and the moon drawn lit
 * or dark.
 */
@RunWith(AppTestRunner.class)
public class MoonPhaseScreenTest {

    /**
     * NATIVE graphics mode draws real pixels, so the moon's colour can be read back from the
     * bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the moon's picture
    public void fullAndNewMoonDatesShowTheirPhaseAndIllumination() {
        // Both instants are UTC, one at a full moon and one at a new moon; the page shows them in
        // Tokyo time.
        check("2024-01-25T17:54:00Z", R.string.co_moon_phase_full_moon, "100%");
        check("2024-01-11T11:57:00Z", R.string.co_moon_phase_new_moon, "0%");
    }

    /** The page's buttons: "next full moon" turns a new-moon page to the full moon; the back arrow closes the page. */
    @Test
    public void nextFullMoonAndBackButtons() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = MoonPhaseActivity.newIntent(app, 35.68, 139.77, Instant.parse("2024-01-11T11:57:00Z").toEpochMilli(),
                TimeZone.getTimeZone("Asia/Tokyo"));
        try (ActivityController<MoonPhaseActivity> controller = Robolectric.buildActivity(MoonPhaseActivity.class, intent)) {
            MoonPhaseActivity activity = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            activity.findViewById(R.id.iv_next_full_moon).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // the page reads the moon's new day when the moon view draws its next frame
            View page = activity.getWindow().getDecorView();
            // Math.max(1, ...) guards against a zero size, because Bitmap.createBitmap throws on
            // zero width or height and the window here has not been laid out explicitly.
            page.draw(new Canvas(Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()),
                    Bitmap.Config.ARGB_8888)));
            assertEquals(app.getString(R.string.co_moon_phase_full_moon),
                    ((TextView) activity.findViewById(R.id.tv_moon_phase)).getText().toString());
            activity.findViewById(R.id.iv_back).performClick();
            // The back arrow only has to start finishing the activity; isFinishing is true from
            // the moment finish() is called.
            assertTrue(activity.isFinishing());
        }
    }

    /** The title bar's buttons show their images; the day's title opens the calendar, and a tapped day is shown and closes it. */
    @Test
    public void calendarDayShowsThatDay() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = MoonPhaseActivity.newIntent(app, 35.68, 139.77, Instant.parse("2024-01-11T11:57:00Z").toEpochMilli(),
                TimeZone.getTimeZone("Asia/Tokyo"));
        try (ActivityController<MoonPhaseActivity> controller = Robolectric.buildActivity(MoonPhaseActivity.class, intent)) {
            MoonPhaseActivity activity = controller.setup().get();
            // The resource entry name is the assertion message, so a failure names the image
            // without a picture.
            for (int id : new int[] {R.id.iv_back, R.id.iv_menu_more, R.id.ic_reset, R.id.iv_moon_fun_list, R.id.iv_auto_scroll}) {
                assertTrue(app.getResources().getResourceEntryName(id),
                        ((android.widget.ImageView) activity.findViewById(id)).getDrawable() != null);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The date title opens the calendar; its views exist but have not been laid out until
            // the next steps.
            activity.findViewById(R.id.tv_day).performClick();
            View page = activity.getWindow().getDecorView();
            // Measuring and laying out the window at 1080 by 2000 makes the calendar's pager and
            // the month's RecyclerView create their day cells.
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 2000);
            shadowOf(Looper.getMainLooper()).idle();
            // The first child of the pager view is the ViewPager2's internal RecyclerView, and
            // that list's first child is the month page, itself a RecyclerView of day cells.
            RecyclerView month = (RecyclerView) ((RecyclerView) ((ViewGroup) activity.findViewById(R.id.viewpage_date_select))
                    .getChildAt(0)).getChildAt(0);
            // the page starts on the week of 1 January 2024; its 20th cell is the 20th day shown
            View day = month.getChildAt(19);
            // The day number is read before the tap, because the tap closes the calendar.
            String date = ((TextView) day.findViewById(R.id.tv_date)).getText().toString();
            day.performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.div_calendar).getVisibility());
            java.util.Calendar shown = java.util.Calendar.getInstance();
            // getMoonLastTime is in epoch milliseconds; Calendar.getInstance reads it in the
            // default zone to get the day of the month.
            shown.setTimeInMillis(activity.binding.moonPhaseLayout.getMoonLastTime());
            assertEquals(date, String.valueOf(shown.get(java.util.Calendar.DAY_OF_MONTH)));
        }
    }

    private static void check(String date, int phaseName, String illumination) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = MoonPhaseActivity.newIntent(app, 35.68, 139.77, Instant.parse(date).toEpochMilli(),
                TimeZone.getTimeZone("Asia/Tokyo"));
        try (ActivityController<MoonPhaseActivity> controller = Robolectric.buildActivity(MoonPhaseActivity.class, intent)) {
            MoonPhaseActivity activity = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(app.getString(phaseName), ((TextView) activity.findViewById(R.id.tv_moon_phase)).getText().toString());
            // the moon's centre in the page's picture: its lit disc at full moon, the shadow at new moon
            View page = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            page.draw(new Canvas(picture));
            View moon = activity.binding.moonPhaseLayout;
            int[] at = new int[2];
            moon.getLocationInWindow(at);
            // getLocationInWindow gives the view's top-left in window coordinates, which match the
            // bitmap drawn from the decor view. Adding half the width and height gives the disc's
            // centre.
            int centre = picture.getPixel(at[0] + moon.getWidth() / 2, at[1] + moon.getHeight() / 2);
            // A lit pixel has red above 200 and blue above 150. The boolean comparison requires a
            // lit centre for "100%" and an unlit one for any other value.
            assertEquals(illumination.equals("100%"), Color.red(centre) > 200 && Color.blue(centre) > 150);
            RecyclerView list = activity.findViewById(R.id.rv_moon_info);
            // The list is laid out so its rows are bound as child views; before that getChildCount
            // can be 0.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            // The expected text follows texts' spacing, where each TextView's text is followed by
            // a space, so the row reads "<label> 100% ".
            String illuminationRow = app.getString(R.string.co_moon_info_illumination) + " " + illumination + " ";
            StringBuilder shown = new StringBuilder();
            // A newline ends each row, so a match cannot span two rows.
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.append(texts(list.getChildAt(i))).append('\n');
            }
            assertTrue(shown.toString(), shown.toString().contains(illuminationRow));
        }
    }

    /**
     * This walks the views depth-first: a TextView contributes its text and a space, a group joins
     * its children in order, and any other view contributes nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
