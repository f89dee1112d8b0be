package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * Provider base of the 5x2 styled weather widget (drawn by app.widget2.FiveByTwoWidgetUpdater); WidgetBootstrap.init picks the updater by this class.
 */
public class BaseWidget5x2Styles extends BaseWidget {
}
