package app.weather.detail;

import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;

import android.content.Context;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.f_2;
import androidx.work.impl.model.w_2;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoLoadCallback;
import com.fenvaro.jpweatherinfo.typhoon.OtherCountryTyphoonView;

import java.util.List;

import app.horoscope.ui.ItemClickListener;
import app.settings.SettingsListAdapter;
import app.webview.h5.WebViewCallback;
import app.weather.adapter.OnSortChangeListener;
import app.weather.model.CityLocation;
import app.weather.model.DailyForecast;
import app.weather.model.WeatherAlert;
import dc.ItemViewHolder;
import dc.OnItemClickListener;
import velvatia.VelvaTiaHelper;
import app.widget.WidgetTheme;
import androidx.fragment.app.Fragment;

/**
 * Shared callback; kind selects the behaviour and target holds the object it acts on. Kind 1: a
 * day row of home's 10-day card was tapped (target is the HourlyForecastCard). Kind 26: a row of
 * the alert page's list was tapped (target is the page's SettingsListAdapter). Kind 3: the volcano
 * and earthquake card's list loaded, and its rows were tapped (target is the
 * CpJpVolcanoEarthQuakeInfoCard). Kind 20: the typhoon page of OtherCountryTyphoonView finished
 * loading (target is that view).
 */
public final class IndexedCallback implements OnSortChangeListener, OnItemClickListener, ItemClickListener,
        VolcanoLoadCallback, WebViewCallback, androidx.viewbinding.ViewBinding {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 27: the binding of ZTestActivity's layout, whose root (target) is the whole screen. */
    @Override
    public android.view.View getRoot() {
        return (android.view.View) target;
    }

    /** Kind 30: the theme picker (a BaseThemeFragment) whose grid cells this callback binds. */
    public Fragment fragment;

    /**
     * Kind 30: shows a theme cell's state: selected when the theme is in use, dimmed while it still
     * has to be downloaded (download status other than 2).
     */
    public void bindState(RecyclerView.ViewHolder holder, WidgetTheme theme) {
        if (holder == null) {
            return;
        }
        holder.itemView.setSelected(((app.theme.picker.BaseThemeFragment) fragment).isApplied(theme));
        holder.itemView.setAlpha(theme.info == null || theme.info.status == 2 ? 1.0f : 0.5f);
    }

    @Override
    public void onItemClick(int position) {
        if (kind == 3) {
            // The card's own listener (set by its holder) decides what a row opens.
            CpJpVolcanoEarthQuakeInfoCard volcanoCard = (CpJpVolcanoEarthQuakeInfoCard) target;
            if (volcanoCard.itemClickListener != null) {
                volcanoCard.itemClickListener.onItemClick(position);
            }
            return;
        }
        HourlyForecastCard card = (HourlyForecastCard) target;
        // The card's rows are days: opens the day detail of the card's city on the tapped day.
        DailyForecast daily = (DailyForecast) card.hourlyAdapter.getItem(position);
        EveryDayWeatherDetail2Activity.launch(card.itemView.getContext(), card.getCityIndex(),
                daily == null ? null : daily.dailyKey);
    }

    @Override
    public void onItemClick(ItemViewHolder holder) {
        // The row's tag is the alert or earthquake it shows; its details slide in over the list.
        VelvaTiaHelper helper = (VelvaTiaHelper) ((SettingsListAdapter) target).getDataObject();
        Object tag = holder.tag;
        if (tag instanceof WeatherAlert) {
            helper.showAlertDetails((WeatherAlert) tag, true);
        } else if (tag instanceof CityLocation) {
            helper.showEarthquakeDetails((CityLocation) tag, true);
        }
    }

    @Override
    public void onDataLoaded(List items) {
        // Kind 3: the card hides its spinner, remembers the data version it shows, and lists the
        // items; rows report taps back here.
        CpJpVolcanoEarthQuakeInfoCard card = (CpJpVolcanoEarthQuakeInfoCard) target;
        w_2 binding = card.binding;
        ((ContentLoadingProgressBar) binding.f).hide();
        Context context = card.getContext();
        card.dataVersion = f_2.i(context);
        weather.volcano.VolcanoEarthquakeAdapter adapter = new weather.volcano.VolcanoEarthquakeAdapter();
        adapter.items = items;
        RecyclerView list = (RecyclerView) binding.g;
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        card.adapter = adapter;
        adapter.listener = this;
    }

    @Override
    public void onReset() {
        // Kind 20: the page has loaded, so the spinner goes.
        ((OtherCountryTyphoonView) target).binding.progressBar.hide();
    }

    @Override
    public void onFailure() {
        if (kind == 3) {
            ((ContentLoadingProgressBar) ((CpJpVolcanoEarthQuakeInfoCard) target).binding.f).hide();
        } else {
            ((OtherCountryTyphoonView) target).binding.progressBar.hide();
        }
    }
}
