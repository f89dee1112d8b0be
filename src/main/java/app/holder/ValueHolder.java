package app.holder;

import android.app.Activity;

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
     * Called when the view is destroyed.
     */
    public abstract void refresh();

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
