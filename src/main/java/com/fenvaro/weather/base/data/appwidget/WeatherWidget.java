/*
 * Widget class that inherits all behaviour from BaseWidgetAuto unchanged.
 */
package com.fenvaro.weather.base.data.appwidget;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

public class WeatherWidget extends BaseWidgetAuto {
}
