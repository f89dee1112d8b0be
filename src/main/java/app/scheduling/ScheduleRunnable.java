/*
 * Defers one of two scheduling steps to whatever executor runs it, carrying four untyped arguments
 * that are cast only inside run. Kind 0 hands all four to DefaultScheduler.b. Any other kind first
 * notifies a list of WorkExecutionListener objects and then calls WorkScheduler.schedule. Because
 * the casts happen at run time, a wrong argument order surfaces as ClassCastException on the
 * executing thread, not at construction.
 */
package app.scheduling;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.j_2;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import app.work.WorkExecutionListener;
import app.work.WorkScheduler;

import java.util.List;

public final class ScheduleRunnable implements Runnable {

    /**
     * 0 selects the transport scheduler path; every other value selects the work listener path.
     */
    public final int kind;
    /**
     * What each argument field holds depends on kind. On the non-zero path, primary is the
     * listener list and secondary supplies the field a passed to each listener. Tertiary is passed
     * to schedule as its first argument and quaternary is the WorkDatabase.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public ScheduleRunnable(Object primary,
                            Object secondary,
                            Object tertiary,
                            Object quaternary,
                            int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public void run() {
        switch (kind) {

            case 0:
                DefaultScheduler.b(
                        (DefaultScheduler) primary,
                        (TransportContext) secondary,
                        (TransportScheduleCallback) tertiary,
                        (EventInternal) quaternary
                );
                break;

            default:
                List<WorkExecutionListener> list =
                        (List<WorkExecutionListener>) primary;

                WorkDatabase db = (WorkDatabase) quaternary;

                // Listeners are told in list order, and all of them before schedule runs; the same
                // list is then passed on to schedule.
                for (WorkExecutionListener listener : list) {
                    listener.onExecuted(((j_2) secondary).a);
                }

                WorkScheduler.schedule(
                        (androidx.work.a_2) tertiary,
                        db, list
                );

                break;
        }
    }
}
