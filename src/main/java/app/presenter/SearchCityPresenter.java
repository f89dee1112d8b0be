/*
 * Runs city searches as RxJava streams and cancels any search still in flight before starting the
 * next one or when refresh is called. Each search shows a loading dialog for a non-empty keyword,
 * does its work on the io scheduler and delivers results on the main thread. City data callbacks
 * close the dialog, and the screen finishes when a removal result carries bit 8.
 */
package app.presenter;

import android.text.TextUtils;

import androidx.work.impl.model.MultiRoleHolder;

import util.StringUtils;
import app.holder.ValueHolder;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.weather.cache.CityDataStore;
import app.widget.task.AdRequestCallback;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.SearchCityActivity;

import fenvaro.lib.weather.weather_data.CityDataListener;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchCityPresenter extends ValueHolder implements CityDataListener {
    public ArrayList recentCities;
    public SearchCityActivity activity;
    public LambdaObserver searchDisposable;
    public ArrayList searchResults;
    public final java.util.HashSet updatingCities = new java.util.HashSet();

    public SearchCityPresenter(Object obj, int type) {
        super(obj, type);
    }

    @Override
    public final void refresh() {
        // refresh only disposes the running search; the result lists are left as they are.
        if (searchDisposable != null) {
            if (!searchDisposable.isDisposed()) {
                searchDisposable.dispose();
            }
        }
    }

    public final void searchCity(String keyword) {
        StringUtils.log("search keyword = ", keyword, "a8.g");
        if (searchDisposable != null) {
            if (!searchDisposable.isDisposed()) {
                searchDisposable.dispose();
            }
        }

        // An empty keyword still starts a search but shows no loading dialog.
        boolean empty = TextUtils.isEmpty(keyword);
        if (!empty) {
            activity.showLoadingDialog(R.string.co_searching);
        }

        // The stream's source is a MultiRoleHolder built with role 1, this presenter and the
        // keyword.
        MultiRoleHolder source = new MultiRoleHolder(1, this, keyword);

        Observable observable = Observable.create(source);

        Scheduler scheduler = Schedulers.io();

        Objects.requireNonNull(scheduler, "scheduler is null");
        Observable realObservable = observable.subscribeOn(scheduler);

        // This scheduler wraps the activity's main executor. subscribe's first handler, a
        // CityDataStore, takes each emitted value, and the second, an AdRequestCallback, takes any
        // error; both get this presenter and role 1.
        Scheduler mainScheduler = Schedulers.from(ContextCompat.getMainExecutor(activity));

        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        // search off the main thread, deliver results on it
        searchDisposable = (LambdaObserver) realObservable.observeOn(mainScheduler).subscribe(new CityDataStore(this, 1), new AdRequestCallback(this, 1));
    }

    public final void showToast(int res) {
        activity.showToast(res);
    }

    @Override
    public final void onDataChanged(int flags, boolean isAuto) {
        if (isActivityFinished()) {
            return;
        }

        // Any data change shows the stale-data toast and closes the loading dialog, whatever the
        // flags.
        showToast(R.string.Wech_display_stale_data_toast);
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onDataRemoved(int result) {
        if (isActivityFinished()) {
            return;
        }

        // Only results with bit 8 set close the screen. For example, 9 (8 plus 1) finishes it,
        // while 4 does nothing.
        if ((result & 8) != 0) {
            activity.dismissLoadingDialog();
            activity.finish();
        }
    }

}
