/*
 * Wraps one CpAqiIndexValueHolder in a final field set once by the constructor.
 */
package app.aqi;

import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;

public final class AqiIndexHolder {
    public final CpAqiIndexValueHolder indexValue;

    public AqiIndexHolder(CpAqiIndexValueHolder indexValue) {
        this.indexValue = indexValue;
    }
}
