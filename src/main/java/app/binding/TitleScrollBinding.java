package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a title, a scroll view and a list from one layout; each reference is fixed once
 * constructed.
 */
public final class TitleScrollBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final MyNestScrollView scrollView;

    public final LocalCommonNormalTitleView titleView;

    public final TextView textView;

    /**
     * Every argument is required non-null and is stored without copying or checking.
     */
    public TitleScrollBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull MyNestScrollView scrollView,
            @NonNull LocalCommonNormalTitleView titleView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
