/*
 * Shows the permission-tips card as a DialogFragment whose colours can be customised. onCreateView
 * inflates the card into the container and recolours it if needed. It wires the positive text to
 * LocationDialogClickListener action 0, which requests location through callback, and the negative
 * text to action 1, which dismisses. onStart sizes and dims the window, and onPause dismisses the
 * dialog.
 */
package weather.location.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import app.util.WeatherUtils;

import app.viewbinding.BindingHolder;

import app.widget.task.CallbackAdapter;

public class LocationPromptDialogFragment extends DialogFragment {
    /**
     * May stay null, in which case the positive button only dismisses the dialog.
     */
    public CallbackAdapter callback;
    /**
     * The four colour fields hold colour resource ids, which are resolved through
     * getResources().getColor; they are not ARGB values.
     */
    public int negativeTextColor;
    public int positiveTextColor;
    public int messageTextColor;
    public BindingHolder binding;
    public int cardBackgroundColor;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        BindingHolder inflatePermissionTips = BindingHolder.inflatePermissionTips(layoutInflater, viewGroup);
        this.binding = inflatePermissionTips;
        // Custom colours are applied only when a card background was set
        if (this.cardBackgroundColor != 0) {
            // Each id must name a real colour resource, or getColor throws.
            int color = getResources().getColor(this.positiveTextColor);
            ((TextView) inflatePermissionTips.quaternary).setTextColor(color);
            ((TextView) this.binding.tertiary).setTextColor(getResources().getColor(this.negativeTextColor));
            ((TextView) this.binding.quinary).setTextColor(getResources().getColor(this.messageTextColor));
            ((CardView) this.binding.secondary).setCardBackgroundColor(getResources().getColor(this.cardBackgroundColor));
        }
        ((TextView) this.binding.quaternary).setOnClickListener(new LocationDialogClickListener(this, 0));
        ((TextView) this.binding.tertiary).setOnClickListener(new LocationDialogClickListener(this, 1));
        return (CardView) this.binding.primary;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismissing on pause means the dialog does not outlive the host leaving the foreground.
        dismiss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.5f;
        // 90% of the screen width, computed as a double; for example, 1080 px becomes 972.
        attributes.width = (int) (WeatherUtils.getScreenWidth(getContext()) * 0.9d);
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Touching outside cancels the dialog without running either button's action.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
