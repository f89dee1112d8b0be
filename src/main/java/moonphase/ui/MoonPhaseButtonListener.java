/*
 * Click handler whose action code selects a moon-page control: 0 sets the moon view to now, 1
 * toggles the function panel, 2 stops the animation and schedules a MultiTaskRunnable, and any
 * other code toggles auto-rotation. Opening the panel syncs sunIcon with the layout's animating
 * flag, and every auto-rotation toggle redraws sunIcon the same way.
 */
package moonphase.ui;

import android.view.View;

import app.sunview.MoonPhasePageBinding;
import moonphase.data.MoonPhaseLoader;
import com.fenvaro.weather.R;
import weather.tasks.MultiTaskRunnable;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

import java.util.concurrent.Executors;

public final class MoonPhaseButtonListener implements View.OnClickListener {
    public final int action;
    public final MoonPhaseActivity activity;

    public MoonPhaseButtonListener(MoonPhaseActivity moonPhaseActivity, int action) {
        this.action = action;
        this.activity = moonPhaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MoonPhaseActivity moonPhaseActivity = this.activity;
        switch (this.action) {
            case 0:
                moonPhaseActivity.binding.moonPhaseLayout.setMoonTime(
                        System.currentTimeMillis(), true, true);
                return;
            case 1:
                // 8 is View.GONE and 0 is View.VISIBLE. Only a GONE panel opens, so any other
                // state, INVISIBLE included, closes it.
                if (moonPhaseActivity.binding.container.getVisibility() == 8) {
                    MoonPhasePageBinding moonPhasePageBinding = moonPhaseActivity.binding;
                    // The pressed image marks a running rotation, so the button shows the current
                    // state as the panel appears.
                    if (moonPhasePageBinding.moonPhaseLayout.animating) {
                        moonPhasePageBinding.sunIcon.setImageResource(
                                R.drawable.ic_library_auto_rotate_btn_pressed);
                    } else {
                        moonPhasePageBinding.sunIcon.setImageResource(
                                R.drawable.ic_library_auto_rotate_btn);
                    }
                    moonPhaseActivity.binding.windIcon.setImageResource(
                            R.drawable.ic_library_moon_function_close);
                    moonPhaseActivity.binding.container.setVisibility(0);
                    return;
                }
                moonPhaseActivity.binding.windIcon.setImageResource(
                        R.drawable.ic_library_moon_function_open);
                moonPhaseActivity.binding.container.setVisibility(8);
                return;
            case 2:
                // Same steps as MoonPhaseActionListener action 1, except the delayed task is a
                // MultiTaskRunnable built with this listener and code 4.
                moonPhaseActivity.binding.moonPhaseLayout.cancelAnimation();
                moonPhaseActivity.binding.windIcon.performClick();
                moonPhaseActivity.binding.moonPhaseLayout.postDelayed(
                        new MultiTaskRunnable(this, 4), 100L);
                return;
            default:
                // The windIcon click toggles the panel before the rotation changes.
                moonPhaseActivity.binding.windIcon.performClick();
                MoonPhaseLayout moonPhaseLayout = moonPhaseActivity.binding.moonPhaseLayout;
                if (moonPhaseLayout.animating) {
                    moonPhaseLayout.cancelAnimation();
                } else {
                    // animating is set before the loader is submitted, so the icon check below
                    // already sees true. Each start makes a new cached thread pool.
                    moonPhaseLayout.animating = true;
                    Executors.newCachedThreadPool().execute(new MoonPhaseLoader(moonPhaseLayout, 0));
                }
                MoonPhasePageBinding moonPhasePageBinding2 = moonPhaseActivity.binding;
                // Read after the toggle, so the icon shows the new state.
                if (moonPhasePageBinding2.moonPhaseLayout.animating) {
                    moonPhasePageBinding2.sunIcon.setImageResource(
                            R.drawable.ic_library_auto_rotate_btn_pressed);
                    return;
                } else {
                    moonPhasePageBinding2.sunIcon.setImageResource(
                            R.drawable.ic_library_auto_rotate_btn);
                    return;
                }
        }
    }
}
