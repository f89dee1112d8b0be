/*
 * Wraps an observer so it receives a value only while the source's pending flag is set;
 * compareAndSet clears that flag, allowing one delivery per setValue.
 */
package app.livedata;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent source;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent source, Observer observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
       if(source.pending.compareAndSet(true, false)) {
           observer.onChanged(value);
       }
    }
}
