package app.fragment.internal;

/**
 * Speed ramp of a list's edge auto-scroll (DispatchRunnable kind 7): e the start time, f the time of
 * the last frame, g the stop time (-1 while running), h the value when stopping, i the ramp-down time,
 * d the target speed in pixels per millisecond (negative: up) and rampUpDuration the ramp-up time.
 */
public final class ClampedScroller {
    public float d;
    public long e;
    public long f;
    public long g = -1L;
    public float h;
    public int i;
    public int rampUpDuration = 500;

    /** Ramp value at the time now: rises from 0 to 0.5 over rampUpDuration, then after a stop goes on to 1 over i. */
    public float a(long now) {
        if (now < e) {
            return 0.0f;
        }
        if (g < 0 || now < g) {
            return 0.5f * Math.max(0.0f, Math.min(1.0f, (now - e) / (float) rampUpDuration));
        }
        return (1.0f - h) + h * Math.max(0.0f, Math.min(1.0f, (now - g) / (float) i));
    }
}
