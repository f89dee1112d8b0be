package androidx.appcompat.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the JMA report page (base_cp_weather_release_page): the report list with its spinner,
 * and the web detail panel (webContainer holds the web view) with its own spinner.
 */
public final class PageViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout webContainer;
    public final ConstraintLayout detailLayout;
    public final ContentLoadingProgressBar detailProgressBar;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;

    /** The last argument is the layout's kind (3 for the report page); it is not kept. */
    public PageViewBinding(ConstraintLayout rootView, FrameLayout webContainer, ConstraintLayout detailLayout,
                           ContentLoadingProgressBar detailProgressBar, ContentLoadingProgressBar progressBar,
                           RecyclerView recyclerView, int kind) {
        this.rootView = rootView;
        this.webContainer = webContainer;
        this.detailLayout = detailLayout;
        this.detailProgressBar = detailProgressBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
