package moonphase.data;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

/**
 * Auto-rotation of the moon. Kind 0 runs on a worker thread while {@code layout.animating} is set
 * and posts one kind-1 step every 50 ms; kind 1 (on the main thread) moves the shown time on by two
 * hours.
 */
public final class MoonPhaseLoader implements Runnable {
    private static final long STEP_MILLIS = 2 * 3600000L;

    public final MoonPhaseLayout layout;
    public final int kind;

    public MoonPhaseLoader(MoonPhaseLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        MoonPhaseLayout layout = this.layout;
        if (kind == 0) {
            while (layout.animating) {
                layout.handler.post(layout.hideRunnable);
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        } else if (layout.animating) {
            layout.setMoonTime(layout.getMoonLastTime() + STEP_MILLIS, true, false);
        }
    }
}
