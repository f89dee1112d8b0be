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
}
