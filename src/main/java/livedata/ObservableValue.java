package livedata;

import androidx.lifecycle.Observer;

/**
 * A value that observers watch (LiveData-like): TaskRunnable kind 27 sets it on the main thread
 * and tells every observer; dispatching and dispatchInvalidated keep a set made during a dispatch
 * from nesting another one.
 */
public final class ObservableValue {
    public Object value;
    public boolean dispatching;
    public boolean dispatchInvalidated;
    public final ObserverMap observers = new ObserverMap();

    public void observe(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }
}
