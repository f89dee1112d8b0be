package radar;

import android.view.View;

import com.fenvaro.common.component.uihelper.radarview.CpBaseRadarCardFacade;

/**
 * Delayed work on a radar card; kind 0 finds the card's web view once the card is laid out, kind 1
 * hides it.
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
            case 0: {
                // Once the attached card is laid out, its web view is found and kept, so the
                // later hide (kind 1) reaches it.
                CpBaseRadarCardFacade card = (CpBaseRadarCardFacade) target;
                card.webView = CpBaseRadarCardFacade.findWebView(card);
                break;
            }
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
