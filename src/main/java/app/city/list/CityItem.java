package app.city.list;

import fenvaro.lib.weather.weather_data.TreeNode;

/**
 * One row of the Japanese city tree (JpCityListSelectView): the shown name and its tree node,
 * whose children are the next level.
 */
public final class CityItem {
    public String name;
    public TreeNode node;
}
