package app.citylist;

import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;

import java.util.concurrent.Callable;

import fenvaro.lib.weather.weather_data.CityLookup;
import fenvaro.lib.weather.weather_data.TreeNode;

/**
 * Loads the Japanese prefecture/city tree for the picker view, off the main thread.
 */
public final class CityListLoader implements Callable<TreeNode> {
    public final JpCityListSelectView view;

    public CityListLoader(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public TreeNode call() {
        return CityLookup.loadJapanCityTree();
    }
}
