/*
 * Robolectric tests that walk the horoscope pages: the detail page, its sign picker and the sign
 * introduction. Each test builds an activity from an intent and then waits with settle, which
 * sleeps in real time so background loads can finish and then advances the main looper by the same
 * span so posted and delayed work runs. Results that arrive later are read by polling helpers that
 * retry a fixed number of times and return whatever is shown at the end. Tests that must reach the
 * horoscope service call online before openDetail. serviceDownShowsRetry changes the
 * weather.server system property and restores it in a finally block.
 */
package com.fenvaro.weather.moon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDate;
import java.time.MonthDay;

import app.constellation.ConstellationHelper;
import app.constellation.ConstellationInfo;
import com.quavitia.lib_kotlin_common.ui.BaseCommonTitleBar;

import quavitia.moon.common_ui.horoscope.introduce.ConstellationIntroduceActivity;
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity;
import quavitia.moon.common_ui.horoscope.main.HoroscopePanelFragment;
import quavitia.moon.common_ui.horoscope.select.ConstellationSelectOrSettingActivity;
import standin.weather.HoroscopeRoutes;
import standin.weather.WeatherStandIn;

/** The horoscope pages, opened by the intents the code uses (com.google.android.material.datepicker.d_2). */
@RunWith(AppTestRunner.class)
public class HoroscopeScreenTest {

    /**
     * The detail page is opened by class name through setClassName, so the intent carries only a
     * component and no extras.
     */
    private static final String DETAIL = "quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity";

