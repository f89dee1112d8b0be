package adcallback;

/**
 * Told when the user closes an ad view.
 */
public interface ICloseListener {
    void onClose();
}
