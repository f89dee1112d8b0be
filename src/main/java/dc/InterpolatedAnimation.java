/*
 * Holds start and end values and an interpolator; subclasses apply a progress value in
 * applyProgress.
 */
package dc;

import android.view.animation.BaseInterpolator;

public abstract class InterpolatedAnimation{
    public int startValue;
    public int endValue;
    public BaseInterpolator interpolator;

    public abstract void applyProgress(float progress);
}
