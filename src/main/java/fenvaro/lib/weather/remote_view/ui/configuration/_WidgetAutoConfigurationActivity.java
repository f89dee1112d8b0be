/*
 * Uses the same base setup flow, but reports widget style 1.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

public class _WidgetAutoConfigurationActivity extends _BaseWidgetConfigurationActivity {
    @Override
    public final int getWidgetStyle() {
        return 1;
    }
}
