/*
 * Runs one deferred step on the seek bar, chosen by kind: a layout request, an adjust animation, a
 * fade of the bubble, or, for any other kind, showing the bubble.
 */
package app.bubble;

import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

public final class BubbleTask implements Runnable {
    public final int kind;
    public final BubbleSeekBar bar;

    public BubbleTask(BubbleSeekBar bar, int kind) {
        this.kind = kind;
        this.bar = bar;
    }

    @Override
    public final void run() {
        BubbleSeekBar target = bar;
        switch (kind) {
            case 0:
                target.requestLayout();
                break;
            case 1:
                // animationDone is cleared first, so the bar counts as unsettled until the kind 1
                // end listener sets it again.
                target.animationDone = false;
                target.startAdjustAnimation();
                break;
            case 2:
                // Fades to full opacity when section text is shown and to zero otherwise; the kind
                // 3 listener then removes a bubble left at zero.
                target.bubbleView.animate().alpha(target.showSectionText ? 1.0f : 0.0f).setDuration(target.bubbleAnimDuration).setListener(new BubbleAnimatorListener(target, 3)).start();
                break;
            default:
                int constant = BubbleSeekBar.initMarker;
                target.showBubble();
                target.bubbleShown = true;
                break;
        }
    }
}
