/*
 * Builds the daily-forecast card. t() decides whether the cached daily data is complete and fresh,
 * A() tints the loading spinner, and B() either shows that spinner or fills a horizontal list with
 * the cached days. B() calls t() itself, so the check and the rendering read the same cache. When
 * data is shown, the listener passed to B() must be a WeatherDataHolder, because its city time
 * zone is handed to the adapter.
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

import app.weather.adapter.EveryDayAbstractAdapter;
import binding.RadarViewHolder;
import androidx.core.content.ContextCompat;
import app.ids.AnimRes;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastCache;
import app.task.WeatherDataHolder;
import app.weather.ui.IOnLoadDataListener;

import com.fenvaro.common.component.widgets.datasource.MyRecyclerViewForClick;

import java.util.ArrayList;
import java.util.TimeZone;

public final class DailyWeatherCard extends e0_2 {
    @Override
    public int k() {
        return R.string.Accu_Daily;
    }

    @Override
    public boolean t(ForecastCache cache) {
        // A null cache, store or daily half of the store counts as not ready, so later calls can
        // read cache.store.second without a null check.
        if (cache == null || cache.store == null || cache.store.second == null) return false;

        ArrayList<DailyForecast> dailyData = cache.getFrom(-1);
        int SIZE_DAILY_FORECAST = 8;
        // Fewer than eight entries from getFrom(-1) means the list is too short to count as ready,
        // whatever its age.
        if (dailyData.size() < SIZE_DAILY_FORECAST) return false;

        // Freshness uses the absolute difference between now and the entry's id, so an id in the
        // future also passes if it lies within the window.
        DailyForecast validData = cache.getCurrent();
        // daily data stays valid for two days
        return validData != null && Math.abs(System.currentTimeMillis() - validData.id) < 172800000L;
    }
    
    /**
     * The spinner's indeterminate drawable is multiplied by the title colour, so the spinner takes
     * on the card's theme colour.
     */
    @Override
    public void A(Context context, RadarViewHolder holder, int resIdTitle, int resIdContent, IOnLoadDataListener listener) {
((ContentLoadingProgressBar) holder.loadingBar).getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, resIdTitle), PorterDuff.Mode.MULTIPLY);
    }
        
    @Override
    public void B(RadarViewHolder holder, ForecastCache cache, int themeId, IOnLoadDataListener listener) {
        
        // The daily card uses contentView; the alternate and data layouts belong to other card
        // layouts sharing this holder and are hidden first.
        holder.contentView.setVisibility(View.VISIBLE);
((ConstraintLayout) holder.alternateLayout).setVisibility(View.GONE);
	holder.dataLayout.setVisibility(View.GONE);
        
        boolean isDataValid = t(cache);

        ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) holder.loadingBar;
        MyRecyclerViewForClick recyclerView = (MyRecyclerViewForClick) holder.recyclerView;

                // A themeId of 1 forces the loading state even when the data is valid, so the list
                // is hidden and the spinner runs.
                if (!isDataValid || themeId == 1) {
            recyclerView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            loadingBar.show();
        } else {
            // hide() is called before the visibility is set to GONE, so the spinner's own delayed
            // show or hide cannot bring it back over the list.
            loadingBar.hide();
            recyclerView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);

            Context context = holder.root.getContext();
            // A new horizontal layout manager and adapter are created on every bind, so any scroll
            // position from a previous bind is dropped.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                        // The list passed here is cache.getFrom(0), which is not the list
                        // counted by t(), so its size is not guaranteed here.
                        ArrayList<DailyForecast> mData = cache.getFrom(0);
                        // This cast throws ClassCastException if the listener is of another type,
                        // and the city and its cityData must be non-null.
                        TimeZone timeZone = ((WeatherDataHolder) listener).city.cityData.timeZone;

            EveryDayAbstractAdapter mAdapter = new EveryDayAbstractAdapter(timeZone);
            mAdapter.setItems(mData);
            recyclerView.setAdapter(mAdapter);

            Animation animation = AnimationUtils.loadAnimation(context, AnimRes.item_animation_from_bottom);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            // Each child starts its bottom-up animation one tenth of the animation's duration
            // after the previous one, in adapter order.
            controller.setDelay(0.1f);
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
            recyclerView.setLayoutAnimation(controller);
        }
        

        
    }
}
