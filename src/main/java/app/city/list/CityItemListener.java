package app.city.list;

import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;

import app.events.CitySelectedEvent;
import app.weather.model.City;
import selector.ItemSelectListener;

/**
 * Row pick in a sub-level of the Japanese city tree: a row with children opens the next level; a
 * leaf row hands its city to the list's host, which adds it.
 */
public final class CityItemListener implements ItemSelectListener {
    public final JpCityListSelectView view;

    public CityItemListener(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(int position) {
        CityItem item = (CityItem) view.adapter.getItem(position);
        if (item == null || item.node == null) {
            return;
        }
        view.lastItem = item;
        if (!item.node.children.isEmpty()) {
            view.showChildren(item);
        } else if (view.host != null && !item.node.items.isEmpty()) {
            view.host.addCityFromSearch(new CitySelectedEvent((City) item.node.items.get(0)));
        }
    }
}
