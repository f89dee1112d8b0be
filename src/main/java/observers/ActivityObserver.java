/*
 * A LiveData observer bound to one BaseActivity whose type code picks the reaction to each new
 * value.
 */
package observers;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.ui.activity.BaseActivity;

public final class ActivityObserver implements Observer {
    public final BaseActivity activity;
    public final int type;

    public ActivityObserver(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                // Type 0 expects an Integer drawable resource id, or the cast throws, and applies
                // it as the window background.
                Integer resId = (Integer) o;
                activity.getWindow().setBackgroundDrawableResource(resId);
                break;
            case 1:
                // Type 1 casts the value to a String but only finishes the activity.
                String tag = (String) o;
                activity.finish();
                break;
            default:
                // Every other type rebuilds the activity, ignoring the value.
                activity.recreate();
                break;
        }
    }
}
