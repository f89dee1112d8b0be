package com.fenvaro.weather.radar;

import static com.fenvaro.weather.radar.TokyoCards.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.LocalTyphoonActivity;
import com.fenvaro.weather.ui.activity.RadarWeatherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import app.binding.RadarCardBinding;
import app.handler.HandlerHolder;
import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import fenvaro.lib.weather.weather_data.City;

/**
 * The radar page opens from the home radar card for the current city; its typhoon button is shown
 * when the nearest storm of the WMO feed (the stand-in's) is near the city, and stays hidden where the code does not
 * look (outside latitude 0..40 / its longitudes); the 6 h cache and the 3 h throttle decide whether it fetches.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadarPageTest {
    private AppCompatActivity host;

    @Before
    public void newUser() {
        HandlerHolder.lastFetchTime = 0; // a new process
        jpStore().edit().clear().commit();
        host = host();
    }

    @After
    public void close() {
        closeAll();
    }

    RadarWeatherActivity radarFromCard(City city) {
        ((RadarCardBinding) card(host, city, 8).binding).icon.performClick();
        RadarWeatherActivity page = next(host, RadarWeatherActivity.class);
        assertFalse(page.isFinishing());
        return page;
    }

    static View typhoonButton(RadarWeatherActivity page) {
        return page.binding.titleBar.getEndView();
    }

    @Test
    public void tokyoRadarShowsTheNearbyStormsButton() throws Exception {
        RadarWeatherActivity page = radarFromCard(addCity("Tokyo"));
        // the radar map is built and loads the code's map page for Tokyo; its page script reports the layers
        _RadarWebView radar = find(page.binding.radarContent, _RadarWebView.class);
        assertNotNull(radar);
        WebView web = find(radar, WebView.class);
        String url = radar.currentUrl; // the page; the web view's last load may be the code's layer script after it
        assertNotNull(shadowOf(web).getLastLoadedUrl());
        System.out.println("radar page loads " + url);
        assertTrue(url, url.startsWith("https://www.msn.com/") && url.contains("type=radar&loc="));
        radar.submitLayers(1, "precip", "Precipitation", "url(\"a.png\")", true);
        idle(1);
        assertEquals(1, find(radar, _RadarLayerIndicatorView.class).currentIndex); // precipitation, the 2nd slot
        // the nearest track was fetched (from the stand-in) and is near enough: the typhoon button shows
        waitFor("the typhoon button", () -> typhoonButton(page).getVisibility() == View.VISIBLE);
        assertTrue(jpStore().getString("library_parse_typhoon_source_data", "").contains("KIRA"));
        // the map has its area (a fixed height on home's card, the page under its title bar), the web view
        // fills it, and the title bar's typhoon button has room
        for (_RadarWebView map : new _RadarWebView[] {find(host.getWindow().getDecorView(), _RadarWebView.class), radar}) {
            assertTrue(map.getHeight() > 200);
            assertEquals(map.getHeight(), find(map, WebView.class).getMeasuredHeight());
        }
        assertEquals(java.util.List.of(), FirstRunTest.untouchable(page.getWindow().getDecorView()));
        assertEquals(page.getString(com.fenvaro.weather.R.string.radar_chart),
                ((android.widget.TextView) page.findViewById(com.fenvaro.weather.R.id.bar_title)).getText().toString());
        picture(page, "radar-tokyo");
        typhoonButton(page).performClick();
        LocalTyphoonActivity typhoon = next(page, LocalTyphoonActivity.class);
        WebView map = find(typhoon.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(map).getLastLoadedUrl().contains("contents=typhoon"));
        picture(typhoon, "typhoon-map");
    }

    @Test
    public void sapporoIsOutsideTheTyphoonArea() throws Exception {
        RadarWeatherActivity page = radarFromCard(addCity("Sapporo")); // latitude 43: the code does not look
        Thread.sleep(1000);
        idle(2);
        assertEquals(View.GONE, typhoonButton(page).getVisibility());
        assertEquals(0L, jpStore().getLong("library_parse_typhoon_source_time", 0L)); // nothing was fetched
    }

    @Test
    public void freshCacheShowsTheButtonAndTheThrottleHoldsRefetches() throws Exception {
        City tokyo = addCity("Tokyo");
        // data cached under 6 h ago: the button shows at once, nothing is fetched
        long cached = System.currentTimeMillis() - 5 * 3_600_000L;
        jpStore().edit().putString("library_parse_typhoon_source_data", "[{\"track\":[]}]")
                .putLong("library_parse_typhoon_source_time", cached).commit();
        RadarWeatherActivity page = radarFromCard(tokyo);
        assertEquals(View.VISIBLE, typhoonButton(page).getVisibility());
        assertEquals(cached, jpStore().getLong("library_parse_typhoon_source_time", 0L));
        assertEquals(0L, HandlerHolder.lastFetchTime);

        // older than 6 h, but a fetch ran under 3 h ago (process-wide): no new fetch, no button
        jpStore().edit().putLong("library_parse_typhoon_source_time", cached - 2 * 3_600_000L).commit();
        HandlerHolder.lastFetchTime = System.currentTimeMillis() - 2 * 3_600_000L;
        app.util.ClickDebounce.lastClickTime = 0;
        RadarWeatherActivity again = radarFromCard(tokyo);
        Thread.sleep(1000);
        idle(2);
        assertEquals(View.GONE, typhoonButton(again).getVisibility());
        assertEquals(cached - 2 * 3_600_000L, jpStore().getLong("library_parse_typhoon_source_time", 0L));
    }
}
