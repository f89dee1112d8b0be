package livedata;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The observers of an ObservableValue, in the order they were added; iterators holds the
 * iterations under way, so that removals during a dispatch can be seen.
 */
public final class ObserverMap {
    public final List<Observer> observers = new ArrayList<>();
    public final WeakHashMap<ObserverIterator, Boolean> iterators = new WeakHashMap<>();

    public void add(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void remove(Observer observer) {
        int position = observers.indexOf(observer);
        if (position < 0) {
            return;
        }
        observers.remove(position);
        for (ObserverIterator iterator : iterators.keySet()) {
            iterator.removed(position);
        }
    }
}
