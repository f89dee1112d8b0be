/*
 * Keeps the two views of one data-source row so that an adapter can set the title without lookups.
 * getRoot returns the row ConstraintLayout given to the constructor.
 */
package app.datasource;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_main_weather_datasource_change: the row root and its data-source title.
 */
public final class DataSourceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView sourceText;

    public DataSourceBinding(ConstraintLayout root, AppCompatTextView sourceText) {
        this.root = root;
        this.sourceText = sourceText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
