package com.fenvaro.weather.moon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.AppTestRunner;
import com.fenvaro.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.weather.adapter.WeatherCardAdapter;
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity;
import sort.SortItem;

/** The horoscope card of the home list (card type 13 of WeatherCardAdapter) opens the horoscope detail page. */
@RunWith(AppTestRunner.class)
public class HoroscopeCardTest {

    @Test
    public void homeCardOpensTheDetail() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        WeatherCardAdapter adapter = new WeatherCardAdapter();
        adapter.items = new ArrayList<>();
        adapter.items.add(new SortItem(13, R.string.constellation_horoscope_title));
        list.setAdapter(adapter);
        home.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).findViewById(R.id.con_horoscope_holder).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConstellationHoroscopeDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
