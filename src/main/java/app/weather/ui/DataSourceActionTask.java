/*
 * Debounced click handler for the data-source layout, with the action fixed by mode. Mode 0
 * updates the data sources for the current city and sets a request state on it. Mode 1 opens a
 * WeatherTypeDialog preselected to the current card kind. Any other mode switches to the selected
 * data source, or refreshes and closes the screen when that source is already active. The switch
 * runs in an RxJava Observable that subscribes on the io scheduler and delivers results on the
 * activity's main executor.
 */
package app.weather.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.y_2;
import androidx.work.e0_2;
import androidx.work.impl.model.l_2;

import app.click.DebouncedClickListener;
import com.fenvaro.weather.R;
import app.util.WeatherUtils;
import app.weather.handlers.ActionHandler;
import app.widget.task.AdRequestCallback;

import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout;
import com.fenvaro.weather.ui.activity.DataSourceChangeActivity;
import com.fenvaro.weather.utils.WeatherDataUtil;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import app.dispatch.DialogHolder;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import weather.cards.DailyWeatherCard;
import weather.cards.HourlyWeatherCard;

public final class DataSourceActionTask extends DebouncedClickListener {
    public final DataSourceWithWeatherInfoLayout layout;
    /**
     * Selects the branch in onDebouncedClick; every value other than 0 and 1 takes the default
     * branch.
     */
    public final int mode;

    public DataSourceActionTask(DataSourceWithWeatherInfoLayout dataSourceWithWeatherInfoLayout, int i) {
        this.mode = i;
        this.layout = dataSourceWithWeatherInfoLayout;
    }

    @Override // app.click.DebouncedClickListener
    public final void onDebouncedClick() {
        DataSourceWithWeatherInfoLayout dataSourceWithWeatherInfoLayout;
        DataSourceWithWeatherInfoLayout dataSourceWithWeatherInfoLayout2;
        DataSourceWithWeatherInfoLayout dataSourceWithWeatherInfoLayout3;
        switch (this.mode) {
            case 0:
                City city = this.layout.weatherData;
                // With no city loaded the click is ignored.
                if (city != null) {
                    this.layout.updateDataSources(1, city);
                    this.layout.weatherData.setRequestState(new int[0], 512, true);
                    return;
                }
                return;
            case 1:
                WeatherTypeDialog newInstance = new WeatherTypeDialog();
                // The dialog reports the picked type through this holder, which is built around
                // this task.
                newInstance.listener = new DialogHolder(this, 27);
                dataSourceWithWeatherInfoLayout3 = this.layout;
                e0_2 weatherViewHelper = dataSourceWithWeatherInfoLayout3.weatherViewHelper;
                // Maps the current card to the dialog's type code: an hourly card gives 2, a daily
                // card gives 3, and anything else, including null, gives 1. The dialog tints the
                // matching row.
                newInstance.weatherType = weatherViewHelper instanceof HourlyWeatherCard ? 2 : weatherViewHelper instanceof DailyWeatherCard ? 3 : 1;
                // The layout's context is cast to AppCompatActivity, so the layout must be hosted
                // directly in one for the dialog to show.
                newInstance.show(((AppCompatActivity) dataSourceWithWeatherInfoLayout3.getContext()).getSupportFragmentManager(), "select weather type");
                return;
            default:
                dataSourceWithWeatherInfoLayout = this.layout;
                // Compares the layout's selected item with the source stored by
                // WeatherDataManager. A different value starts a switch; an equal one refreshes
                // and leaves.
                if (dataSourceWithWeatherInfoLayout.selectedItem != WeatherDataManager.getDataSourceType()) {
                    dataSourceWithWeatherInfoLayout2 = this.layout;
                    final int i = dataSourceWithWeatherInfoLayout2.selectedItem;
                    Activity activity2 = (Activity) dataSourceWithWeatherInfoLayout2.getContext();
                    // Returns before any loading dialog is shown if the activity is null or
                    // destroyed. It also returns, with a toast, when there is no network.
                    if (activity2 == null || activity2.isDestroyed()) {
                        return;
                    }
                    if (!WeatherUtils.isNetworkConnectedCompat(activity2)) {
                        WeatherUtils.showToastRes(dataSourceWithWeatherInfoLayout2.getContext(), R.string.co_network_not_available);
                        return;
                    }
                    IOnDataSourceChangeListener iOnDataSourceChangeListener = dataSourceWithWeatherInfoLayout2.dataSourceChangeListener;
                    if (iOnDataSourceChangeListener != null) {
                        // The listener must be an AdRequestCallback whose target is a
                        // DataSourceChangeActivity; that activity shows a loading dialog while the
                        // switch runs.
                        DataSourceChangeActivity dataSourceChangeActivity = (DataSourceChangeActivity) ((AdRequestCallback) iOnDataSourceChangeListener).target;
                        dataSourceChangeActivity.showLoadingDialog(0);
                    }
                    // The work for selected source i runs inside this Observable, and
                    // subscribeOn(io) moves it off the main thread.
                    Observable source = Observable.create(new y_2(i, 11, dataSourceWithWeatherInfoLayout2));
                    Scheduler subscribeScheduler = Schedulers.io();
                    Objects.requireNonNull(subscribeScheduler, "scheduler is null");
                    Observable subscribed = source.subscribeOn(subscribeScheduler);
                    // Results go through the activity's main executor, so both the success
                    // consumer and the error consumer run on the UI thread.
                    Scheduler observeScheduler = Schedulers.from(ContextCompat.getMainExecutor(activity2));
                    if (observeScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    subscribed.observeOn(observeScheduler).subscribe(new l_2(18, dataSourceWithWeatherInfoLayout2, activity2), new ActionHandler(dataSourceWithWeatherInfoLayout2, 27));
                    return;
                }
                // The same source is already active, so refresh the weather data, dismiss the
                // loading dialog if a listener exists, then close the activity with onBackPressed.
                IOnDataSourceChangeListener iOnDataSourceChangeListener2 = dataSourceWithWeatherInfoLayout.dataSourceChangeListener;
                if (iOnDataSourceChangeListener2 != null) {
                    AdRequestCallback adRequestCallback = (AdRequestCallback) iOnDataSourceChangeListener2;
                    WeatherDataUtil.refresh();
                    ((DataSourceChangeActivity) adRequestCallback.target).dismissLoadingDialog();
                }
                ((Activity) dataSourceWithWeatherInfoLayout.getContext()).onBackPressed();
                return;
        }
    }
}
