/*
 * Builds the hourly-forecast card. t() checks that the cached hourly data is long enough and less
 * than a day old, A() tints the loading spinner, and B() shows either the spinner or a horizontal
 * list of the cached hours. B() runs t() on the same cache before it reads the cache, and it needs
 * the listener to be a WeatherDataHolder so the city data can go to the adapter.
 */
package weather.cards;

import com.fenvaro.weather.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.e0_2;

import app.weather.adapter.HourlyForecastAdapter;
import binding.RadarViewHolder;
import androidx.core.content.ContextCompat;
import app.ids.AnimRes;
import app.weather.model.ForecastCache;
import app.weather.model.HourlyForecast;
import app.task.WeatherDataHolder;
import app.weather.ui.IOnLoadDataListener;

import com.fenvaro.common.component.widgets.datasource.MyRecyclerViewForClick;

import java.util.ArrayList;

public final class HourlyWeatherCard extends e0_2 {
    @Override
    public int k() {
        return R.string.Accu_Hourly;
    }

    @Override
    public boolean t(ForecastCache cache) {
        // A null cache, store or hourly half of the store (store.first) means not ready.
        if (cache == null || cache.store == null || cache.store.first == null) return false;

        ArrayList<HourlyForecast> hourlyData = cache.getHourlyRange(-1);
        int SIZE_HOURLY_FORECAST = 48;
        // getHourlyRange(-1) must return at least 48 entries; a shorter list fails even if it is
        // fresh.
        if (hourlyData.size() < SIZE_HOURLY_FORECAST) return false;

        HourlyForecast validData = cache.getCurrentHourly();
        // hourly data stays valid for one day
        return validData != null && Math.abs(System.currentTimeMillis() - validData.version) < 86400000L;
    }
    
    @Override
    public void A(Context context, RadarViewHolder holder, int resIdTitle, int resIdContent, IOnLoadDataListener listener) {
((ContentLoadingProgressBar) holder.loadingBar).getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, resIdTitle), PorterDuff.Mode.MULTIPLY);
    }
        
    @Override
    public void B(RadarViewHolder holder, ForecastCache cache, int themeId, IOnLoadDataListener listener) {
        
        // Only contentView is used by this card; the alternate and data layouts of the shared
        // holder are hidden.
        holder.contentView.setVisibility(View.VISIBLE);
((ConstraintLayout) holder.alternateLayout).setVisibility(View.GONE);
	holder.dataLayout.setVisibility(View.GONE);
        
        boolean isDataValid = t(cache);

	ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) holder.loadingBar;
	MyRecyclerViewForClick recyclerView = (MyRecyclerViewForClick) holder.recyclerView;

                // Theme id 1 keeps the card in its loading state regardless of data validity.
                if (!isDataValid || themeId == 1) {
	    recyclerView.setVisibility(View.GONE);
	    loadingBar.setVisibility(View.VISIBLE);
	    loadingBar.show();
	} else {
	    // Calling hide() before GONE cancels any delayed show pending in
	    // ContentLoadingProgressBar.
	    loadingBar.hide();
	    recyclerView.setVisibility(View.VISIBLE);
	    loadingBar.setVisibility(View.GONE);

	    Context context = holder.root.getContext();
	    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                        // The list is taken with argument 48, while t() counted the list from
                        // argument -1.
                        ArrayList<HourlyForecast> mData = cache.getHourlyRange(48);
	    HourlyForecastAdapter mAdapter = new HourlyForecastAdapter();
                        // The listener is cast to WeatherDataHolder here, so any other listener
                        // type throws when valid data is shown.
                        mAdapter.updateData(mData, ((WeatherDataHolder) listener).city.cityData);
	    recyclerView.setAdapter(mAdapter);
            
	    Animation animation = AnimationUtils.loadAnimation(context, AnimRes.item_animation_from_bottom);
	    LayoutAnimationController controller = new LayoutAnimationController(animation);
	    // Children animate in adapter order, each delayed by 10% of the animation's duration after
	    // the previous one.
	    controller.setDelay(0.1f);
	    controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
	    recyclerView.setLayoutAnimation(controller);
	}
        

        
    }
}
