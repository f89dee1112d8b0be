package app.settings2;

import androidx.constraintlayout.widget.y_2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.rxjava3.internal.schedulers.i_2;

import java.util.Objects;

import app.background.SchedulerPool;
import app.callbacks.SuccessConsumer;
import app.errors.ErrorConsumer;
import app.mainthread.SchedulerHolder;
import app.scheduling.TaskScheduler;
import app.util.WeatherUtils;

/**
 * Setting row for choosing the weather data source.
 */
public final class DataSourceSetting extends SettingItem {
    @Override
    public final void onSelect(BaseActivity activity, int position) {
        // A destroyed activity can no longer show dialogs, so nothing is done.
        if (activity == null || activity.isDestroyed()) return;
        // Picking the source already in use just closes the screen with no reload.
        if (this.getOptionValue(position) == WeatherDataManager.getDataSourceType()) {
            activity.onBackPressed();
            return;
        }
        // Switching needs fresh data, so without a network the choice is rejected before any
        // loading dialog appears.
        if (!WeatherUtils.isNetworkConnectedCompat(activity)) {
            activity.showToast(R.string.network_connection_error);
            return;
        }
        activity.showLoadingDialog(0);
        // switch the data source in the background, then report on the main thread
        y_2 source = new y_2(position, 5, this);
        ObservableCreate created = new ObservableCreate(source);
        i_2 ioScheduler = SchedulerPool.ioScheduler;
        // Fails early with a clear message rather than when the chain is subscribed.
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        com.bumptech.glide.c_2 observable = new ObservableSubscribeOn(created, ioScheduler);
        TaskScheduler mainScheduler = SchedulerHolder.mainThread;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Results are delivered on the main thread, where the consumers update the activity.
        observable.n(mainScheduler).q(new SuccessConsumer(activity, 11), new ErrorConsumer(activity, 10));
    }

    @Override
    public final int getDefaultValue() {
        return WeatherDataManager.getDataSourceType();
    }

    @Override
    public final int getTitleResId() {
        return R.string.co_weather_datasource;
    }

    /**
     * Option ids are the data source types, so display order differs from id order.
     */
    @Override
    public final void loadOptions() {
        options.clear();
        addNamedOption(2, "World Weather Online");
        addNamedOption(3, "Weather Bit");
        addNamedOption(4, "Open Weather");
        addNamedOption(1, "Accu Weather");
    }
}
