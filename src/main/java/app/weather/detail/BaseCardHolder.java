/*
 * Base for weather card view holders: the constructor passes the binding's root to
 * RecyclerView.ViewHolder, stores the binding and calls initView, and subclasses fill in bindData
 * per position. The city and listener fields are set from outside and read by getCityIndex and by
 * subclass code.
 */
package app.weather.detail;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.impl.model.w_2;

import androidx.viewbinding.ViewBinding;
import app.weather.adapter.WeatherCardAdapter;

import com.fenvaro.weather.WeatherApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

public abstract class BaseCardHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;
    public City city;
    public WeatherCardAdapter listener;

    public BaseCardHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        initView(binding);
    }

    /**
     * Posts a city-change event when the city is null or deleted, yet still searches for it;
     * indexOf gives -1 if the city is absent from the copied list, and any exception gives 0.
     */
    public final int getCityIndex() {
        try {
            if (city == null || city.isDeleted()) {
                LiveEventBus.get("notifi_main_viewpager_change").post("city change");
            }
            return WeatherDataManager.copyCityList().indexOf(city);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public void prepare() {
    }

    public abstract void bindData(int pos, City city);

    public abstract void initView(ViewBinding binding);

    public static String getString(int res) {
        return WeatherApplication.instance2.getResources().getString(res);
    }

    public static void setText2(w_2 binding, int text) {
        ((TextView) binding.g).setText(text);
    }
}
