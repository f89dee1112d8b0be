package greedy;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Job;
import utils.WorkManagerCore;

/**
 * Keeps the running work items that have constraints (TaskRunnable kind 19): each one's spec in
 * specs and the job that tracks its constraints in jobs, both under its generational id and lock.
 * When an item's constraints stop being met it is stopped; when they are met again it goes on.
 */
public final class ConstraintScheduler implements WorkConstraintsCallback {
    public final WorkManagerCore workManager;
    public final Object lock = new Object();
    public final Map<WorkGenerationalId, WorkSpec> specs = new HashMap<>();
    public final Map<WorkGenerationalId, Job> jobs = new HashMap<>();
    public final WorkConstraintsTracker constraintsTracker;
    /** An executor.WorkTaskExecutor. */
    public final Object taskExecutor;
    /** What to do when constraints are met (true) or no longer met (false), or null. */
    public Listener listener;

    public interface Listener {
        void onConstraintsChanged(WorkSpec spec, boolean met);
    }

    public ConstraintScheduler(WorkManagerCore workManager, WorkConstraintsTracker constraintsTracker, Object taskExecutor) {
        this.workManager = workManager;
        this.constraintsTracker = constraintsTracker;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public void onAllConstraintsMet(List<WorkSpec> workSpecs) {
        notify(workSpecs, true);
    }

    @Override
    public void onAllConstraintsNotMet(List<WorkSpec> workSpecs) {
        notify(workSpecs, false);
    }

    private void notify(List<WorkSpec> workSpecs, boolean met) {
        if (listener == null) {
            return;
        }
        for (WorkSpec spec : workSpecs) {
            listener.onConstraintsChanged(spec, met);
        }
    }
}
