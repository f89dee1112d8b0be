package androidx.work.impl.model;

import android.app.Activity;

import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.weather.lib_common_api.ui.guide.GuideLocationView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The app's small callback holder (written under the name its callers use); kind picks the role:
 * <ul>
 * <li>18: the data-source screen's switch ended well (DataSourceActionTask; target the layout, extra
 * its activity): the loading dialog closes and the screen is left, as when the current source is
 * picked again;</li>
 * <li>otherwise it is the guide screen's pending location request (GuideLocationHelper.workSpec),
 * target the view that asked and extra what it asked with.</li>
 * </ul>
 */
public final class l_2 implements Consumer<Object> {
    public final int kind;
    public final Object target;
    public final Object extra;

    public l_2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void accept(Object result) {
        if (kind == 18) {
            Activity activity = (Activity) extra;
            // A screen closed meanwhile has no dialog to close and nothing to leave.
            if (activity.isDestroyed()) {
                return;
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissLoadingDialog();
            }
            activity.onBackPressed();
        } else if (target instanceof GuideLocationView) {
            // The guide's request: each locating state is shown on the view that asked.
            ((GuideLocationView) target).showState((Integer) result);
        }
    }
}
