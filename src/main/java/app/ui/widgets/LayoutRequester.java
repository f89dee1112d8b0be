/*
 * A Runnable that acts on a stored BubbleSeekBar according to a type code, suiting posting to a
 * view or handler.
 */
package app.ui.widgets;

import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

public final class LayoutRequester implements Runnable {
    public final BubbleSeekBar seekBar;
    public final int type;

    public LayoutRequester(BubbleSeekBar seekBar, int type) {
        this.type = type;
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        // Type 0 asks the seek bar for a fresh layout pass.
        switch (type) {
            case 0:
                seekBar.requestLayout();
                break;
            default:
                int state = BubbleSeekBar.initMarker;
                throw null;
        }
    }
}
