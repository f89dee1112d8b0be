package app.citylist;

/**
 * The listener an EmptyCityTipsView holds for its tips; EmptyCityClickListener forwards the taps
 * to the screen that set it.
 */
public interface EmptyCityClickListener2 {
}
