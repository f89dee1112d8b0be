package app.fragment.internal;

import java.util.HashMap;
import java.util.Map;
import java.lang.ref.ReferenceQueue;

/**
 * Resources in use, held weakly by key; a thread running DispatchRunnable kind 26 waits on
 * referenceQueue and drops the entry of each collected resource.
 */
public final class ActiveResources {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Map<Object, ResourceReference> activeReferences = new HashMap<>();

    public synchronized void activate(Object key, Object resource) {
        activeReferences.put(key, new ResourceReference(key, resource, referenceQueue));
    }

    public synchronized void cleanupReference(ResourceReference reference) {
        // A newer reference may have taken the key meanwhile; only this one is dropped.
        if (activeReferences.get(reference.key) == reference) {
            activeReferences.remove(reference.key);
        }
    }
}
