/*
 * Keeps the tutorial dialog's controls in step with the pager: for each selected page it sets both
 * buttons' visibility and shows that step's text.
 */
package app.widget.theme;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class TutorialPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final WidgetThemeFragment.AddWidgetDialogFragment dialogFragment;

    public TutorialPageChangeListener(WidgetThemeFragment.AddWidgetDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        WidgetThemeFragment.AddWidgetDialogFragment fragment = this.dialogFragment;
        // With four steps lastIndex is 3: page 0 shows only next, page 3 only previous, and pages
        // 1 and 2 show both.
        int lastIndex = fragment.tutorialSteps.length - 1;
        fragment.previousButton.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        fragment.nextButton.setVisibility((position == lastIndex) ? View.GONE : View.VISIBLE);
        TutorialStep step = fragment.tutorialSteps[position];
        fragment.stepCounterText.setText(step.textRes);
    }
}
