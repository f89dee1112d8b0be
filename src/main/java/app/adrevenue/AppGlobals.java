/*
 * Static shared state: a Context left null until some caller assigns it, a value built from
 * AdPrefsProvider on first access, and a MainScope coroutine scope.
 */
package app.adrevenue;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class AppGlobals {
    public static Context context;
    public static final Lazy glideRequests = LazyKt.lazy(new AdPrefsProvider());
    public static final CoroutineScope scheduler = CoroutineScopeKt.MainScope();
}
