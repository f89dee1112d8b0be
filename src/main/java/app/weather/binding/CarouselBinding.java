/*
 * Holds three already-found views of one layout: a ConstraintLayout root, a CircleIndicatorView
 * and a HorizonScrollLimitRecyclerView.
 */
package app.weather.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.quavitia.weather.smart.view.CircleIndicatorView;
import com.quavitia.weather.smart.view.HorizonScrollLimitRecyclerView;

public final class CarouselBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CircleIndicatorView indicator;
    public final HorizonScrollLimitRecyclerView recyclerView;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Only stores the references it is given and performs no lookup or null check, so getRoot
     * returns exactly the layout passed in here.
     */
    public CarouselBinding(ConstraintLayout constraintLayout, CircleIndicatorView circleIndicatorView, HorizonScrollLimitRecyclerView horizonScrollLimitRecyclerView) {
        this.root = constraintLayout;
        this.indicator = circleIndicatorView;
        this.recyclerView = horizonScrollLimitRecyclerView;
    }
}
