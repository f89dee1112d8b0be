package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView;

import app.sunview.SunViewHolder;

public final class EmptyCityBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final EmptyCityTipsView emptyTips;
    public final SunViewHolder listHeader;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The first ConstraintLayout is the root and the second becomes contentLayout. Of the two
     * TextViews, the first becomes titleText and the second subtitleText.
     */
    public EmptyCityBinding(ConstraintLayout constraintLayout, EmptyCityTipsView emptyCityTipsView, ConstraintLayout constraintLayout2, SunViewHolder cpHeaderView, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.emptyTips = emptyCityTipsView;
        this.contentLayout = constraintLayout2;
        this.listHeader = cpHeaderView;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
