package com.fenvaro.weather.cities;

import static com.fenvaro.weather.cities.Cities.row;
import static com.fenvaro.weather.cities.Cities.tap;
import static com.fenvaro.weather.cities.Cities.withKey;
import static com.fenvaro.weather.home.FirstRunTest.homeInTokyo;
import static com.fenvaro.weather.home.FirstRunTest.homeWithoutLocation;
import static com.fenvaro.weather.home.FirstRunTest.idle;
import static com.fenvaro.weather.home.FirstRunTest.next;
import static com.fenvaro.weather.home.FirstRunTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.home.TokyoDevice;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SearchCityActivity;

import dialogs.ConfirmDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.WeatherUtils;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/** The city manager: order, delete, notification city, locating, the last city. */
@RunWith(AppTestRunner.class)
@Config(shadows = TokyoDevice.class)
public class CityListTest {

    @Before
    public void newProcess() throws Exception {
        System.setProperty("weather.server", WeatherStandIn.shared().url());
        FirstRunTest.newProcess(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        new FirstRunTest().closeScreens();
    }

    /** Home's title city button: the city manager it opens. */
    private static CityListManagerActivity manager(MainActivity home) throws InterruptedException {
        tap(home, R.id.iv_goto_manage_city);
        return next(home, CityListManagerActivity.class);
    }

    /** The title's back, search field (with its words), edit and locate, and the list, show on the screen. */
    @Test
    public void titleControlsAndListShowOnTheScreen() throws Exception {
        MainActivity home = homeInTokyo();
        CityListManagerActivity manager = manager(home);
        RecyclerView list = manager.findViewById(R.id.rv_list);
        assertTrue(waitUntil(() -> list.getChildCount() == 1, 10));
        for (int id : new int[] {R.id.iv_back, R.id.cl_search_layout, R.id.iv_cancel, R.id.iv_goto_location}) {
            assertTrue(manager.findViewById(id).isShown() && manager.findViewById(id).getHeight() > 0);
        }
        assertTrue(FirstRunTest.texts(manager.findViewById(R.id.cl_search_layout)).contains(manager.getString(R.string.co_add_city)));
        int[] at = new int[2];
        list.getChildAt(0).getLocationInWindow(at);
        assertTrue(at[1] + list.getChildAt(0).getHeight() <= manager.getWindow().getDecorView().getHeight());
        // the tips under the list (popular cities, "more", current location) have their words
        assertEquals(List.of(), FirstRunTest.wordless(manager.getWindow().getDecorView()));
    }

    /** With no city the unit row shows °C and °F, and a tap on it opens the search as the search field does. */
    @Test
    public void theUnitRowShowsItsWordsWithNoCity() throws Exception {
        CityListManagerActivity manager = next(homeWithoutLocation(), CityListManagerActivity.class);
        View root = manager.getWindow().getDecorView();
        assertEquals(List.of(), FirstRunTest.wordless(root));
        assertEquals(List.of(), FirstRunTest.untouchable(root));
        tap(manager, R.id.div_temp_change);
        assertEquals(SearchCityActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sapporo dragged above Osaka, Osaka deleted in edit mode, Sapporo made the notification city: all kept on restart. */
    @Test
    public void reorderDeleteAndNotificationCityPersist() throws Exception {
        MainActivity home = homeInTokyo();
        add("Osaka");
        add("Sapporo");
        CityListManagerActivity manager = manager(home);
        RecyclerView list = manager.findViewById(R.id.rv_list);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 3, 10));

        // the drag from Sapporo's handle as ItemTouchHelper runs it: picked up, moved over Osaka, dropped
        RecyclerView.ViewHolder sapporo = list.findViewHolderForAdapterPosition(2);
        RecyclerView.ViewHolder osaka = list.findViewHolderForAdapterPosition(1);
        manager.itemTouchCallback.onSelectedChanged(sapporo, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(manager.itemTouchCallback.onMove(list, sapporo, osaka));
        manager.itemTouchCallback.onMoved(list, sapporo, 2, osaka, 1, 0, 0);
        manager.itemTouchCallback.clearView(list, sapporo);
        idle(1);
        assertEquals(List.of("223955", "208971"), keys().subList(1, 3)); // the located city stays first

        tap(manager, R.id.iv_cancel); // the title's pencil: edit mode, its row of the title shows
        assertTrue(manager.findViewById(R.id.cl_edit_layout).isShown());
        View delete = row(list, osakaName()).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) manager.getSupportFragmentManager().findFragmentByTag("delete dialog");
        // the dialog's buttons have their words
        assertEquals(List.of("Tips", "Remove this city?", "Cancel", "OK"), FirstRunTest.texts(confirm.getView()));
        tap(confirm.getView().findViewById(R.id.tv_ok));
        assertTrue(waitUntil(() -> WeatherDataManager.getCityCount() == 2, 10));
        int sapporoId = withKey("223955").cityData.cityId;
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_weather_notice));
        assertEquals(sapporoId, WeatherUtils.getNotifyCityId());
        tap(manager, R.id.iv_goto_edit); // the edit row's button leaves edit mode
        assertTrue(!manager.isEditing && manager.findViewById(R.id.iv_cancel).isShown());

