package scheduling;

import androidx.work.impl.model.w_2;

import kotlin.support.ValueProvider;

/**
 * The parts a scheduled job is run with: four value providers, the two steps it runs and the
 * layout holder it reports to, kept in the order CityDataStore.create passes them.
 */
public final class ScheduleComponents {
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final ScheduleStep step;
    public final ScheduleStep nextStep;
    public final w_2 holder;

    public ScheduleComponents(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth,
                              ScheduleStep step, ScheduleStep nextStep, w_2 holder) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.step = step;
        this.nextStep = nextStep;
        this.holder = holder;
    }
}
