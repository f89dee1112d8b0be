/*
 * Gives typed access to the activity_datasource_change layout: a data-source layout and a title
 * view under a ConstraintLayout root. inflate creates the tree and looks up the two children in
 * order. It builds the binding only if both exist; otherwise it throws a NullPointerException
 * naming the first id that was not found. getRoot returns the inflated root for the caller to
 * attach.
 */
package app.binding;

import android.view.View;
import com.fenvaro.weather.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import androidx.viewbinding.ViewBinding;

public final class DataSourceBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final DataSourceWithWeatherInfoLayout dataSourceLayout;

    public final LocalCommonNormalTitleView titleView;

    public DataSourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull DataSourceWithWeatherInfoLayout dataSourceLayout,
            @NonNull LocalCommonNormalTitleView titleView) {
        this.rootView = rootView;
        this.dataSourceLayout = dataSourceLayout;
        this.titleView = titleView;
    }

    /**
     * Inflates activity_datasource_change and looks up its views; a missing one is named in the exception.
     */
    @NonNull
    public static DataSourceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the tree comes back detached, and the root's layout_ attributes are
        // not applied until the caller adds it to a parent.
        View root = inflater.inflate(R.layout.activity_datasource_change, null, false);
        // id is reassigned before each lookup. If datasource_change_layout is found but title_bar
        // is not, the throw reports title_bar.
        int id = R.id.datasource_change_layout;
        DataSourceWithWeatherInfoLayout dataSourceLayout = ViewBindings.findChildViewById(root, id);
        if (dataSourceLayout != null) {
            id = R.id.title_bar;
            LocalCommonNormalTitleView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                // The cast requires the layout's outer element to be a ConstraintLayout, or
                // ClassCastException is thrown.
                return new DataSourceBinding((ConstraintLayout) root, dataSourceLayout, titleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
