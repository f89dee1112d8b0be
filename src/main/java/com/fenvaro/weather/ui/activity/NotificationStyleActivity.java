/*
 * Inflates the notification style screen, checks that its fragment container and title bar are
 * present, and wraps the layout in a MultiRoleHolder binding. Once data setup runs, a
 * NotificationThemeProvider fragment is added to that container, so the screen's content comes
 * from that fragment.
 */
package com.fenvaro.weather.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.impl.model.MultiRoleHolder;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import kotlin.collections.y_2;

import app.widget.theme.NotificationThemeProvider;

import androidx.viewbinding.ViewBinding;

public class NotificationStyleActivity extends BaseActivity<MultiRoleHolder> {

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_notification_style, null, false);
        // The id variable always holds the id just checked, so when a lookup returns null the
        // exception below names that view; the title bar is checked but not kept in the binding.
        int id = R.id.fragment_layout;
        FrameLayout fragmentLayout = (FrameLayout) y_2.f(id, view);
        if (fragmentLayout != null) {
            id = R.id.title_bar;
            if ((CommonNormalTitleView) y_2.f(id, view) != null) {
                return new MultiRoleHolder((LinearLayout) view, 24, fragmentLayout, false);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The target id must be the FrameLayout confirmed in createViewBinding; commit schedules
        // the add on the main thread rather than running it at once.
        fragmentTransaction.add(R.id.fragment_layout, new NotificationThemeProvider());
        fragmentTransaction.commit();
    }
}
