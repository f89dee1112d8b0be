/*
 * Opens the moon phase page for the holder's city through the ad launcher, passing its latitude,
 * longitude and time zone together with the timestamp fixed when the listener was made.
 */
package app.weather.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

import ads.AdLauncher;
import app.weather.model.CityData;
import fenvaro.lib.weather.weather_data.City;

public final class MoonPhaseClickListener implements View.OnClickListener {

    public final SunMoonCard holder;
    public final long timestamp;

    public MoonPhaseClickListener(SunMoonCard holder, long timestamp) {
        this.holder = holder;
        this.timestamp = timestamp;
    }

    @Override
    public final void onClick(View v) {
        City city = holder.city;
        // The holder's city is read at click time and may be null before a bind; the tap is then
        // ignored.
        if (city == null) {
            return;
        }
        CityData data = city.cityData;
        Context context = holder.itemView.getContext();
        Intent intent = MoonPhaseActivity.newIntent(context, data.latitude, data.longitude, timestamp, data.timeZone);
        AdLauncher.startIntentWithAd(holder.itemView.getContext(), intent);
    }
}
