/*
 * Widget class that inherits all behaviour from BaseWidget5x2Styles unchanged.
 */
package com.fenvaro.weather.base.data.appwidget;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;

public class WeatherWidget5x2 extends BaseWidget5x2Styles {
}
