package result;

import com.quavitia.lib_moon_data.astrology.network.model.HoroscopeBean;

/**
 * State of the horoscope shown on screen: 0 loading, 1 loaded (data set), 2 failed (no data).
 */
public final class HoroscopeResult {
    public final int state;
    public final HoroscopeBean data;

    public HoroscopeResult(int state, HoroscopeBean data) {
        this.state = state;
        this.data = data;
    }
}
