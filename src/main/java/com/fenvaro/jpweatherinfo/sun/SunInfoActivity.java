package com.fenvaro.jpweatherinfo.sun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.sun.SunState;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

import java.util.TimeZone;

/**
 * The sun screen of a city: the sunrise-to-sunset path at the place and moment given by the
 * starting intent (key_time, key_zone, key_lat, key_lon, city_name).
 */
public class SunInfoActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public CityInfo cityInfo;
    public SunRiseAndSetTrendView trendView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String zoneId = intent.getStringExtra("key_zone");
        TimeZone zone = zoneId != null ? TimeZone.getTimeZone(zoneId) : TimeZone.getDefault();
        cityInfo = CityInfo.createCityInfo(intent.getDoubleExtra("key_lat", 0d), intent.getDoubleExtra("key_lon", 0d),
                intent.getLongExtra("key_time", System.currentTimeMillis()), zone);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String cityName = intent.getStringExtra("city_name");
        if (!TextUtils.isEmpty(cityName)) {
            setTitle(cityName);
            TextView title = new TextView(this);
            title.setText(cityName);
            root.addView(title);
        }
        trendView = new SunRiseAndSetTrendView(this, null);
        root.addView(trendView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        trendView.setSunTimes(SunState.calculate(cityInfo));
    }
}
