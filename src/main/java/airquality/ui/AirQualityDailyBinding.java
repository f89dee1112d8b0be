/*
 * Holds the views of the air-quality daily section so callers reach them through fields instead of
 * looking them up. The constructor only stores what it is given, and getRoot hands back the
 * ConstraintLayout root for the host to attach.
 */
package airquality.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the daily section of the air-quality page: three list toggles, the list, its title
 * and the loading bar.
 */
public final class AirQualityDailyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView o3Button;
    public final AppCompatTextView pm10Button;
    public final AppCompatTextView pm25Button;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public final ContentLoadingProgressBar progressBar;

    /**
     * Takes views the caller has already found in the inflated layout; nothing is looked up or
     * checked here.
     */
    public AirQualityDailyBinding(ConstraintLayout rootView, AppCompatTextView o3Button, AppCompatTextView pm10Button, AppCompatTextView pm25Button, RecyclerView recyclerView, AppCompatTextView titleText, ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.o3Button = o3Button;
        this.pm10Button = pm10Button;
        this.pm25Button = pm25Button;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        // Returns the same root view on every call.
        return rootView;
    }
}
