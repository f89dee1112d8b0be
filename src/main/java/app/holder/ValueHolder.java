package app.holder;

import android.app.Activity;

import java.io.IOException;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the presenters: holds the value it serves (the activity for type 4).
 */
public abstract class ValueHolder {
    public final Object value;
    public final int type;

    public ValueHolder(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    /**
     * Type 0 holds the executor that the data loaders run their fetches on.
     */
    public ValueHolder(int type) {
        this(type == 0 ? Executors.newSingleThreadExecutor() : null, type);
    }

    /**
     * The body of a GET of url as text, or null when the request fails or answers an error.
     */
    public static String fetchUrlText(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Called when the view is destroyed.
     */
    public void refresh() {
    }

    /**
     * True once the activity served is finishing or destroyed (or when none is held).
     */
    public final boolean isActivityFinished() {
        if (!(value instanceof Activity)) {
            return value == null;
        }
        Activity activity = (Activity) value;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
