package moonphase.data;

/**
 * Told by {@code MoonBlackBackView} how far the shadow is rotated for the drawn lunar day.
 */
public interface RotateListener {
    void onRotateChanged(float rotate, float day);
}
