/*
 * Moves the dialog fragment's tutorial pager forward by one page on each click.
 */
package app.widget.theme;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class NextClickListener implements View.OnClickListener {
    public final WidgetThemeFragment.AddWidgetDialogFragment dialogFragment;

    public NextClickListener(WidgetThemeFragment.AddWidgetDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View v) {
        ViewPager2 pager = this.dialogFragment.tutorialPager;
        // TutorialPageChangeListener hides the next button on the last page, so visible clicks
        // come from earlier pages.
        int sum = pager.getCurrentItem() + 1;

        pager.setCurrentItem(sum);
    }
}
