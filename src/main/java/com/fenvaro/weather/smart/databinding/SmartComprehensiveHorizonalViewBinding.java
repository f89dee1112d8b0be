/*
 * Binds the two views of smart_comprehensive_horizonal_view. inflate inflates the layout without
 * attaching it, adds it to the parent when asked, and hands it to bind. bind looks up the recycler
 * list and then the indicator, and throws with the resource name of the first view it cannot find.
 */
package com.fenvaro.weather.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.smart.R;
import com.quavitia.weather.smart.view.CircleIndicatorView;
import com.quavitia.weather.smart.view.HorizonScrollLimitRecyclerView;

/**
 * Views of smart_comprehensive_horizonal_view: the endless tips list and its dot indicator.
 */
public final class SmartComprehensiveHorizonalViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final HorizonScrollLimitRecyclerView rvList;
    public final CircleIndicatorView circleIndicator;

    private SmartComprehensiveHorizonalViewBinding(ConstraintLayout root, HorizonScrollLimitRecyclerView rvList, CircleIndicatorView circleIndicator) {
        this.root = root;
        this.rvList = rvList;
        this.circleIndicator = circleIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SmartComprehensiveHorizonalViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout params, and returns the
        // layout root instead of the parent, which is what bind needs.
        View view = inflater.inflate(R.layout.smart_comprehensive_horizonal_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SmartComprehensiveHorizonalViewBinding bind(View view) {
        // id always holds the most recently looked-up id. Example: if rv_list is found but
        // circle_indicator is not, the exception names circle_indicator.
        int id = R.id.rv_list;
        HorizonScrollLimitRecyclerView rvList = ViewBindings.findChildViewById(view, id);
        if (rvList != null) {
            id = R.id.circle_indicator;
            CircleIndicatorView circleIndicator = ViewBindings.findChildViewById(view, id);
            if (circleIndicator != null) {
                // The cast requires the layout's root to be a ConstraintLayout.
                return new SmartComprehensiveHorizonalViewBinding((ConstraintLayout) view, rvList, circleIndicator);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