    /**
     * Detail → "more" → sign picker → Leo → confirm: the open detail page turns to Leo, a new one opens on Leo, and
     * its five tabs (today, tomorrow, week, month, year) show Leo's texts from the stand-in server.
     */
    @Test
    public void chosenSignShowsOnTheDetailAndPersists() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WeatherStandIn.shared();
        // This runs before the page opens so the page's first load sees a network with the
        // internet capability; without it the pages end on the retry line, as
        // retryReloadsItsPeriodOnceOnline shows.
        online(app);
        ConstellationHoroscopeDetailActivity detail = openDetail(app);
        // "more" has a size a finger can press, and the sign picker's note has its words
        assertFalse(FirstRunTest.untouchable(detail.getWindow().getDecorView()).contains("iv_menu_more"));
        FirstRunTest.underTitle(detail.findViewById(R.id.title_bar), detail.findViewById(R.id.view_pager2));
        detail.findViewById(R.id.iv_menu_more).performClick();
        // Robolectric records the started intent but does not launch it, so the picker is built
        // from this intent at the next step.
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConstellationSelectOrSettingActivity.class.getName(), pick.getComponent().getClassName());

        ConstellationSelectOrSettingActivity select = Robolectric.buildActivity(ConstellationSelectOrSettingActivity.class, pick)
                .setup().get();
        assertTrue(select.findViewById(R.id.tv_no_exclusive_constellation).isShown());
        assertFalse(FirstRunTest.wordless(select.getWindow().getDecorView()).contains("tv_no_exclusive_constellation"));
        assertFalse(FirstRunTest.untouchable(select.getWindow().getDecorView()).contains("iv_back")); // its back button
        RecyclerView grid = select.findViewById(R.id.rv_recycler_view);
        // The grid is measured and laid out at 1080 by 2000 so the RecyclerView binds its rows;
        // before layout findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick(); // Leo, the fifth sign
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String leo = app.getString(R.string.constellation_type_leo);
        // The picker writes the sign asynchronously, so the name is polled for up to 50 × 100 ms,
        // or 5 s.
        assertEquals(leo, nameOnceSettled(detail, leo));
        assertEquals(5, ((ViewPager2) detail.findViewById(R.id.view_pager2)).getAdapter().getItemCount());
        // A second detail page opened after the choice can only show Leo by reading the stored
        // sign, which is what proves the choice persisted.
        ConstellationHoroscopeDetailActivity again = openDetail(app);
        assertEquals(leo, nameOnceSettled(again, leo));

        // each tab shows Leo's text of its period from the stand-in horoscope service
        LocalDate today = LocalDate.now();
        // Each row is the route's period and date key, in tab order. The ISO date yyyy-MM-dd is
        // used whole for the day and the week, cut by substring(0, 7) to yyyy-MM for the month,
        // and reduced to the bare year for the year.
        String[][] periods = {{"day", today.toString()}, {"day", today.plusDays(1).toString()}, {"week", today.toString()},
                {"month", today.toString().substring(0, 7)}, {"year", String.valueOf(today.getYear())}};
        ViewPager2 pager = again.findViewById(R.id.view_pager2);
        for (int tab = 0; tab < periods.length; tab++) {
            // Passing false skips the smooth scroll, so the tab's page is created without waiting
            // for an animation.
            pager.setCurrentItem(tab, false);
            String expected = HoroscopeRoutes.text("leo", periods[tab][0], periods[tab][1], "emotions");
            // KEY_DATA_TYPE counts periods from 1, so tab 0 is data type 1 (today) and tab 1 is
            // type 2 (tomorrow), the same type the retry test reads with page(detail, 2).
            assertEquals(expected, emotionsOnceLoaded(again, tab + 1, expected));
        }
    }

    /** The emotions text of the period page (KEY_DATA_TYPE) once its load has reached it. */
    private static String emotionsOnceLoaded(ConstellationHoroscopeDetailActivity detail, int dataType, String expected)
            throws InterruptedException {
        // The value stays null until a matching page has a view. A null return then makes the
        // caller's assertEquals report the expected text.
        String shown = null;
        // The loop stops once the expected text shows, or after 100 × 100 ms, 10 s in all.
        for (int i = 0; i < 100 && !expected.equals(shown); i++) {
            settle(Duration.ofMillis(100));
            for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
                // ViewPager2 can hold fragments whose view is not yet created, and those are
                // skipped. Arguments are compared rather than positions because the fragment
                // manager's list order is not tab order.
                if (page instanceof HoroscopePanelFragment && page.getView() != null
                        && page.requireArguments().getInt(HoroscopePanelFragment.KEY_DATA_TYPE) == dataType) {
                    shown = ((TextView) page.getView().findViewById(R.id.include_emotions)
                            .findViewById(R.id.tv_item_content)).getText().toString();
                }
            }
        }
        return shown;
    }

    /** The sign picker's "calculate your constellation" link opens the introduction of today's sign: its name and analysis. */
    @Test
    public void calculateLinkOpensTodaysSign() throws Exception {
        // No online call and no WeatherStandIn here: the checks read only string resources and the
        // extras of the started intent.
        Context app = RuntimeEnvironment.getApplication();
        ConstellationHoroscopeDetailActivity detail = openDetail(app);
        detail.findViewById(R.id.iv_menu_more).performClick();
        ConstellationSelectOrSettingActivity select = Robolectric.buildActivity(ConstellationSelectOrSettingActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.tv_calculate_your_constellation).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        ConstellationIntroduceActivity intro = Robolectric.buildActivity(ConstellationIntroduceActivity.class, intent).setup().get();
        settle(Duration.ofSeconds(1));
        // The list must be initialised before it is indexed below.
        ConstellationHelper.initConstellations();
        // The type extra counts signs from 1, so it is shifted to a 0-based index. A missing extra
        // gives -1, hence index -2, which throws.
        ConstellationInfo sign = ConstellationHelper.constellations.get(intent.getIntExtra("type", -1) - 1);
        MonthDay today = MonthDay.now();
        MonthDay start = MonthDay.of(sign.startMonth, sign.startDayInMonth);
        MonthDay end = MonthDay.of(sign.endMonth, sign.endDayInMonth);
        // When the start comes before the end, today must lie in the range, both ends included. A
        // range running from late in the year into the next one has its start after its end, so
        // today matches when it is on or after the start or on or before the end.
        assertTrue(sign.toString(), start.isBefore(end) ? !today.isBefore(start) && !today.isAfter(end)
                : !today.isBefore(start) || !today.isAfter(end));
        assertEquals(app.getString(sign.nameResId), ((BaseCommonTitleBar) intro.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        FirstRunTest.underTitle(intro.findViewById(R.id.title_bar), intro.findViewById(R.id.fragment_layout));
        assertEquals(app.getString(sign.personalityRes),
                ((TextView) intro.findViewById(R.id.tv_character_analysis_detail)).getText().toString());
        // each part reads as a sentence, not as its string's name ("Leo personality")
        for (int part : new int[]{R.id.tv_character_analysis_detail, R.id.tv_work_and_social_detail, R.id.tv_warn_detail}) {
            String text = ((TextView) intro.findViewById(part)).getText().toString();
            // A resource that holds only its own name fails both checks: it has no final full stop
            // and it opens with the sign's name.
            assertTrue(text, text.endsWith(".") && !text.startsWith(app.getString(sign.nameResId)));
        }
    }

    /** Offline the pages show the retry line; back online, Tomorrow's retry loads Tomorrow. */
    @Test
    public void retryReloadsItsPeriodOnceOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WeatherStandIn.shared();
        // online is not called, so the page loads on a network without the internet capability and
        // the period pages show the retry line.
        ConstellationHoroscopeDetailActivity detail = openDetail(app);
        settle(Duration.ofSeconds(2)); // the pages are made again once the stored sign has come
        // Data type 2 is tomorrow. requireView at the next step throws if page returned null or
        // the view is not yet created.
        Fragment tomorrow = page(detail, 2);
        TextView retry = tomorrow.requireView().findViewById(R.id.tv_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(app.getString(R.string.w_common_retry), retry.getText().toString());
        // The network turns online only after the retry line has been checked, so the click is the
        // load that can succeed.
        online(app);
        retry.performClick();
        // The sign is read from the fragment's own arguments because the stored sign is not fixed
        // by this test; it is then mapped to the name the routes use.
        String sign = ConstellationHelper.getConstellationName(tomorrow.requireArguments().getInt(HoroscopePanelFragment.KEY_CONSTELLATION_TYPE));
        String expected = HoroscopeRoutes.text(sign, "day", LocalDate.now().plusDays(1).toString(), "emotions");
        assertEquals(expected, emotionsOnceLoaded(detail, 2, expected));
    }

    /**
     * This returns the first fragment with this data type, with or without a view, or null when
     * none exists.
     */
    private static Fragment page(ConstellationHoroscopeDetailActivity detail, int dataType) {
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof HoroscopePanelFragment && page.requireArguments().getInt(HoroscopePanelFragment.KEY_DATA_TYPE) == dataType) {
                return page;
            }
        }
        return null;
    }

    /** Online, but the horoscope service can't be reached: the period's page ends on the code's retry line. */
    @Test
    public void serviceDownShowsRetry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        online(app);
        // the stand-in servers' setting (stubs/server) names a port where nothing listens
        String server = System.getProperty("weather.server");
        // Port 0 takes a free port. Closing the socket at the end of the try leaves nothing
        // listening there, so requests to that port fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("weather.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            ConstellationHoroscopeDetailActivity detail = openDetail(app);
            View retry = detail.findViewById(R.id.tv_retry);
            // This polls for up to 100 × 100 ms (10 s) until the failed load makes the retry line
            // visible.
            for (int i = 0; i < 100 && retry.getVisibility() != View.VISIBLE; i++) {
                settle(Duration.ofMillis(100));
            }
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.div_content).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());
        } finally {
            // The previous value is restored, or the key is cleared because System.setProperty
            // throws on a null value.
            if (server == null) {
                System.clearProperty("weather.server");
            } else {
                System.setProperty("weather.server", server);
            }
        }
    }

    /** The device is online: Robolectric's default network lacks the internet capability that HoroscopeViewModel asks for. */
    static void online(Context app) {
        // Capabilities carrying NET_CAPABILITY_INTERNET are attached to the current active network
        // in place of the default ones.
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * setup drives the activity through create, start and resume, and the following one-second
     * settle lets its first load run.
     */
    private static ConstellationHoroscopeDetailActivity openDetail(Context app) throws InterruptedException {
        ConstellationHoroscopeDetailActivity detail = Robolectric.buildActivity(ConstellationHoroscopeDetailActivity.class,
                new Intent().setClassName(app, DETAIL)).setup().get();
        settle(Duration.ofSeconds(1));
        return detail;
    }

    /** The name shown once the sign stored in the data store has reached the page (the store writes on its own thread). */
    private static String nameOnceSettled(ConstellationHoroscopeDetailActivity detail, String expected) throws InterruptedException {
        // contentEquals is used because getText returns a CharSequence. The name is polled for up
        // to 50 × 100 ms, and the last text shown is returned either way.
        TextView name = detail.findViewById(R.id.tv_constellation_name);
        for (int i = 0; i < 50 && !expected.contentEquals(name.getText()); i++) {
            settle(Duration.ofMillis(100));
        }
        return name.getText().toString();
    }

    /**
     * The sleep gives other threads real time to work. idleFor then moves the main looper's clock
     * forward by the same span, so delayed posts due within it run.
     */
    private static void settle(Duration time) throws InterruptedException {
        Thread.sleep(time.toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
