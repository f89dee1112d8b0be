/*
 * Debounced click handler for a WelviNoHolder card that picks its target page by the type code
 * fixed at construction. Type 0 opens the country page for the holder's city through the ad
 * launcher, and every other code opens the air-quality detail page for the holder's city index.
 */
package app.weather.detail;

import android.content.Context;
import android.content.Intent;

import com.fenvaro.weather.ui.activity.AqiDetailActivity;
import com.fenvaro.weather.ui.activity.CountryCaltaRaActivity;

import ads.AdLauncher;
import app.click.DebouncedClickListener;

public final class ActionListener extends DebouncedClickListener {

    public final int type;
    public final WelviNoHolder holder;

    public ActionListener(WelviNoHolder holder, int type) {
        super();
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick() {
        // The holder's city and index are read when the tap lands, not when the listener is built,
        // so a recycled holder opens the city it shows at that moment.
        switch (type) {
            case 0: {
                Context context = holder.itemView.getContext();
                String countryId = holder.city.cityData.displayKey;
                Intent intent = new Intent(context, CountryCaltaRaActivity.class);
                intent.putExtra("key_country_id", countryId);
                AdLauncher.startIntentWithAd(context, intent);
                break;
            }
            default:
                AqiDetailActivity.launch(holder.itemView.getContext(), holder.getCityIndex());
                break;
        }
    }
}
