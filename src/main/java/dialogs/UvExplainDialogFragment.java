/*
 * UV-level explanation dialog that checks its layout for the expected views and keeps only the
 * confirm button in its binding. Its window is sized to 85% of the screen width.
 */
package dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.citylocation.ui.CityLocationCallbacks;
import app.radar.web.ViewClickHandler;
import app.util.WeatherUtils;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.background.CardViewWithMainBgColor;

import kotlin.collections.y_2;

public class UvExplainDialogFragment extends DialogFragment {
    public CityLocationCallbacks binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_uv_level_explain, container, false);
        // Four ids are checked in order, and viewId names the first missing one in the exception,
        // even though only the button and the root are kept.
        int viewId = R.id.confirmButton;

        Button confirmButton = (Button) y_2.f(viewId, rootView);
        if (confirmButton != null) {
            viewId = R.id.dialog_view;

            if ((ConstraintLayout) y_2.f(viewId, rootView) != null) {
                viewId = R.id.tl_content;

                if ((TableLayout) y_2.f(viewId, rootView) != null) {
                    viewId = R.id.tv_title;

                    if ((TextView) y_2.f(viewId, rootView) != null) {
                        // The root view must be a CardViewWithMainBgColor, or the cast throws.
                        this.binding = new CityLocationCallbacks((CardViewWithMainBgColor) rootView, confirmButton);
                        // The button's handler is given this fragment, and the root's background
                        // then gets the fragment as its lifecycle owner.
                        confirmButton.setOnClickListener(new ViewClickHandler(this, 16));

                        ((CardViewWithMainBgColor) this.binding.getRoot()).setBackgroundLifecycleOwner(this);
                        return (CardViewWithMainBgColor) this.binding.getRoot();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        // The width is truncated to an int; for example, a 1080-pixel screen gives 918. Dimming
        // and outside-tap cancel match ConfirmDialogFragment.
        params.width = (int) (WeatherUtils.getScreenWidth(getContext()) * 0.85);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
    }
}
