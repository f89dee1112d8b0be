/*
 * Hosts a nested widget-theme fragment inside a container. createPresenter inflates the layout and
 * checks that the container exists. initData then adds the nested fragment into that container
 * through the child fragment manager.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.impl.model.c_2;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

import app.base2.BaseFragment;
import androidx.viewbinding.ViewBinding;

public class WidgetThemeFragment extends BaseFragment<c_2> {
    @Override  // app.base2.BaseFragment
    public final ViewBinding createPresenter() {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_widget_theme, null, false);
        int viewId = R.id.fragment_widget;
        FrameLayout container = (FrameLayout)y_2.f(R.id.fragment_widget, view);
        // A layout without fragment_widget fails here with the missing id, before initData can add
        // into it.
        if(container == null) {
            throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(viewId)));
        }

        // The binding keeps the root layout and the container view.
        return new c_2(((ConstraintLayout)view), 25, container, false);
    }

    @Override  // app.base2.BaseFragment
    public final void initData() {
        // The child manager ties the nested fragment to this fragment's lifecycle.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The nested class shares this class's simple name but lives in another package, hence the
        // full name.
        transaction.add(R.id.fragment_widget, new app.widget.theme.WidgetThemeFragment());
        // commit is asynchronous, so the nested fragment is attached when the manager next runs
        // its pending transactions.
        transaction.commit();
    }

    @Override  // app.base2.BaseFragment
    public final void initView() {
    }
}
