/*
 * Gathers a full set of seek bar settings in public fields and pushes them onto seekBar in one
 * apply call. apply copies every field across, then runs initConfig and initBubble so both work
 * from the new values. It then notifies any progress listener, drops cachedData and requests a
 * layout. seekBar must be set before apply, as it is dereferenced without a check.
 */
package app.bubble;

import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

public final class BubbleConfigBuilder {

    public BubbleSeekBar seekBar;

    /**
     * min, max and progress are copied as given; apply does not order them or clamp progress to
     * the range.
     */
    public float min;
    public float max;
    public float progress;

    public boolean floatMode;
    public boolean showSectionText;

    public boolean showSectionMarks;
    public int sectionCount;
    public int trackSize;
    public int thumbRadius;

    public int sectionTextSize;
    public int sectionTextColor;

    public int thumbColor;
    public int bubbleTextSize;
    public int bubbleTextColor;

    public boolean touchToSeek;
    public boolean alwaysShowBubble;
    public boolean showThumbText;

    public int barPadding;
    public int thumbPadding;

    public int animDuration;
    /**
     * bubbleAnimDuration and sectionAnimDuration are longs while animDuration is an int; each is
     * copied to the bar's field of the same name.
     */
    public long bubbleAnimDuration;

    public boolean autoHide;
    public boolean hideBubble;

    public int touchRadius;
    public boolean reverse;

    public int startFrom;
    public int maxTrackHeight;

    public boolean isFloat;
    public boolean linear;

    public boolean autoScroll;

    public long sectionAnimDuration;

    public int sectionHeight;
    public int sectionWidth;
    public int bubbleHeight;

    public boolean rtl;
    public int trackColor;
    public int secondTrackColor;
    public int backgroundColor;
    public int thumbTextColor;
    public int bubbleColor;

    public final void apply() {
        BubbleSeekBar target = seekBar;
        target.minValue = min;
        target.maxValue = max;
        target.progressValue = progress;
        target.showSectionMarks = showSectionMarks;
        target.sectionCount = sectionCount;
        target.trackSize = trackSize;
        target.thumbRadius = thumbRadius;
        target.sectionTextSize = sectionTextSize;
        target.sectionTextColor = sectionTextColor;
        target.thumbColor = thumbColor;
        target.bubbleTextSize = bubbleTextSize;
        target.bubbleTextColor = bubbleTextColor;
        target.touchToSeek = touchToSeek;
        target.alwaysShowBubble = alwaysShowBubble;
        target.showThumbText = showThumbText;
        target.barPadding = barPadding;
        target.thumbPadding = thumbPadding;
        target.animDuration = animDuration;
        target.touchRadius = touchRadius;
        target.reverse = reverse;
        target.startFrom = startFrom;
        target.maxTrackHeight = maxTrackHeight;
        target.isFloat = isFloat;
        target.bubbleAnimDuration = bubbleAnimDuration;
        target.autoHide = autoHide;
        target.hideBubble = hideBubble;
        target.floatMode = floatMode;
        target.sectionHeight = sectionHeight;
        target.sectionWidth = sectionWidth;
        target.bubbleHeight = bubbleHeight;
        target.showSectionText = showSectionText;
        target.sectionAnimDuration = sectionAnimDuration;
        target.linear = linear;
        target.autoScroll = autoScroll;
        target.rtl = rtl;
        target.trackColor = trackColor;
        target.secondTrackColor = secondTrackColor;
        target.backgroundColor = backgroundColor;
        target.thumbTextColor = thumbTextColor;
        target.bubbleColor = bubbleColor;
        // Initialisation follows the copying; moving these calls earlier would let them read the
        // bar's previous settings.
        target.initConfig();
        target.initBubble();
        // With a listener set, it hears onProgressChanged and then onProgressUpdate, each with
        // getProgress read at that moment. The listener field is read again before the second
        // call.
        ProgressListener listener = target.progressListener;
        if (listener != null) {
            int progress = target.getProgress();
            target.getProgressFloat();
            listener.onProgressChanged(progress);
            listener = target.progressListener;
            target.getProgressFloat();
            listener.onProgressUpdate(target.getProgress());
        }
        // cachedData is cleared before requestLayout, so the layout pass that follows finds no
        // cached data from before.
        target.cachedData = null;
        target.requestLayout();
    }
}
