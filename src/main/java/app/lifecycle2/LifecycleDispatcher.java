package app.lifecycle2;

import collectionutil.CollectionUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import tracking.TrackedTarget;

/**
 * Observers are held weakly through a WeakHashMap-backed set, so registering here never keeps a
 * TrackedTarget alive; entries vanish once nothing else references them.
 */
public final class LifecycleDispatcher implements LifecycleAware {
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        // Iterating a snapshot lets an observer add or remove observers during the callback
        // without a ConcurrentModificationException on the live set.
        Iterator it = CollectionUtil.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((TrackedTarget) it.next()).onDestroy();
        }
    }

    @Override
    public final void onStart() {
        Iterator it = CollectionUtil.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((TrackedTarget) it.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        Iterator it = CollectionUtil.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((TrackedTarget) it.next()).onStop();
        }
    }
}
