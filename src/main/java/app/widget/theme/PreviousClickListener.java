/*
 * Moves the dialog fragment's tutorial pager back by one page on each click.
 */
package app.widget.theme;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PreviousClickListener implements View.OnClickListener {
    public final WidgetThemeFragment.AddWidgetDialogFragment dialogFragment;

    public PreviousClickListener(WidgetThemeFragment.AddWidgetDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View v) {
        ViewPager2 pager = this.dialogFragment.tutorialPager;
        // TutorialPageChangeListener hides the previous button on page 0, so visible clicks come
        // from later pages.
        int subtracted = pager.getCurrentItem() - 1;

        pager.setCurrentItem(subtracted);
    }
}
