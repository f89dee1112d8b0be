package moonphase.ui;

import moonview.MoonPhaseDataSource;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

/**
 * Moon page data source; starts with time 0 and no label.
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
}
