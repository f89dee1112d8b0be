/*
 * Gives typed access to the views of the activity_every_day_weather_detail2 layout: an app bar, a
 * content ConstraintLayout, a RecyclerView, a title view, a divider and a ViewPager2. The static
 * inflate builds the tree and checks each required child in a fixed order. It calls the
 * constructor only after all six are found, so a binding from inflate never holds a null child.
 * getRoot returns the top ConstraintLayout, which the caller must attach itself.
 */
package app.binding;

import android.view.View;
import com.fenvaro.weather.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.transview.MyAppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class AppBarPagerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MyAppBarLayout appBar;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final LocalCommonNormalTitleView titleView;

    public final View divider;

    public final ViewPager2 viewPager;

    public AppBarPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyAppBarLayout appBar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull LocalCommonNormalTitleView titleView,
            @NonNull View divider,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * Inflates activity_every_day_weather_detail2 and looks up its views; a missing one is named in the exception.
     */
    @NonNull
    public static AppBarPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the new tree detached. With no parent, the
        // layout_ attributes on the root element are not turned into layout params, so the caller
        // must add the root somewhere.
        View root = inflater.inflate(R.layout.activity_every_day_weather_detail2, null, false);
        // id always holds the id of the latest lookup, so the throw below names the view that
        // failed. For example, if appbar and div_content are found but rv_every_day is not, id
        // equals R.id.rv_every_day at the throw.
        int id = R.id.appbar;
        MyAppBarLayout appBar = ViewBindings.findChildViewById(root, id);
        if (appBar != null) {
            id = R.id.div_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout != null) {
                id = R.id.rv_every_day;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    id = R.id.title_bar;
                    LocalCommonNormalTitleView titleView = ViewBindings.findChildViewById(root, id);
                    if (titleView != null) {
                        id = R.id.view_line;
                        View divider = ViewBindings.findChildViewById(root, id);
                        if (divider != null) {
                            id = R.id.view_pager_everyday;
                            ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
                            if (viewPager != null) {
                                // The cast assumes the layout's top element is a ConstraintLayout;
                                // any other root type throws ClassCastException here.
                                return new AppBarPagerBinding((ConstraintLayout) root, appBar, contentLayout, recyclerView, titleView, divider, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the integer id into its
        // full package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same root on every call, because the field is final and set once.
        return rootView;
    }

}
