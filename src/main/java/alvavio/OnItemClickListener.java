package alvavio;

/**
 * Set on the Japan other-weather card (CpJpOtherWeatherInfoCard.setOnItemClickListener): its
 * presence lets an image tap open the matching info page for the card's holder.
 */
public interface OnItemClickListener {
}
