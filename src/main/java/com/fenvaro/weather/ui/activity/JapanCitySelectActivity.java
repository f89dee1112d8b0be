package com.fenvaro.weather.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.bumptech.glide.c_2;
import com.fenvaro.common.component.activity.jp_city.BaseComJapanCitySelectActivity;
import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;
import com.fenvaro.weather.R;

import app.city.list.CityAdapter;
import app.citylist.CityListLoader;
import app.citylist.CitySuccessConsumer;

import app.dialog.LoadingDialogFragment;

import io.reactivex.rxjava3.internal.schedulers.i_2;

import java.util.Locale;
import java.util.Objects;

import app.looper.LooperScheduler;
import app.mainthread.MainThreadSchedulers;

import app.work.tasks.ErrorConsumer;
import app.widget.task.AdRequestCallback;
import app.task.ObserverDispatcher;
import app.state.AppLiveData;

import app.scheduling.SchedulerHolder;

public class JapanCitySelectActivity extends BaseComJapanCitySelectActivity {

    public LoadingDialogFragment progressDialog;

    @Override
    public final void initViews() {
        AppLiveData.instance.observe(this, new ObserverDispatcher(this, 1));
    }

    @Override
    public final void initListeners() {
        // Forces the Japanese locale on the configuration and on the process default, so the city
        // list and its formatting read in Japanese.
        Locale locale = Locale.JAPAN;

        Resources res = getResources();
        Configuration config = res.getConfiguration();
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
        adapter.textColor = textColor;
        // Colours and size are set on the adapter before notifyDataSetChanged, so rows already
        // shown pick them up.
        adapter.textSize = 18;
        adapter.secondaryTextColor = secondaryColor;
        adapter.notifyDataSetChanged();
        listView.onCitySelectListener = callback;
        // Reuses city data already loaded; otherwise it is loaded asynchronously.
        if (listView.cityData != null) {
            listView.refreshList();
        } else {
            // Load the city list in the background and deliver it on the main thread
            CityListLoader loader = new CityListLoader(listView);
            io.reactivex.rxjava3.internal.operators.observable.c_2 source = new io.reactivex.rxjava3.internal.operators.observable.c_2(loader);
            i_2 scheduler = SchedulerHolder.background;
            Objects.requireNonNull(scheduler, "scheduler is null");
            c_2 subscribed = new io.reactivex.rxjava3.internal.operators.observable.i_2(source, scheduler);
            LooperScheduler mainScheduler = MainThreadSchedulers.MAIN;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            // Errors go to a separate consumer, so a failed load does not throw on the main
            // thread.
            subscribed.n(mainScheduler).q(new CitySuccessConsumer(listView), new ErrorConsumer(28));
        }
        listView.finishWhenSelected = true;
    }

    /**
     * Any failure while dismissing is caught and the reference is cleared anyway, so a later call
     * will not act on a stale dialog.
     */
    public final void dismissProgress() {
        try {
            LoadingDialogFragment dialog = progressDialog;
            if (dialog != null) {
                dialog.manualDismiss = true;
                dialog.dismiss();
                progressDialog = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            progressDialog = null;
        }
    }

}
