package com.fenvaro.jpweatherinfo.sun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.SunInfoBinding;
import app.sun.SunInfoClickListener;
import app.sun.SunState;
import app.sunview.SunViewHolder;
import app.util.WeatherUtils;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.weather.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The sun screen of a city: the sunrise-to-sunset path and the sunrise and sunset times at the
 * place given by the starting intent (key_zone, key_lat, key_lon, city_name), for the date of
 * key_time or the one picked on the date line.
 */
public class SunInfoActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public CityInfo cityInfo;
    public SunInfoBinding binding;
    public double latitude;
    public double longitude;
    public TimeZone timeZone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String zoneId = intent.getStringExtra("key_zone");
        timeZone = zoneId != null ? TimeZone.getTimeZone(zoneId) : TimeZone.getDefault();
        latitude = intent.getDoubleExtra("key_lat", 0d);
        longitude = intent.getDoubleExtra("key_lon", 0d);
        setupCityInfo(intent.getLongExtra("key_time", System.currentTimeMillis()));

        binding = SunInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String cityName = intent.getStringExtra("city_name");
        if (!TextUtils.isEmpty(cityName)) {
            setTitle(cityName);
            binding.cityText.setText(cityName);
        }
        // The date line opens the date picker; a tap on the sun part replays the path.
        binding.dateText.setOnClickListener(new SunInfoClickListener(this, 1));
        binding.sunView.getRoot().setOnClickListener(new SunInfoClickListener(this, 0));
        refreshViews();
    }

    /** The place at the given instant; its date is taken in the city's zone. */
    public void setupCityInfo(long time) {
        cityInfo = CityInfo.createCityInfo(latitude, longitude, time, timeZone);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        cityInfo.localTime = time;
        cityInfo.D_YEAR = calendar.get(Calendar.YEAR);
        cityInfo.D_MONTH = calendar.get(Calendar.MONTH) + 1;
        cityInfo.D_DAY = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** Shows the date of cityInfo, its sun path and its sunrise and sunset in the city's time. */
    public void refreshViews() {
        SunState sunState = SunState.calculate(cityInfo);
        SunViewHolder sunView = binding.sunView;
        sunView.trendView.setSunTimes(sunState);
        SimpleDateFormat timeFormat = WeatherUtils.getHourlyTimeFormat();
        timeFormat.setTimeZone(timeZone);
        sunView.sunriseText.setText(getString(R.string.lc_sunrise) + " " + timeFormat.format(new Date(sunState.riseTime)));
        sunView.sunsetText.setText(getString(R.string.lc_sunset) + " " + timeFormat.format(new Date(sunState.setTime)));
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        dateFormat.setTimeZone(timeZone);
        binding.dateText.setText(dateFormat.format(new Date(cityInfo.localTime)));
    }
}
