package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.AlertPageBinding;
import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;
import velvatia.VelvaTiaHelper;

/**
 * The app's animator listener (written under the name its callers use); kind picks the view that
 * target is and what the end of the animation settles:
 * <ul>
 * <li>6: the radar layer indicator's slide, which ends with the highlight on the selected slot;</li>
 * <li>7: the view that a sun/moon switch collapses, which is gone once it is flat;</li>
 * <li>9: the alert page's slide from the list to the details.</li>
 * </ul>
 */
public final class d_2 extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (kind == 9) {
            // The details panel must be laid out to slide in.
            ((ConstraintLayout) ((VelvaTiaHelper) target).binding.detailsLayout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 6: {
                _RadarLayerIndicatorView view = (_RadarLayerIndicatorView) target;
                view.layerOffset = view.currentIndex;
                view.invalidate();
                return;
            }
            case 7: {
                View view = (View) target;
                view.setVisibility(View.GONE);
                return;
            }
            case 9: {
                // The same end state as showing the details without animation; back returns to
                // the list while they are shown.
                VelvaTiaHelper helper = (VelvaTiaHelper) target;
                AlertPageBinding vb = helper.binding;
                ((ConstraintLayout) vb.detailsLayout).setVisibility(helper.detailsShown ? View.VISIBLE : View.GONE);
                ((RecyclerView) vb.recyclerView).setVisibility(helper.detailsShown ? View.GONE : View.VISIBLE);
                ((AppCompatTextView) vb.noDataText).setVisibility(helper.detailsShown ? View.GONE : View.VISIBLE);
                helper.backCallback.setEnabled(helper.detailsShown);
                return;
            }
            default:
        }
    }
}
