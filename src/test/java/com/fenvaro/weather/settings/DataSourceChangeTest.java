package com.fenvaro.weather.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.home.FirstRunTest;
import com.fenvaro.weather.ui.activity.DataSourceChangeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.weather.model.City;
import fenvaro.lib.weather.weather_data.WeatherDataCallable;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import standin.weather.WeatherStandIn;

/** From the home page's data-source card: the city's data-source screen stores the chosen source. */
@RunWith(AppTestRunner.class)
public class DataSourceChangeTest {

    @After
    public void endProcess() {
        SettingsScreens.endProcess();
    }

    @Test
    public void chosenSourceIsStored() throws Exception {
        WeatherStandIn.shared();
        SettingsScreens.startProcess();
        City osaka = ((ArrayList<City>) new WeatherDataCallable("Osaka", 0).call()).get(0);
        fenvaro.lib.weather.weather_data.City added =
                WeatherDataManager.submitRequest(osaka, null, false, false, 0, null).execute();
        SettingsScreens.idle(1);
        // the home page shows this city (MainActivity keeps its id as the pager turns)
        WeatherApplication.cachedVersionCode = added.cityData.cityId;

        try {
            chooseOpenWeather();
        } finally {
            // the city is deleted as the city manager's delete does, so later tests start without it
            fenvaro.lib.weather.weather_data.City city = WeatherDataManager.findCityById(added.cityData.cityId);
            synchronized (WeatherDataManager.cityList) {
                WeatherDataManager.cityList.remove(city);
            }
            city.dispose();
            WeatherDataManager.scheduleCityUpdate(city.cityData);
            WeatherApplication.cachedVersionCode = -1;
        }
    }

    /** Each source's preview binds (its rows slide in with the first commit's anim resource, AnimRes). */
    @Test
    public void eachSourcesPreviewShows() throws Exception {
        WeatherStandIn.shared();
        SettingsScreens.startProcess();
        City osaka = ((ArrayList<City>) new WeatherDataCallable("Osaka", 0).call()).get(0);
        fenvaro.lib.weather.weather_data.City added =
                WeatherDataManager.submitRequest(osaka, null, false, false, 0, null).execute();
        WeatherApplication.cachedVersionCode = added.cityData.cityId;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSourceChangeActivity.class);
            DataSourceChangeActivity screen = Robolectric.buildActivity(DataSourceChangeActivity.class, intent).setup().get();
            assertTrue(FirstRunTest.waitUntil(() -> slidesIn(screen.findViewById(R.id.include_open_weather)), 90));
            // once its data comes the preview shows the figures (temperature, tiles), not only the name
            View openWeather = screen.findViewById(R.id.include_open_weather);
            TextView temperature = openWeather.findViewById(R.id.ds_temperature);
            assertTrue(FirstRunTest.waitUntil(() -> temperature.isShown() && temperature.getText().toString().matches("-?\\d.*")
                    && openWeather.findViewById(R.id.ds_wind).isShown(), 90));
            // the page's tip and each source's second line have their words
            java.util.List<String> wordless = FirstRunTest.wordless(screen.getWindow().getDecorView());
            assertTrue(wordless.toString(), !wordless.contains("tv_datasource_tips") && !wordless.contains("ds_tv_secondary"));
            // the card switch below the previews scrolls onto the phone's screen and offers the card types
            View cardSwitch = screen.findViewById(R.id.tv_select_datasource);
            cardSwitch.requestRectangleOnScreen(new Rect(0, 0, cardSwitch.getWidth(), cardSwitch.getHeight()), true);
            SettingsScreens.idle(1);
            assertTrue(cardSwitch.getGlobalVisibleRect(new Rect()));
            cardSwitch.performClick();
            SettingsScreens.idle(1);
            assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("select weather type"));
            // Hourly and Daily can be chosen; the previews then show those cards' hours and days
            List<String> hours = chooseCard(screen, R.id.tv_hour);
            assertEquals(screen.getString(R.string.Accu_Hourly), ((TextView) cardSwitch).getText().toString());
            assertTrue(hours.toString(), hours.stream().filter(text -> text.matches("\\d{1,2}:\\d\\d")).count() >= 3);
            RecyclerView openWeatherList = screen.findViewById(R.id.include_open_weather).findViewById(R.id.ds_recycler_view);
            assertEquals(48, openWeatherList.getAdapter().getItemCount()); // the card's two days of the 96 hours served
            Thread.sleep(1100); // the switch's own debounce (DebouncedClickListener)
            cardSwitch.performClick();
            SettingsScreens.idle(1);
            List<String> days = chooseCard(screen, R.id.tv_daily);
            assertEquals(screen.getString(R.string.Accu_Daily), ((TextView) cardSwitch).getText().toString());
            assertTrue(days.toString(), days.stream().filter(text -> text.matches("\\d{1,2}/\\d{1,2}")).count() >= 3);
            assertEquals(16, openWeatherList.getAdapter().getItemCount()); // each of the 16 days served from today
            // World Weather Online's too: its daily card needs 8 days, and the app asks it for 14
            View worldOnline = screen.findViewById(R.id.include_world_online);
            assertTrue(FirstRunTest.waitUntil(() -> FirstRunTest.texts(worldOnline).stream()
                    .filter(text -> text.matches("\\d{1,2}/\\d{1,2}")).count() >= 3, 60));
        } finally {
            WeatherDataManager.cityList.remove(added);
            added.dispose();
            WeatherDataManager.scheduleCityUpdate(added.cityData);
            WeatherApplication.cachedVersionCode = -1;
        }
    }

    /** In the card-type dialog (its words showing, each row pressable) taps a type; the Open Weather preview's texts after. */
    private static List<String> chooseCard(DataSourceChangeActivity screen, int type) {
        View types = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("select weather type")).requireView();
        assertTrue(FirstRunTest.wordless(types).isEmpty() && FirstRunTest.untouchable(types).isEmpty());
        types.findViewById(type).performClick();
        SettingsScreens.idle(1);
        return FirstRunTest.texts(screen.findViewById(R.id.include_open_weather));
    }

    /** Whether a part of the view has its rows' slide-in animation (OverviewCard sets it as it binds a preview). */
    private static boolean slidesIn(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (slidesIn(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return ((ViewGroup) view).getLayoutAnimation() != null;
        }
        return false;
    }

    private static void chooseOpenWeather() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSourceChangeActivity.class);
        DataSourceChangeActivity screen = Robolectric.buildActivity(DataSourceChangeActivity.class, intent).setup().get();
        SettingsScreens.idle(2);
        // the Open Weather card
        SettingsScreens.idle(1);
        screen.findViewById(R.id.include_open_weather).findViewById(R.id.ds_click_view).performClick();
        SettingsScreens.tap(screen, R.id.btn_comfirm);
        SettingsScreens.waitUntilFinishing(screen);
        assertTrue(screen.isFinishing());
        assertEquals(4, WeatherDataManager.getDataSourceType());
    }
}
