/*
 * Builds, when the class loads, an array indexed by WorkerState ordinal that maps PARKING,
 * BLOCKING, CPU_ACQUIRED, DORMANT and TERMINATED to 1 through 5. Every other slot stays 0.
 */
package coroutines.scheduling;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

// Ordinal lookup table used by switches over worker states.
public abstract class WorkerStateMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$scheduling$CoroutineScheduler$WorkerState;

    static {
        // The array is sized from values(), so every ordinal of the loaded enum is a valid index.
        int[] mapping = new int[CoroutineScheduler.WorkerState.values().length];
        // Each assignment has its own NoSuchFieldError catch, so a constant missing from the
        // loaded enum leaves its slot at 0 and the remaining assignments still run.
        try {
            mapping[CoroutineScheduler.WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoroutineScheduler.WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoroutineScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoroutineScheduler.WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoroutineScheduler.WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlinx$coroutines$scheduling$CoroutineScheduler$WorkerState = mapping;
    }
}
