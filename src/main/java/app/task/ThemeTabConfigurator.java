/*
 * Names each theme screen tab after the kind of fragment at the same position in the activity's
 * fragments list.
 */
package app.task;

import androidx.fragment.app.Fragment;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.ThemeActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.guide2.GuideBackgroundFragment;
import app.ui.IconThemeFragment;
import app.ui.WidgetThemeFragment;

public final class ThemeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ThemeActivity activity;

    public ThemeTabConfigurator(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ThemeActivity activity = this.activity;
        // The mediator asks for each tab position, so the fragments list must follow the pager's
        // page order.
        Fragment fragment = (Fragment) activity.fragments.get(position);
        if (fragment instanceof IconThemeFragment) {
            tab.setText(activity.getString(R.string.fenvaro_icons));
        } else if (fragment instanceof GuideBackgroundFragment) {
            tab.setText(activity.getString(R.string.co_theme));
        } else if (fragment instanceof WidgetThemeFragment) {
            tab.setText(activity.getString(R.string.Wech_widget_setup_title));
        }
    }
}