        ActivityController<?> controller = FirstRunTest.OPENED.get(FirstRunTest.OPENED.size() - 1);
        controller.recreate();
        idle(1);
        CityListManagerActivity again = (CityListManagerActivity) controller.get();
        RecyclerView relisted = again.findViewById(R.id.rv_list);
        assertTrue(waitUntil(() -> relisted.getAdapter().getItemCount() == 2, 10));
        assertEquals(List.of("223955"), keys().subList(1, 2));
        assertEquals(sapporoId, again.adapter.notifyCityId);
        assertEquals(View.VISIBLE, relisted.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.iv_notication_flag).getVisibility());
    }

    /** Refused at first, the user locates from the list screen's locate button: the city is added. */
    @Test
    public void locateTheCurrentCityFromTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CityListManagerActivity manager = next(homeWithoutLocation(), CityListManagerActivity.class);
        TokyoDevice.allowLocation(app);
        tap(manager, R.id.iv_goto_location);
        assertTrue(waitUntil(() -> {
            TokyoDevice.locate(app);
            return WeatherDataManager.getCityCount() == 1;
        }, 60));
        City located = WeatherDataManager.copyCityList().get(0);
        assertTrue(located.cityData.isFavorite);
        RecyclerView list = manager.findViewById(R.id.rv_list);
        assertTrue(waitUntil(() -> row(list, "新宿区") != null, 10));
    }

    /** With no city, back asks first (the code's dialog; OK stays to add one); the one city left has no delete button. */
    @Test
    public void theLastCityStays() throws Exception {
        CityListManagerActivity manager = next(homeWithoutLocation(), CityListManagerActivity.class);
        manager.onBackPressed();
        idle(1);
        AlertDialog noCities = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(noCities.isShowing());
        tap(noCities.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(!manager.isFinishing());

        add("Osaka");
        RecyclerView list = manager.findViewById(R.id.rv_list);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 1, 10));
        tap(manager, R.id.iv_cancel);
        assertTrue(manager.isEditing);
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_delete).getVisibility());
    }

    /** Home in Tokyo, the manager shows the tips: a hot city tapped (it threw ClassCastException) is added. */
    @Test
    public void aHotCityTappedIsAdded() throws Exception {
        MainActivity home = homeInTokyo();
        CityListManagerActivity manager = manager(home);
        RecyclerView hot = manager.findViewById(R.id.rv_list_city);
        assertTrue(waitUntil(() -> row(hot, "Osaka") != null, 10));
        View osaka = row(hot, "Osaka");
        assertTrue(osaka.isShown() && osaka.getHeight() > 0);
        tap(osaka);
        assertTrue(waitUntil(() -> WeatherDataManager.getCityCount() == 2, 60));
        assertEquals("208971", keys().get(1));
    }

    /** A city added as the search screen adds a picked result (its load takes a while). */
    static void add(String name) throws InterruptedException {
        int before = WeatherDataManager.getCityCount();
        app.weather.model.City found = ((ArrayList<app.weather.model.City>) new WeatherDataCallable(name, 0).call()).get(0);
        WeatherDataManager.submitRequest(found, null, false, false, 0, FirstRunTest.NO_CALLBACK);
        assertTrue(waitUntil(() -> WeatherDataManager.getCityCount() == before + 1, 60));
    }

    static List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (City city : WeatherDataManager.copyCityList()) {
            keys.add(city.cityData.cityKey);
        }
        return keys;
    }

    static String osakaName() {
        return withKey("208971").cityData.displayName;
    }
}
