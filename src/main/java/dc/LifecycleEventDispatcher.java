/*
 * Observes an androidx Lifecycle and forwards each event to the matching callback of its
 * LifecycleHelper, logging it first under the helper's tag.
 */
package dc;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    public final LifecycleHelper helper;

    public LifecycleEventDispatcher(LifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        LifecycleHelper helper = this.helper;
        // Each of the six state events maps to one callback; ON_ANY has no case, so it is ignored.
        switch (event) {
            case ON_CREATE -> {
                Log.d(helper.tag, "LifecycleHelper.postEvent.onCreate(): " );
                helper.onCreate();
            }
            case ON_START -> {
                Log.d(helper.tag, "LifecycleHelper.postEvent.onStart(): " );
                helper.onStart();
            }

            case ON_RESUME -> {
                Log.d(helper.tag, "LifecycleHelper.postEvent.onResume(): " );
                helper.onResume();
            }

            case ON_PAUSE -> {
                Log.d(helper.tag, "LifecycleHelper.postEvent.onPause(): " );
                helper.onPause();
            }

            case ON_STOP -> {
                Log.d(helper.tag, "LifecycleHelper.postEvent.onStop(): " );
                helper.onStop();
            }

            case ON_DESTROY -> {
                Log.d(helper.tag, "LifecycleHelper.postEvent.onDestroy(): " );
                helper.onDestroy();
            }
        }
    }
}
