package app.weather.detail;

import app.tips.ComTipsInterface;

/**
 * Holds only the WelviNoHolder it was built with.
 */
public final class ItemHolderRef extends ComTipsInterface {

    public final WelviNoHolder holder;

    public ItemHolderRef(WelviNoHolder holder) {
        this.holder = holder;
    }

    /** The tips view shows or hides itself; the overview card around it needs no change. */
    @Override
    public void onTipsVisibilityChanged(boolean visible) {
    }

    /** A tapped tip opens the card's detail page (today's items, umbrella, coat, sunscreen). */
    @Override
    public void onTipsClick(int viewType, Object data) {
        holder.handleCardClick();
    }
}
