package livedata;

import androidx.lifecycle.Observer;

import java.util.Iterator;

/**
 * Walks the observers of a map, also reaching those added during the walk and skipping those
 * removed before their turn.
 */
public final class ObserverIterator implements Iterator<Observer> {
    private final ObserverMap map;
    private int index;

    public ObserverIterator(ObserverMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return index < map.observers.size();
    }

    @Override
    public Observer next() {
        return map.observers.get(index++);
    }

    /** An observer at position was removed: one already passed moves the walk back with the list. */
    void removed(int position) {
        if (position < index) {
            index--;
        }
    }
}
