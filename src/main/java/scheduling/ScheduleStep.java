package scheduling;

/**
 * One step of a scheduled job, as handed to {@link ScheduleComponents}.
 */
public interface ScheduleStep {
}
