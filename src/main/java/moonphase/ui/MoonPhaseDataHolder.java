package moonphase.ui;

import moonphase.data.MoonPhaseDataSource;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

/**
 * Listener of the moon view on the moon page; starts with time 0 and no label.
 */
public final class MoonPhaseDataHolder implements MoonPhaseDataSource {
    public final MoonPhaseActivity activity;
    public long lastTime;
    public String label;

    public MoonPhaseDataHolder(MoonPhaseActivity moonPhaseActivity) {
        this.activity = moonPhaseActivity;
        this.lastTime = 0L;
        this.label = null;
    }

    /**
     * Recomputes the moon information for the new time and rewrites the date label only when the
     * shown day changes.
     */
    @Override
    public final void onDayChanged(long timeInMillis) {
        if (timeInMillis == lastTime) {
            return;
        }
        lastTime = timeInMillis;
        activity.updateMoonInfo(timeInMillis);
        String text = activity.dateFormat.format(timeInMillis) + " " + activity.weekdayFormat.format(timeInMillis);
        if (!text.equals(label)) {
            label = text;
            activity.binding.titleText.setText(text);
        }
    }

    /** The stars drift with the drag. */
    @Override
    public final void onExpandSpeedChanged(float speed) {
        activity.binding.starsView.setMoveSpeed(speed);
    }
}
