package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;

public final class ForecastListBinding implements ViewBinding {
    public final TextView footerText;
    public final RecyclerView listView;
    public final ConstraintLayout rootView;
    public final MyNestScrollView scrollView;
    public final RecyclerView secondListView;
    public final LocalCommonNormalTitleView titleView;

    /**
     * The first RecyclerView becomes listView and the second becomes secondListView. Both share a
     * type, so swapping them compiles but binds each field to the other list.
     */
    public ForecastListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, RecyclerView recyclerView2, MyNestScrollView myNestScrollView, LocalCommonNormalTitleView commonTitleView, TextView textView) {
        this.rootView = constraintLayout;
        this.listView = recyclerView;
        this.secondListView = recyclerView2;
        this.scrollView = myNestScrollView;
        this.titleView = commonTitleView;
        this.footerText = textView;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
