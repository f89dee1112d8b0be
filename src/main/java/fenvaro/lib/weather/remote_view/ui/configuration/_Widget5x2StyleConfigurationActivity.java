/*
 * Configuration activity that uses the base setup flow and reports widget style 2.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

public class _Widget5x2StyleConfigurationActivity extends _BaseWidgetConfigurationActivity {

    @Override
    public final int getWidgetStyle() {
        return 2;
    }
}
