/*
 * Debounced handler for the sun and moon card: type 0 forwards the tap to the card's switch view
 * by calling its click, and any other code flips the card, showing the moon while sunrise is shown
 * and the sun otherwise.
 */
package app.weather.detail;

import app.binding.SunriseBinding;
import app.click.DebouncedClickListener;

public final class SwitchAction extends DebouncedClickListener {

    public final int type;
    public final SunMoonCard holder;

    public SwitchAction(SunMoonCard holder, int type) {
        super();
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick() {
        switch (type) {
            case 0:
                ((SunriseBinding) holder.binding).switchView.callOnClick();
                return;
            default:
                if (holder.showingSunrise) {
                    holder.showMoon();
                } else {
                    holder.showSun();
                }
                return;
        }
    }
}
