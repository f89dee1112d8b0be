package com.fenvaro.weather.cities;

import static com.fenvaro.weather.cities.Cities.row;
import static com.fenvaro.weather.cities.Cities.search;
import static com.fenvaro.weather.cities.Cities.tap;
import static com.fenvaro.weather.cities.Cities.withKey;
import static com.fenvaro.weather.home.FirstRunTest.homeInTokyo;
import static com.fenvaro.weather.home.FirstRunTest.homeWithoutLocation;
import static com.fenvaro.weather.home.FirstRunTest.idle;
import static com.fenvaro.weather.home.FirstRunTest.next;
import static com.fenvaro.weather.home.FirstRunTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.common.component.activity.SelectCityFromGoogleMapActivity;
import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;
import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.JapanCitySelectActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SearchCityActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import geocode.ReverseGeocodeTask;
import standin.weather.WeatherStandIn;

/** Adding cities: the search screen and the Japan picker. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class SearchCityTest {

    @Before
    public void newProcess() throws Exception {
        System.setProperty("weather.server", WeatherStandIn.shared().url());
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        // closeScreens is an instance method, so a throwaway FirstRunTest instance runs it.
        new FirstRunTest().closeScreens();
    }

    /** Home → city manager → search "Osaka" → its row: it is added and home has its page. */
    @Test
    public void searchOsakaPickItHomeShowsIt() throws Exception {
        MainActivity home = homeInTokyo();
        tap(home, R.id.iv_goto_manage_city);
        CityListManagerActivity manager = next(home, CityListManagerActivity.class);
        SearchCityActivity search = search(manager);

        EditText input = search.findViewById(R.id.et_input_search);
        input.setText("Osaka");
        // Sending the search action runs the search as the keyboard's search key would; only
        // setting the text is not relied on.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_list);
        // waitUntil polls until the condition holds or the time limit runs out, and returns
        // whether it held; the assert fails on a timeout.
        assertTrue(waitUntil(() -> row(results, "Osaka") != null, 30));
        tap(row(results, "Osaka"));
        // The search screen finishes itself once the picked city has been added, so its finishing
        // marks the end of the add.
        assertTrue(waitUntil(search::isFinishing, 60));

        assertNotNull(withKey("208971"));
        // Tokyo, the home city, plus Osaka make two.
        assertEquals(2, WeatherDataManager.getCityCount());
        RecyclerView managed = manager.findViewById(R.id.rv_list);
        // The manager's list must catch up with the stored list before going back, or home may
        // rebuild with the old count.
        assertTrue(waitUntil(() -> managed.getAdapter().getItemCount() == 2, 10));
        manager.onBackPressed();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        assertTrue(waitUntil(() -> pager.getAdapter().getItemCount() == 2, 10));
        // Page 0 is Tokyo, so the added Osaka is page 1; false skips the scroll animation.
        pager.setCurrentItem(1, false);
        // Lets the new page bind its views before the title's city name is read.
        idle(1);
        assertEquals(withKey("208971").cityData.displayName,
                ((TextView) home.findViewById(R.id.tv_city_name)).getText().toString());
    }

    /** On a Japanese phone the search screen links the picker: region → prefecture → city adds it. */
    @Test
    @Config(qualifiers = "ja")
    public void japanPickerAddsTheCity() throws Exception {
        MainActivity home = homeWithoutLocation();
        SearchCityActivity search = search(next(home, CityListManagerActivity.class));
        TextView link = search.findViewById(R.id.tv_top_city);
        assertTrue(link.isShown());
        FirstRunTest.underTitle(search.findViewById(R.id.include_title), link); // the link ends on the screen, under the list
        assertEquals(search.getString(R.string.lc_custom_japan_city_select_title), link.getText().toString());
        tap(search, R.id.tv_top_city);
        JapanCitySelectActivity picker = next(search, JapanCitySelectActivity.class);
        RecyclerView rows = ((JpCityListSelectView) picker.findViewById(R.id.jp_city_select_view)).recyclerView;
        FirstRunTest.underTitle(picker.findViewById(R.id.title_bar), picker.findViewById(R.id.jp_city_select_view));
        // Each tap loads the next level's rows, so each name is waited for before it is tapped:
        // region, then prefecture, then city.
        for (String name : new String[] {"近畿", "京都府", "京都市"}) {
            assertTrue(name, waitUntil(() -> row(rows, name) != null, 30));
            tap(row(rows, name));
        }
        assertTrue(waitUntil(picker::isFinishing, 60));
        // Home had no city, so the picked one is the only one stored.
        assertEquals(1, WeatherDataManager.getCityCount());
        assertEquals("京都市", withKey("224436").cityData.displayName);
    }

    /** The search screen's map button opens the map picker; with no Play services here its map stays empty. */
    @Test
    public void mapPickerOpensWithoutPlayServices() throws Exception {
        SearchCityActivity search = search(next(homeWithoutLocation(), CityListManagerActivity.class));
        // the map button has a size a finger can press; the picker's style switch too, and its add button says so
        assertFalse(FirstRunTest.untouchable(search.getWindow().getDecorView()).contains("iv_cancel"));
        assertFalse(FirstRunTest.untouchable(search.getWindow().getDecorView()).contains("iv_back")); // its back button too
        tap(search, R.id.iv_cancel);
        SelectCityFromGoogleMapActivity picker = next(search, SelectCityFromGoogleMapActivity.class);
        idle(2);
        assertTrue(picker.findViewById(R.id.location_map).isShown());
        // The picker stays open even though the map cannot use Play services.
        assertTrue(!picker.isFinishing());
        View decor = picker.getWindow().getDecorView();
        assertFalse(FirstRunTest.untouchable(decor).contains("iv_change_style"));
        assertFalse(FirstRunTest.wordless(decor).contains("btn_add_city"));
        tap(picker, R.id.iv_change_style); // the address shows its parts the other way round (1 by default)
        // Default 1 is what an untapped switch gives; one tap stores 0.
        assertEquals(0, app.util.WeatherUtils.getCachedInt(picker, 1, "KEY_SHOW_TYPE"));
        // a place under the pin (the map's tap needs Play services) → Add city: the name dialog shows
        // its title, the name and Cancel and OK in words, in that order; OK adds the city under the name typed
        CityLocationMapView map = picker.findViewById(R.id.location_map);
        // Runs the reverse geocode at once on the test thread with the device's coordinates and
        // the map's requestCounter, putting a place under the pin without a map tap.
        new ReverseGeocodeTask(map, new LatLng(TokyoDevice.LATITUDE, TokyoDevice.LONGITUDE), map.requestCounter).run();
        tap(picker, R.id.btn_add_city);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View title = dialog.findViewById(R.id.tv_title_tips);
        EditText name = dialog.findViewById(R.id.tv_city_name);
        TextView cancel = dialog.findViewById(R.id.btn_cancel);
        TextView ok = dialog.findViewById(R.id.btn_ok);
        // The visible texts in the dialog, each followed by " | ": title, the geocoded place name,
        // then the two buttons.
        assertEquals("Add city | 新宿区 | Cancel | OK | ", FirstRunTest.shown(dialog.getWindow().getDecorView()));
        // Title above the name field, the name field above Cancel, and Cancel left of OK.
        assertTrue(title.getBottom() <= name.getTop() && name.getBottom() <= cancel.getTop() && cancel.getRight() <= ok.getLeft());
        name.setText("Shinjuku");
        tap(ok);
        assertTrue(waitUntil(picker::isFinishing, 60));
        assertEquals(1, WeatherDataManager.getCityCount());
        // The name typed into the dialog replaces the geocoded one.
        assertEquals("Shinjuku", WeatherDataManager.copyCityList().get(0).cityData.displayName);
    }

    /** A search that finds nothing says so in words. */
    @Test
    public void searchThatFindsNothingSaysSo() throws Exception {
        SearchCityActivity search = search(next(homeWithoutLocation(), CityListManagerActivity.class));
        EditText input = search.findViewById(R.id.et_input_search);
        input.setText("Zzyzx");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView none = search.findViewById(R.id.tv_no_found);
        assertTrue(waitUntil(none::isShown, 30));
        // Visible alone is not enough: a zero height would show nothing, so the text must take
        // room on screen.
        assertTrue(none.getHeight() > 0);
        assertEquals(search.getString(R.string.co_search_empty_tip), none.getText().toString());
    }

    /** An empty search text lists the top cities (raw top_city_list), with no "not found". */
    @Test
    public void emptySearchTextListsTheTopCities() throws Exception {
        SearchCityActivity search = search(next(homeWithoutLocation(), CityListManagerActivity.class));
        RecyclerView results = search.findViewById(R.id.rv_list);
        // The top cities are listed on opening with no text typed; the adapter may be null until
        // that first list arrives.
        assertTrue(waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0, 30));
        // The opening list's size is the figure the emptied search must give again.
        int top = results.getAdapter().getItemCount();

        EditText input = search.findViewById(R.id.et_input_search);
        // Typing a name and then clearing it tests the way back from a real text to the empty one,
        // not just the first empty state.
        input.setText("Sapporo");
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1);
        // Searching with empty text lists the same number of top cities as on opening.
        assertTrue(waitUntil(() -> results.getAdapter().getItemCount() == top, 30));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_no_found).getVisibility());
        // Listing cities adds none.
        assertEquals(0, WeatherDataManager.getCityCount());
    }
}
