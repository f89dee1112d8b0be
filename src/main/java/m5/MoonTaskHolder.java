package m5;

/**
 * Holds the one {@link MoonTaskState} of the process.
 */
public final class MoonTaskHolder {
    public static final MoonTaskState INSTANCE = new MoonTaskState();

    private MoonTaskHolder() {
    }
}
