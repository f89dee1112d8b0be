/*
 * Handles a debounced click on the sun or moon icon of the daily detail screen. State 0 gives the
 * sun the gold rounded background, clears the moon's background and binds day info. Any other
 * state does the reverse with the purple background and binds night info. Both branches read the
 * fragment's dailyItem when the click happens, not when the listener is built.
 */
package app.ui;

import app.binding.DailyDetailBinding;
import app.click.DebouncedClickListener;
import com.fenvaro.weather.R;

public final class HighlightBackground extends DebouncedClickListener {
    /**
     * Fixed at construction: 0 selects the sun branch, and every other value selects the moon
     * branch.
     */
    public final int state;
    public final DailyDetailFragment host;

    public HighlightBackground(DailyDetailFragment dailyDetailFragment, int state) {
        super();
        this.state = state;
        this.host = dailyDetailFragment;
    }

    @Override
    public final void onDebouncedClick() {
        DailyDetailFragment dailyDetailFragment = this.host;
        switch (this.state) {
            case 0:
                ((DailyDetailBinding) dailyDetailFragment.presenter).ivSun.setBackgroundResource(R.drawable.shape_rect_gold_fa9e2b_r12);
                ((DailyDetailBinding) dailyDetailFragment.presenter).ivMoon.setBackground(null);
                dailyDetailFragment.bindDayInfo(dailyDetailFragment.dailyItem);
                return;
            default:
                ((DailyDetailBinding) dailyDetailFragment.presenter).ivSun.setBackground(null);
                ((DailyDetailBinding) dailyDetailFragment.presenter).ivMoon.setBackgroundResource(R.drawable.shape_rect_purple_7968e7_r12);
                dailyDetailFragment.bindNightInfo(dailyDetailFragment.dailyItem);
                return;
        }
    }
}
