package components;

/**
 * Marks a shared helper object that the app's components hold as a plain value.
 */
public interface ComponentMarker {
}
