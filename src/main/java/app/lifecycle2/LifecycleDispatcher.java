/*
 * Forwards Glide lifecycle callbacks (start, stop and destroy) to every Target held in observers.
 */
package app.lifecycle2;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;


public final class LifecycleDispatcher implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so this set alone does not keep a target reachable. Each callback
     * iterates a snapshot copy from Util.getSnapshot, so targets can be added or removed during
     * dispatch without breaking the loop.
     */
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        Iterator it = Util.getSnapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onDestroy();
        }
    }

    @Override
    public final void onStart() {
        Iterator it = Util.getSnapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        Iterator it = Util.getSnapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStop();
        }
    }
}
