/*
 * Runs the Tokyo first run, scrolls home's first city page to the sun & moon card, and taps its
 * link to open SunInfoActivity. The page's shown text is then matched against sunrise and sunset
 * recomputed by SunState for the page's own coordinates, zone and time. A date 91 days later is
 * then picked, and the test checks that the times change. Setup points the weather.server property
 * at WeatherStandIn.shared() before resetting process statics; teardown closes the opened screens
 * and clears the property.
 */
package com.fenvaro.weather.detail;

import static com.fenvaro.weather.home.FirstRunTest.idle;
import static com.fenvaro.weather.home.FirstRunTest.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

import app.binding.SunriseBinding;
import app.sun.SunState;
import app.util.WeatherUtils;
import app.weather.detail.SunMoonCard;
import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import standin.weather.WeatherStandIn;

/** The sun page as a new user in Tokyo opens it: the link of home's sun & moon card. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class SunPageTest {

    @Before
    public void newProcess() throws Exception {
        // Set before the first run starts, so loads made during this test go to that URL.
        System.setProperty("weather.server", WeatherStandIn.shared().url());
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        // closeScreens works on the static OPENED list, so a fresh instance closes what the
        // FirstRunTest helpers opened in this test.
        new FirstRunTest().closeScreens();
        System.clearProperty("weather.server");
    }

    /** The page shows the day's sunrise, sunset and path; another date picked shows that date's. */
    @Test
    public void sunAndMoonCardOpensTheSunTimesOfAChosenDate() throws Exception {
        MainActivity home = FirstRunTest.homeInTokyo();
        // The fragment tagged "f0" is home's first city page.
        RecyclerView cards = home.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv_list);
        // A one-element array lets the lambda below store the card, since a lambda can only
        // capture effectively final locals.
        SunMoonCard[] card = new SunMoonCard[1];
        // Polls for up to 60 seconds, idling the main looper between tries, until sunCard finds
        // the card.
        assertTrue(waitUntil(() -> (card[0] = sunCard(cards)) != null, 60));
        ((SunriseBinding) card[0].binding).actionText.performClick();
        // next asserts that the tap started SunInfoActivity, then opens it.
        SunInfoActivity page = FirstRunTest.next(home, SunInfoActivity.class);
        // Today's expected times come from the page's own local time, so they match the day the
        // page chose.
        String today = sunTimes(page, page.cityInfo.localTime);
        assertTrue(FirstRunTest.shown(page.binding.getRoot()), FirstRunTest.shown(page.binding.getRoot()).contains(today));
        // A measured height and at least five points mean the sun's path was laid out, not just
        // the texts.
        assertTrue(page.binding.sunView.trendView.getHeight() > 0 && page.binding.sunView.trendView.points.size() >= 5);

        page.binding.dateText.performClick(); // the date line opens the picker; the user picks a day three months on
        // The calendar is in the city's zone, so the date read back is Tokyo's; for example, a
        // local 10 January becomes 11 April after 91 days in a non-leap year.
        Calendar later = Calendar.getInstance(page.cityInfo.mTimeZone);
        later.setTimeInMillis(page.cityInfo.localTime);
        // Three months on keeps the expected times apart from today's, which the assertFalse below
        // depends on.
        later.add(Calendar.DAY_OF_YEAR, 91);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker()
                .updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        // Lets the picker's date-set callback rebind the page before its text is read.
        idle(1);
        String shown = FirstRunTest.shown(page.binding.getRoot());
        assertTrue(shown, shown.contains(sunTimes(page, later.getTimeInMillis())));
        assertFalse(shown, shown.contains(today));
    }

    /** Home's sun & moon card, scrolled to in the page's card list. */
    static SunMoonCard sunCard(RecyclerView cards) {
        // The adapter is checked on every round; with no adapter or no items the method returns
        // null, and waitUntil tries again.
        for (int i = 0; cards.getAdapter() != null && i < cards.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling lays the position out; findViewHolderForAdapterPosition
            // returns null for positions that are not laid out.
            cards.scrollToPosition(i);
            idle(1);
            if (cards.findViewHolderForAdapterPosition(i) instanceof SunMoonCard) {
                return (SunMoonCard) cards.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    /** "Sunrise t | Sunset t" of the day at the page's place, in the city's time. */
    static String sunTimes(SunInfoActivity page, long time) {
        // The expected values follow the same calculation the page relies on, rather than fixed
        // clock times.
        SunState sun = SunState.calculate(CityInfo.createCityInfo(page.latitude, page.longitude, time, page.cityInfo.mTimeZone));
        java.text.SimpleDateFormat format = WeatherUtils.getHourlyTimeFormat();
        // Without the city's zone, the times would print in the JVM's default zone.
        format.setTimeZone(page.cityInfo.mTimeZone);
        // The " | " joiner is the one FirstRunTest.shown puts after each TextView's text, so the
        // match holds when the sunrise and sunset texts sit in consecutive shown TextViews.
        return page.getString(R.string.lc_sunrise) + " " + format.format(new Date(sun.riseTime)) + " | "
                + page.getString(R.string.lc_sunset) + " " + format.format(new Date(sun.setTime));
    }
}
