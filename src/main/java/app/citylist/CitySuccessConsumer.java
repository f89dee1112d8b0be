package app.citylist;

import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;

import io.reactivex.rxjava3.functions.Consumer;

import fenvaro.lib.weather.weather_data.TreeNode;

/**
 * Hands the loaded city tree to the picker view, on the main thread, and shows its top level.
 */
public final class CitySuccessConsumer implements Consumer<TreeNode> {
    public final JpCityListSelectView view;

    public CitySuccessConsumer(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public void accept(TreeNode tree) {
        view.CityGroup = tree;
        view.showRootList();
    }
}
