package app.weather.detail;

import android.content.Context;
import android.content.Intent;

import app.tips.ComTipsInterface;

import com.fenvaro.weather.ui.activity.ClothRecommendActivity;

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

    /**
     * A tapped tip: the clothing tip (its data is the advice text, TipsViewHolder.VIEW_TYPE_CLOTH)
     * opens the clothing page of the tips' city (viewType carries the city id, as
     * MoonPhaseViewHolder reads it); any other tip opens the card's detail page (today's items,
     * umbrella, coat, sunscreen).
     */
    @Override
    public void onTipsClick(int viewType, Object data) {
        if (data instanceof String) {
            Context context = holder.itemView.getContext();
            context.startActivity(new Intent(context, ClothRecommendActivity.class).putExtra("cityId", viewType));
            return;
        }
        holder.handleCardClick();
    }
}
