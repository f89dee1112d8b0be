/*
 * Tab click handler for a horizontal list card that smooth-scrolls the list to the page at the
 * position fixed at construction. Type 0 is tied to the first tab text and every other code to the
 * second; a tap does nothing while that tab is INVISIBLE, so a hidden tab cannot move the list.
 */
package app.weather.detail;

import android.view.View;

import app.binding.HorizontalListBinding;
import app.util.WeatherUtils;

public final class HeaderClickListener implements View.OnClickListener {

    public final int type;
    public final WeatherCardHolder holder;
    public final int position;

    public HeaderClickListener(WeatherCardHolder holder, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                if (((HorizontalListBinding) holder.binding).textFirst.getVisibility() != View.INVISIBLE) {
                    WeatherUtils.smoothScrollToPage(((HorizontalListBinding) holder.binding).listView, position);
                }
                break;
            default: {
                if (((HorizontalListBinding) holder.binding).textSecond.getVisibility() != View.INVISIBLE) {
                    WeatherUtils.smoothScrollToPage(((HorizontalListBinding) holder.binding).listView, position);
                }
                break;
            }
        }
    }
}
