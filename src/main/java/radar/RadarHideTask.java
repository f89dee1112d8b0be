package radar;

import android.view.View;

import com.fenvaro.common.component.uihelper.radarview.CpBaseRadarCardFacade;

/**
 * Delayed hide on a radar view; kind 1 hides the radar card's web view.
 */
public final class RadarHideTask implements Runnable {
    public final Object target;
    public final int kind;

    public RadarHideTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                CpBaseRadarCardFacade facade = (CpBaseRadarCardFacade) target;
                if (facade.webView != null) {
                    facade.webView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
