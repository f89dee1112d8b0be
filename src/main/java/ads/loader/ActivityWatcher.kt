package ads.loader

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.adrevenue.RouteProvider
import ads2.AppOpenLoader
import app.util.cache.ObjectSparseCache
import app.pool.SparseReleasable
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class ActivityWatcher(val host: PrivacyDialog) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityResumed(p0: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    // Remembers the started activity unless the app-open ad stored under key 500 is on screen.
    override fun onActivityStarted(activity: Activity) {
        val c: PrivacyDialog = host
        // The flag carries over between providers, so the loop stops at the first provider whose
        // key-500 ad is showing.
        var b: Boolean = false
        val iterator: Iterator<ObjectSparseCache> = c.adProviders.iterator()
        while (iterator.hasNext()) {
            iterator.next() as RouteProvider
            val routes: SparseReleasable? = RouteProvider.routes
            // Providers with no route cache are skipped and leave the flag unchanged.
            if (routes == null) continue
            val entry = routes.entries.get(500, null) as AppOpenLoader?
            if (entry != null) b = entry.isShowing
            if (b) break
        }
        if (!b) {
            run {
                // The old reference is cleared before being replaced so it no longer holds the
                // previous activity.
                val ref: Reference<*>? = c.activityRef
                if (ref != null) {
                    ref.clear()
                }
            }
            // Only a weak reference is kept, so the activity can still be garbage collected once
            // it is destroyed.
            c.activityRef = WeakReference(activity)
        }
    }

    override fun onActivityStopped(p0: Activity) {
    }


}
