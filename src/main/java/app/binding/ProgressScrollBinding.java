/*
 * Holds the typed views of a ConstraintLayout screen: a content-loading progress bar, a nested
 * scroll view, a RecyclerView, a title view and two text views. The constructor stores the views
 * the caller passes, with no lookup or checks, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;

import androidx.viewbinding.ViewBinding;

public final class ProgressScrollBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ContentLoadingProgressBar progressBar;

    public final MyNestScrollView scrollView;

    public final RecyclerView recyclerView;

    public final LocalCommonNormalTitleView titleView;

    public final TextView textViewFirst;

    public final TextView textViewSecond;

    /**
     * References are kept as given. The two TextView parameters share a type, so their order
     * decides which field each lands in.
     */
    public ProgressScrollBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull MyNestScrollView scrollView,
            @NonNull RecyclerView recyclerView,
            @NonNull LocalCommonNormalTitleView titleView,
            @NonNull TextView textViewFirst,
            @NonNull TextView textViewSecond) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
    }

    /**
     * Returns the same final root on every call.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
