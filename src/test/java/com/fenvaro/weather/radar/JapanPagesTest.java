/*
 * Drives the Japan information pages from the home cards of a city added as Tokyo: each test
 * builds a card with the TokyoCards helpers, taps it or one of its rows, takes the activity that
 * opens and checks what the page lists, loads and shows. The report and volcano tests share
 * tapRow, fillsUnderTitle and backToListThenHome, which lay out a list, check where the content
 * sits and walk back from the details to the list and then out of the page. newUser resets the
 * last fetch time and the Japan store before every test, and close ends the activities afterwards.
 * The last test points the weather server at an address with no listener to follow the failure
 * paths.
 */
package com.fenvaro.weather.radar;

import static com.fenvaro.weather.home.FirstRunTest.shown;
import static com.fenvaro.weather.radar.TokyoCards.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportCard;
import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportPage;
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;
import com.fenvaro.jpweatherinfo.typhoon.view.JapanTyphoon;
import com.fenvaro.jpweatherinfo.videoreport.CaltaRaView;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity;
import com.fenvaro.weather.ui.activity.CountryCaltaRaActivity;
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;
import com.fenvaro.weather.ui.activity.RadarWeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.time.ZonedDateTime;
import java.util.List;

import ads.AdLauncher;
import alvavio.JpMapWebView;
import app.binding.AlvaVioReportBinding;
import app.binding.JpOtherWeatherBinding;
import app.binding.RadarCardBinding;
import app.binding.TyphoonBinding;
import app.binding.VolcanoBinding;
import app.caltara.CountryVideoUrls;
import app.handler.HandlerHolder;
import fenvaro.lib.weather.weather_data.City;
import standin.weather.JapanRoutes;
import standin.weather.WeatherStandIn;

