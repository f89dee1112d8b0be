/*
 * Keeps the views of a RelativeLayout screen together: a LinearLayout container, a bottom-limited
 * RecyclerView, a SwipeRefreshLayout and a text view. The constructor stores them as passed, and
 * getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvaro.common.component.widgets.MyRecyclerviewForBottomLimit;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final LinearLayout container;

    public final MyRecyclerviewForBottomLimit recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView textView;

    public RefreshListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container,
            @NonNull MyRecyclerviewForBottomLimit recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
