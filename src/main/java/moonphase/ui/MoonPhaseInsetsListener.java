/*
 * Spreads system bar insets over the moon page: the view receiving the insets gets left, right and
 * bottom padding, and contentRoot gets a top margin equal to the top inset. The insets are
 * returned unchanged.
 */
package moonphase.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

import java.util.TimeZone;

public final class MoonPhaseInsetsListener implements OnApplyWindowInsetsListener {
    public final MoonPhaseActivity activity;

    public MoonPhaseInsetsListener(MoonPhaseActivity moonPhaseActivity) {
        this.activity = moonPhaseActivity;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat insets) {
        TimeZone timeZone = MoonPhaseActivity.currentTimeZone;
        MoonPhaseActivity moonPhaseActivity = this.activity;
        moonPhaseActivity.getClass();
        // Mask 7 is status bars (1), navigation bars (2) and caption bar (4).
        Insets systemBarInsets = insets.getInsets(7);
        // Top padding stays 0 because the top inset goes into contentRoot's margin instead.
        view.setPadding(systemBarInsets.left, 0, systemBarInsets.right, systemBarInsets.bottom);
        ViewGroup.MarginLayoutParams layoutParams =
                (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                        moonPhaseActivity.binding.contentRoot.getLayoutParams();
        layoutParams.setMargins(0, systemBarInsets.top, 0, 0);
        moonPhaseActivity.binding.contentRoot.setLayoutParams(layoutParams);
        return insets;
    }
}
