/*
 * Japanese city picker. On setup it forces the Japanese locale and styles the list adapter. It
 * then shows the root list when CityGroup is already set, or loads the city tree off the main
 * thread. CityListLoader builds the tree on an io thread, and CitySuccessConsumer receives it on
 * the main executor, with failures going to ErrorConsumer. initViews observes
 * AppLiveData.primaryData, and dismissProgress closes the loading dialog and drops the reference
 * to it.
 */
package com.fenvaro.weather.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;
import com.fenvaro.common.component.activity.jp_city.BaseComJapanCitySelectActivity;
import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;
import com.fenvaro.weather.R;

import app.city.list.CityAdapter;
import app.citylist.CityListLoader;
import app.citylist.CitySuccessConsumer;

import app.dialog.LoadingDialogFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;
import java.util.Objects;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.work.tasks.ErrorConsumer;
import app.widget.task.AdRequestCallback;
import app.task.ObserverDispatcher;
import app.state.AppLiveData;

import fenvaro.lib.weather.weather_data.TreeNode;

public class JapanCitySelectActivity extends BaseComJapanCitySelectActivity {

    public LoadingDialogFragment progressDialog;

    @Override
    public final void initViews() {
        AppLiveData.primaryData.observe(this, new ObserverDispatcher(this, 1));
    }

    @Override
    public final void initListeners() {
        Locale locale = Locale.JAPAN;

        Resources res = getResources();
        Configuration config = res.getConfiguration();
        // The locale is written into the resources' configuration and also made the JVM default,
        // so it affects every Locale-dependent formatter in the process, not only this activity's
        // resources.
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);
        Locale.setDefault(config.locale);

        int textColorRes = R.color.white_FFFFFF;
        int secondaryColorRes = R.color.white_33FFFFFF;
        JpCityListSelectView listView = (JpCityListSelectView) binding.f;
        AdRequestCallback callback = new AdRequestCallback(this, 24);
        int textColor = listView.getResources().getColor(textColorRes);
        int secondaryColor = listView.getResources().getColor(secondaryColorRes);
        CityAdapter adapter = listView.adapter;
        // Text and hint colours are white and translucent white at size 18. notifyDataSetChanged
        // redraws rows already bound with the old style.
        adapter.textColor = textColor;
        adapter.textSize = 18;
        adapter.hintColor = secondaryColor;
        adapter.notifyDataSetChanged();
        listView.host = callback;
        if (listView.CityGroup != null) {
            listView.showRootList();
        } else {
            // Load the city list in the background and deliver it on the main thread
            CityListLoader loader = new CityListLoader(listView);
            // fromCallable defers the load until subscription. subscribeOn(io) runs it on a
            // background thread, and observeOn the main executor delivers the tree on the thread
            // that may touch views.
            Observable<TreeNode> source = Observable.fromCallable(loader);
            Scheduler scheduler = Schedulers.io();
            Objects.requireNonNull(scheduler, "scheduler is null");
            Observable<TreeNode> subscribed = source.subscribeOn(scheduler);
            Scheduler mainScheduler = Schedulers.from(ContextCompat.getMainExecutor(this));
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            subscribed.observeOn(mainScheduler).subscribe(new CitySuccessConsumer(listView), new ErrorConsumer(28));
        }
        // Set after both branches, so back handling is on before the background load has finished.
        listView.backEnabled = true;
    }

    public final void dismissProgress() {
        try {
            LoadingDialogFragment dialog = progressDialog;
            if (dialog != null) {
                // dismissPending is set before dismiss is called. On success or on any throwable,
                // the field ends up null, so a later call does not reach the same dialog again.
                dialog.dismissPending = true;
                dialog.dismiss();
                progressDialog = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            progressDialog = null;
        }
    }

}
