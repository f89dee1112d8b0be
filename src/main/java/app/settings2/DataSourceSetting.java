/*
 * A setting item that lets the user pick one of four weather data sources and then switches to it.
 * onSelect stops early if the activity is null or destroyed, or if there is no network. Picking
 * the source that is already active only closes the screen. Otherwise a loading dialog is shown
 * while the switch runs on the RxJava io scheduler. The result comes back on the activity's main
 * executor, which closes the screen on success or shows a failure toast on error. In both cases
 * the dialog is dismissed first.
 */
package app.settings2;

import androidx.core.content.ContextCompat;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import app.util.WeatherUtils;

public final class DataSourceSetting extends SettingItem {
    @Override
    public final void onSelect(BaseActivity activity, int position) {
        if (activity == null || activity.isDestroyed()) return;
        // Reselecting the current source triggers no reload, so no loading dialog or network check
        // is needed.
        if (this.getOptionValue(position) == WeatherDataManager.getDataSourceType()) {
            activity.onBackPressed();
            return;
        }
        if (!WeatherUtils.isNetworkConnectedCompat(activity)) {
            activity.showToast(R.string.network_connection_error);
            return;
        }
        activity.showLoadingDialog(0);
        // switch the data source in the background, then report on the main thread
        int newDataSource = this.getOptionValue(position);
        Observable<Boolean> created = Observable.create(emitter -> {
            weather.util.WeatherUtils.setDataSource(newDataSource);
            emitter.onNext(true);
            emitter.onComplete();
        });
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        Observable<Boolean> observable = created.subscribeOn(ioScheduler);
        // Schedulers.from wraps the main executor, so the dialog dismissal, the back navigation
        // and the toasts run on the UI thread.
        Scheduler mainScheduler = Schedulers.from(ContextCompat.getMainExecutor(activity));
        observable.observeOn(mainScheduler).subscribe(done -> {
            activity.dismissLoadingDialog();
            activity.onBackPressed();
        }, error -> {
            activity.dismissLoadingDialog();
            activity.showToast(R.string.updating_failed);
        });
    }

    @Override
    public final int getDefaultValue() {
        // The default mirrors the source type that WeatherDataManager currently reports.
        return WeatherDataManager.getDataSourceType();
    }

    @Override
    public final int getTitleResId() {
        return R.string.co_weather_datasource;
    }

    @Override
    public final void loadOptions() {
        options.clear();
        // Option values are source type codes compared with WeatherDataManager.getDataSourceType.
        // They are listed in a display order that differs from their numeric order.
        addNamedOption(2, "World Weather Online");
        addNamedOption(3, "Weather Bit");
        addNamedOption(4, "Open Weather");
        addNamedOption(1, "Accu Weather");
    }
}
