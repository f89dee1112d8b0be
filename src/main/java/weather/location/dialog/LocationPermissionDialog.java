/*
 * Shows the permission-tips card as a standalone AppCompatDialog. onCreate inflates the card and
 * wires its positive text to action 0, which asks the presenter fragment to launch the location
 * permission request. The negative text is wired to action 1, which only dismisses. presenter must
 * be assigned before the positive tap for anything to launch.
 */
package weather.location.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import app.util.WeatherUtils;

import app.viewbinding.BindingHolder;

import app.citylocation.ui.CityLocationSelectFragment;

public final class LocationPermissionDialog extends AppCompatDialog {
    public CityLocationSelectFragment presenter;
    public BindingHolder binding;

    public LocationPermissionDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BindingHolder inflatePermissionTips = BindingHolder.inflatePermissionTips(getLayoutInflater(), null);
        this.binding = inflatePermissionTips;
        setContentView((CardView) inflatePermissionTips.primary);
        ((TextView) this.binding.quaternary).setOnClickListener(new PermissionDialogClickListener(this, 0));
        ((TextView) this.binding.tertiary).setOnClickListener(new PermissionDialogClickListener(this, 1));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is 90% of the screen, truncated to an int; for example, a 1080 px screen gives
        // 972.
        attributes.width = (int) (WeatherUtils.getScreenWidth(getContext()) * 0.9f);
        getWindow().setAttributes(attributes);
        // A transparent window background means only the card's own shape and colour are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
