package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a title view with a data-source layout under one root; all fields are final.
 */
public final class DataSourceBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final DataSourceWithWeatherInfoLayout dataSourceLayout;

    public final LocalCommonNormalTitleView titleView;

    /**
     * Both child views must be non-null; the constructor stores them as given.
     */
    public DataSourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull DataSourceWithWeatherInfoLayout dataSourceLayout,
            @NonNull LocalCommonNormalTitleView titleView) {
        this.rootView = rootView;
        this.dataSourceLayout = dataSourceLayout;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
