/*
 * LiveData that hands each new value to at most one observer: setValue raises pending before
 * dispatch, and the first SingleEventObserver to run clears it.
 */
package app.livedata;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends MutableLiveData {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer observer) {
        // Only warns; a second observer still registers but gets nothing once the first has taken
        // the value.
        if (this.hasActiveObservers()) {
            Log.w("b", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public final void setValue(Object value) {
        this.pending.set(true);
        super.setValue(value);
    }
}
