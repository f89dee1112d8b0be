/*
 * Moves views sideways for one track of the list-to-details slide, by the progress value that
 * applyProgress receives times the details layout's width. Mode 0 pushes the list and the
 * empty-data text to the left; any other mode brings the details layout in from the right.
 */
package velvatia;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dc.InterpolatedAnimation;

import databinding.AlertPageBinding;

public final class SlideListener extends InterpolatedAnimation {

    public final int mode;

    public final VelvaTiaHelper helper;

    public SlideListener(VelvaTiaHelper paramVelvaTiaHelper, int paramInt) {
        super();
        this.helper = paramVelvaTiaHelper;
        this.mode = paramInt;
    }

    @Override
    public final void applyProgress(float paramFloat) {
        switch (mode) {
            case 0:
                 {
                    // slide the list and the empty text out to the left
                    AlertPageBinding vb = this.helper.binding;
                    RecyclerView recyclerView = (RecyclerView) vb.recyclerView;
                    // For progress 0.5 and a 1000px details layout, both views sit at -500px; at 1
                    // they are a full width off to the left.
                    recyclerView.setTranslationX(-((ConstraintLayout) vb.detailsLayout)
                            .getWidth() * paramFloat);
                    vb = this.helper.binding;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) vb.noDataText;
                    appCompatTextView.setTranslationX(-((ConstraintLayout) vb.detailsLayout)
                            .getWidth() * paramFloat);
                    break;
                }
            default:
                 {
                    // slide the details in from the right
                    ConstraintLayout constraintLayout = (ConstraintLayout) this.helper.binding.detailsLayout;
                    // The offset is width times (1 - progress): 1000px at 0, 500px at 0.5 and 0 at
                    // 1, where the layout rests in place.
                    constraintLayout.setTranslationX(constraintLayout.getWidth() * (1.0F - paramFloat));
                    break;
                }
        }
    }

}
