package loaders;

/**
 * Hears the end of one load: onLoaded with the loaded value, or onError with the reason.
 */
public interface DataCallback {
    void onLoaded(Object result);

    void onError(String errorMsg);
}
