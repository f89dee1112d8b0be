package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * Provider base of the auto-sized weather widget (drawn by app.widget2.AutoWidgetUpdater); WidgetBootstrap.init picks the updater by this class.
 */
public class BaseWidgetAuto extends BaseWidget {
}
