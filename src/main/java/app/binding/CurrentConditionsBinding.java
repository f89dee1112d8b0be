/*
 * Holds the views of the current-conditions order screen so that code reaches them as fields
 * instead of looking each one up by id. The constructor only stores what it is given, and getRoot
 * hands back the ConstraintLayout passed in as rootView, which is the root of the whole screen.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;

/**
 * Binding of the current-conditions order screen: the preview grid, the drag list, their scroll
 * view, the title bar and the heading text.
 */
public final class CurrentConditionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvConditionsDetail;
    public final RecyclerView rvConditionsDrag;
    public final MyNestScrollView scrollView;
    public final LocalCommonNormalTitleView titleBar;
    public final TextView titleText;

    /**
     * Each argument is stored as given and nothing here checks for null, so the caller must have
     * found every view in the inflated layout before building the binding.
     */
    public CurrentConditionsBinding(ConstraintLayout rootView, RecyclerView rvConditionsDetail, RecyclerView rvConditionsDrag,
                                    MyNestScrollView scrollView, LocalCommonNormalTitleView titleBar, TextView titleText) {
        this.rootView = rootView;
        this.rvConditionsDetail = rvConditionsDetail;
        this.rvConditionsDrag = rvConditionsDrag;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    /**
     * Returns the same root object on every call; this is the view a host attaches or shows.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
