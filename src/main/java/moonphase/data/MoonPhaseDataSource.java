package moonphase.data;

/**
 * Listener of {@code MoonPhaseLayout}: the shown time changed (drag, animation), and the drag
 * speed (-10..10 px per move, 0 when the finger lifts).
 */
public interface MoonPhaseDataSource {
    void onDayChanged(long timeInMillis);

    void onExpandSpeedChanged(float speed);
}