/**
 * Each Japan information page opens from its home card for Tokyo, its list comes from the
 * stand-in's JMA feeds and a tap opens the item; the country video page; feeds that fail take the code's path.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JapanPagesTest {
    private AppCompatActivity host;
    private City tokyo;

    @Before
    public void newUser() throws Exception {
        // lastFetchTime is static, so zeroing it stops an earlier test's fetch from holding back
        // this one.
        HandlerHolder.lastFetchTime = 0;
        // commit rather than apply, so the store is already empty when the city and host are made.
        jpStore().edit().clear().commit();
        tokyo = addCity("Tokyo");
        host = host();
    }

    @After
    public void close() {
        closeAll();
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_list);
    }

    static void tapRow(RecyclerView list, int row) {
        idle(1);
        // The list is measured and laid out by hand, 1080 wide and at most 1920 tall, because
        // findViewHolderForAdapterPosition only finds holders for rows that have been laid out;
        // without this the lookup returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** A Japan page's title bar is at the top and its content fills the rest of the screen under it. */
    static void fillsUnderTitle(AlvaVioInfoActivity info, View content) {
        // getLocationInWindow writes x then y into at; only the y, at[1], is used.
        int[] at = new int[2];
        content.getLocationInWindow(at);
        // Two pairs in one assertion: the content's top must equal the title bar's bottom, and its
        // bottom must equal the window height. For example, a title ending at 168 in a 1920-tall
        // window needs content starting at 168 and 1752 tall.
        assertEquals(List.of(info.binding.titleView.getBottom(), info.getWindow().getDecorView().getHeight()),
                List.of(at[1], at[1] + content.getHeight()));
    }

    @Test
    public void reportListFromItsCardThenARelease() throws Exception {
        CpAlvaVioReportCard card = ((AlvaVioReportBinding) card(host, tokyo, 51).binding).weatherReportCard;
        // The adapter is set only after the feed arrives, so a null adapter means the list is
        // still loading.
        waitFor("the card's releases", () -> list(card).getAdapter() != null);
        // Taken in WeatherStandIn.ZONE so that the expected title and path use the same day as the
        // releases the server dates.
        ZonedDateTime today = ZonedDateTime.now(WeatherStandIn.ZONE);
        assertEquals(3, list(card).getAdapter().getItemCount()); // the card shows the latest three
        tapRow(list(card), 0);
        AlvaVioInfoActivity info = next(host, AlvaVioInfoActivity.class);
        CpAlvaVioReportPage page = find(info.getWindow().getDecorView(), CpAlvaVioReportPage.class);
        waitFor("the page's releases", () -> list(page).getAdapter() != null);
        assertEquals(5, list(page).getAdapter().getItemCount()); // the stand-in's five releases, not the menu row
        assertFalse(com.fenvaro.weather.home.FirstRunTest.wordless(page).contains("tv_data_come_from"));
        fillsUnderTitle(info, page);
        // The details stay hidden until a row is tapped.
        assertEquals(View.GONE, page.binding.detailLayout.getVisibility());
        tapRow(list(page), 0);
        assertTrue(shown(page).contains(JapanRoutes.pressTitle(today)));
        // The release opens in the page's own WebView, at the site's host plus the path
        // JapanRoutes builds for today.
        assertEquals("https://www.jma.go.jp" + JapanRoutes.pressPath(today), shadowOf(page.webView).getLastLoadedUrl());
        idle(1);
        fillsUnderTitle(info, page.binding.detailLayout); // the release covers the list
        picture(info, "report");
        backToListThenHome(info, page.binding.detailLayout, list(page));
    }

    /** Back from a page's details shows its list again; back from the list leaves the page. */
    static void backToListThenHome(AlvaVioInfoActivity info, View details, RecyclerView list) {
        // The first back is taken by the page to hide its details; only the second reaches the
        // activity and finishes it.
        info.getOnBackPressedDispatcher().onBackPressed();
        idle(1);
        // isShown is true only when the list and every one of its ancestors are visible.
        assertEquals(List.of(View.GONE, true), List.of(details.getVisibility(), list.isShown()));
        assertFalse(info.isFinishing());
        info.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(info.isFinishing());
    }

    @Test
    public void volcanoListFromItsCardThenAReport() throws Exception {
        CpJpVolcanoEarthQuakeInfoCard card = ((VolcanoBinding) card(host, tokyo, 50).binding).card;
        waitFor("the card's reports", () -> list(card).getAdapter() != null);
        tapRow(list(card), 0);
        AlvaVioInfoActivity info = next(host, AlvaVioInfoActivity.class);
        CpJpVolcanoEarthQuakeInfoPage page = find(info.getWindow().getDecorView(), CpJpVolcanoEarthQuakeInfoPage.class);
        waitFor("the page's reports", () -> list(page).getAdapter() != null);
        // the feed's four entries less the one of a kind the code does not show
        assertEquals(3, list(page).getAdapter().getItemCount());
        fillsUnderTitle(info, list(page));
        tapRow(list(page), 0);
        // The report's text arrives after the tap, so its heading is polled for before the body is
        // checked.
        waitFor("the report", () -> shown(page).contains("桜島 噴火警報・予報"));
        assertTrue(shown(page).contains("桜島では、噴火が発生しています。"));
        picture(info, "volcano");
        backToListThenHome(info, (View) page.binding.g, list(page));
    }

    @Test
    public void typhoonPageFromItsCard() throws Exception {
        ((TyphoonBinding) card(host, tokyo, 52).binding).card.performClick();
        AlvaVioInfoActivity info = next(host, AlvaVioInfoActivity.class);
        JapanTyphoon map = find(info.getWindow().getDecorView(), JapanTyphoon.class);
        // Robolectric's shadow records the last URL passed to the WebView, so the map is checked
        // without rendering it.
        String url = shadowOf(map).getLastLoadedUrl();
        System.out.println("typhoon page loads " + url);
        // The URL also serves as the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.startsWith("https://www.jma.go.jp/bosai/map.html#") && url.contains("contents=typhoon"));
        fillsUnderTitle(info, (View) map.getParent()); // the frame that holds the map
        picture(info, "typhoon");
    }

    @Test
    public void otherWeatherPageFromItsCard() throws Exception {
        ((ImageView) ((JpOtherWeatherBinding) card(host, tokyo, 53).binding).header.f).performClick();
        AlvaVioInfoActivity info = next(host, AlvaVioInfoActivity.class);
        WebView map = find(info.getWindow().getDecorView(), JpMapWebView.class);
        String url = shadowOf(map).getLastLoadedUrl();
        System.out.println("other weather page loads " + url);
        assertTrue(url, url.startsWith("https://www.jma.go.jp/bosai/"));
        fillsUnderTitle(info, (View) map.getParent()); // the frame that holds the map
        picture(info, "other");
    }

    @Test
    public void otherWeatherPictureButtonOpensItsMapForTheCity() throws Exception {
        // the card below another one on home: the page takes the city's index, not the card's place
        View card = ((JpOtherWeatherBinding) card(host, tokyo, 99, 53).binding).otherWeatherCard;
        card.findViewById(R.id.iv_himawari).performClick();
        AlvaVioInfoActivity info = next(host, AlvaVioInfoActivity.class);
        assertFalse(info.isFinishing());
        String url = shadowOf(find(info.getWindow().getDecorView(), JpMapWebView.class)).getLastLoadedUrl();
        // The expected address is built from tokyo's own coordinates, so it proves that the city's
        // index reached the page even with another card above it.
        assertEquals("https://www.jma.go.jp/bosai/map.html#4/" + tokyo.cityData.latitude + "/" + tokyo.cityData.longitude
                + "/&elem=ir&contents=himawari", url);
    }

    /** The other-weather card's buttons and the 10-day card's "more" have room, the titles and the radar's
     *  retry their words; the 10-day "more" opens the daily detail. */
    @Test
    public void homeCardButtonsHaveRoomAndLabelsWords() throws Exception {
        // Both helpers return lists of names; an empty list means no offending view was found.
        assertEquals(List.of(), FirstRunTest.untouchable(card(host, tokyo, 53).itemView));
        assertEquals(List.of(), FirstRunTest.wordless(card(host, tokyo, 6).itemView));
        // Only the radar's retry label is checked here, so other entries from wordless do not fail
        // this line.
        assertFalse(FirstRunTest.wordless(card(host, tokyo, 8).itemView).contains("base_radar_map_tv_failed"));
        View tenDays = card(host, tokyo, 4).itemView;
        assertEquals(List.of(), FirstRunTest.untouchable(tenDays));
        assertEquals(List.of(), FirstRunTest.wordless(tenDays));
        tenDays.findViewById(R.id.iv_more).performClick();
        idle(1);
        // getNextStartedActivity returns the intent the host started; only the class name of its
        // component is compared.
        assertEquals(EveryDayWeatherDetail2Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countryVideoPageLoadsTheCountrysChannel() throws Exception {
        // the overview card's video button, for a country the code has a channel for
        Intent video = new Intent(host, CountryCaltaRaActivity.class).putExtra("key_country_id", "GB");
        // The intent goes through AdLauncher.startIntentWithAd rather than startActivity, and next
        // then picks up the activity it opens.
        AdLauncher.startIntentWithAd(host, video);
        CountryCaltaRaActivity page = next(host, CountryCaltaRaActivity.class);
        assertFalse(page.isFinishing());
        CaltaRaView view = find(page.getWindow().getDecorView(), CaltaRaView.class);
        assertNotNull(view);
        // The expected URL comes from CountryVideoUrls.countryChannels itself, so the test does
        // not fix the address.
        assertEquals(CountryVideoUrls.countryChannels.findChannelUrl("GB"), shadowOf(view).getLastLoadedUrl());
        picture(page, "video");
        // Tokyo's country has none: its page loads nothing
        assertNull(CountryVideoUrls.countryChannels.findChannelUrl(tokyo.cityData.countryCode));
    }

    @Test
    public void feedsThatFailKeepTheCodesPath() throws Exception {
        // The current address is saved so that finally can restore it for later tests in the same
        // process.
        String server = WeatherStandIn.shared().url();
        System.setProperty("weather.server", "http://127.0.0.1:9"); // nothing answers there
        try {
            CpAlvaVioReportCard card = ((AlvaVioReportBinding) card(host, tokyo, 51).binding).weatherReportCard;
            // A lastUpdateTime of -1 marks the card's failed load, so it is polled for until the
            // failure lands.
            waitFor("the failure", () -> card.lastUpdateTime == -1L);
            assertNull(list(card).getAdapter()); // no list, nothing stored
            assertNull(jpStore().getString("weather_release_jp_data", null));
            assertTrue(card.parser.lastRefreshTime > 0); // the next try waits 30 s

            // the radar's storm lookup fails: no button; the empty cache is stamped so a retry waits
            ((RadarCardBinding) card(host, tokyo, 8).binding).icon.performClick();
            RadarWeatherActivity radar = next(host, RadarWeatherActivity.class);
            // The stored time turns positive even though the lookup failed; that stamp is what
            // makes a retry wait.
            waitFor("the stamp", () -> jpStore().getLong("library_parse_typhoon_source_time", 0L) > 0);
            idle(1);
            // After idling, the title bar's end view stays hidden because no storm was found.
            assertEquals(View.GONE, radar.binding.titleBar.getEndView().getVisibility());
            assertNull(jpStore().getString("library_parse_typhoon_source_data", null));
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests pointed at
            // the dead address.
            System.setProperty("weather.server", server);
        }
    }
}
