/*
 * Gson type token for ProxyHostUpdate; refreshProxyHost reads the host configuration reply through
 * it.
 */
package fenvaro.lib.weather.weather_data.http;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.fenvaro.ProxyHostUpdate;

class ProxyHostTypeToken extends TypeToken<ProxyHostUpdate> {
    public ProxyHostTypeToken() {}
}
