/*
 * Holds process-wide static state: a mutable counter, a coroutine scope on the main dispatcher,
 * and one shared tracker built with argument 1.
 */
package app.config2;

import app.lifecycle.ActivityTracker;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class AppConstants {

    public static int counter = 0;

    public static final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public static final ActivityTracker defaultConfig = new ActivityTracker(1);
}
