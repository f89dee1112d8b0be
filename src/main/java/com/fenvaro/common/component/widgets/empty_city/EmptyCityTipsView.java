/*
 * Inflates a city-tips layout into this frame, checks that its required child views are present,
 * and keeps four of them in a binding, throwing with the name of the first missing view otherwise.
 * Each attach sets click listeners on the two bound text views, starts a task on the app executor
 * and observes the repository live data with the hosting activity as lifecycle owner. Detaching
 * cancels weatherTask if one is set. The listener passed to setEmptyCityClickListener is only
 * stored here.
 */
package com.fenvaro.common.component.widgets.empty_city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.citylist.EmptyCityClickListener;
import app.citylist.EmptyCityClickListener2;
import app.ids.LayoutIds;
import com.fenvaro.weather.R;
import app.task.ObserverDispatcher;
import app.util.AppExecutors;

import fenvaro.lib.weather.weather_data.WeatherRepository;
import fenvaro.lib.weather.weather_data.WeatherTask;

import binding.CityTipsBinding;

import kotlin.collections.y_2;

import weather.tasks.MultiTaskRunnable;

public class EmptyCityTipsView extends FrameLayout {
    /**
     * Built once in the constructor; the constructor either assigns it or throws, so it is never
     * null after construction.
     */
    public final CityTipsBinding binding;
    public EmptyCityClickListener2 clickListener;
    /**
     * Never assigned in this class; onDetachedFromWindow cancels it only when it is non-null.
     */
    public WeatherTask weatherTask;
    public long lastUpdateTime = 0L;

    public EmptyCityTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false so the returned view is the layout root itself, which
        // is then added as the only child and cast to ConstraintLayout for the binding.
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.base_cp_empty_city_tips_view, this, false);
        addView(inflate);

        // id always holds the view currently being looked up, so when a lookup yields null the
        // exception below names that exact view.
        int id = R.id.div_card_hot_city;
        if ((CardView) y_2.f(id, inflate) != null) {
            id = R.id.div_card_location;
            if ((CardView) y_2.f(id, inflate) != null) {
                id = R.id.iv_location;
                if ((ImageView) y_2.f(id, inflate) != null) {
                    id = R.id.rv_list_city;
                    RecyclerView hotCityList = (RecyclerView) y_2.f(id, inflate);
                    if (hotCityList != null) {
                        id = R.id.tv_tips_hot_city_more;
                        TextView viewMore = (TextView) y_2.f(id, inflate);
                        if (viewMore != null) {
                            id = R.id.tv_tips_location_search;
                            TextView locationTip = (TextView) y_2.f(id, inflate);
                            if (locationTip != null) {
                                id = R.id.tv_tips_title_hot;
                                if ((AppCompatTextView) y_2.f(id, inflate) != null) {
                                    id = R.id.tv_tips_title_location;
                                    if ((TextView) y_2.f(id, inflate) != null) {
                                        // The location card, location icon and both title views
                                        // are only checked for presence; just the list, the two
                                        // tip texts and the root are kept.
                                        binding = new CityTipsBinding((ConstraintLayout) inflate, hotCityList, viewMore, locationTip, 3);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        ((TextView) binding.textView).setOnClickListener(new EmptyCityClickListener(this, 0));

        ((TextView) binding.extraTextView).setOnClickListener(new EmptyCityClickListener(this, 1));

        // A new task is submitted on every attach, not only the first.
        MultiTaskRunnable task = new MultiTaskRunnable(this, 12);
        AppExecutors.executor.execute(task);

        // The context must be a FragmentActivity or this cast throws; the observation lasts for
        // the activity's lifecycle, not the view's attachment.
        WeatherRepository.liveData.observe((FragmentActivity) getContext(), new ObserverDispatcher(this, 10));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (weatherTask != null) {
            weatherTask.cancel();
        }
    }

    public void setEmptyCityClickListener(EmptyCityClickListener2 listener) {
        this.clickListener = listener;
    }
}
