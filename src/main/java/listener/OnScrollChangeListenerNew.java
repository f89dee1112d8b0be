package listener;

/**
 * Listener for a horizontal scroll view's scroll changes. MyHorizontalScrollView accepts one
 * but never calls it, so it declares no callback.
 */
public interface OnScrollChangeListenerNew {
}
