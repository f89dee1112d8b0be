/*
 * Cancellation token that never reports cancellation. Registering a listener keeps nothing and
 * returns a fresh token from a new source, so the listener is never called.
 */
package app.citylocation.ui;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class NeverCancellationToken extends CancellationToken {

    @Override
    public final boolean isCancellationRequested() {
        return false;
    }

    @Override
    public final CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        return new CancellationTokenSource().getToken();
    }
}
