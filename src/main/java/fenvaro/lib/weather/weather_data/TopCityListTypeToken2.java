/*
 * A second TypeToken subclass preserving the generic ArrayList<_JsonLocalTopCityBean> type so Gson
 * builds a typed list.
 */
package fenvaro.lib.weather.weather_data;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;

import java.util.ArrayList;

class TopCityListTypeToken2 extends TypeToken<ArrayList<_JsonLocalTopCityBean>> {
    public TopCityListTypeToken2() {}
}
