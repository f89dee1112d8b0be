package app.caltara;

/**
 * Told each time the country video view draws a frame.
 */
public interface VideoDrawListener {
    void onDraw();
}
