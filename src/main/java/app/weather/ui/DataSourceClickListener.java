/*
 * Click listener that selects one data-source item on the layout through the static
 * applyItemSelect, with mode choosing the item. Mode 0 selects item 2, mode 1 selects item 4, and
 * any other mode selects item 3.
 */
package app.weather.ui;

import android.view.View;

import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout;

public final class DataSourceClickListener implements View.OnClickListener {
    public final DataSourceWithWeatherInfoLayout layout;
    public final int mode;

    public DataSourceClickListener(DataSourceWithWeatherInfoLayout dataSourceWithWeatherInfoLayout, int i) {
        this.mode = i;
        this.layout = dataSourceWithWeatherInfoLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.mode;
        DataSourceWithWeatherInfoLayout dataSourceWithWeatherInfoLayout = this.layout;
        // The mapping is not in sequence: mode 1 gives item 4 while the default gives item 3, so
        // read it case by case when adding modes.
        switch (i) {
            case 0:
                DataSourceWithWeatherInfoLayout.applyItemSelect(dataSourceWithWeatherInfoLayout, 2);
                return;
            case 1:
                DataSourceWithWeatherInfoLayout.applyItemSelect(dataSourceWithWeatherInfoLayout, 4);
                return;
            default:
                DataSourceWithWeatherInfoLayout.applyItemSelect(dataSourceWithWeatherInfoLayout, 3);
                return;
        }
    }
}
