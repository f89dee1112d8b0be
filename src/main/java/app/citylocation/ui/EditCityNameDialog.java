/*
 * Dialog for editing a city name before it is added from the map. Callers set cityName and
 * locationListener before showing it. onCreate inflates the layout, checks its required views,
 * puts cityName into the binding's EditText and attaches EditCityButtonListener in modes 0 and 1.
 * onStart then makes the window background transparent.
 */
package app.citylocation.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

public final class EditCityNameDialog extends Dialog {
    /**
     * Read once in onCreate, so it must be set before the dialog is first shown; null or empty
     * dismisses the dialog at once.
     */
    public String cityName;
    /**
     * Supplies the map view whose city is added on confirm; if null, confirming only closes the
     * dialog.
     */
    public LocationCompleteListener locationListener;
    public androidx.work.impl.model.n_2 binding;

    public EditCityNameDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_city_name_from_map, null, false);
        // id follows the view being checked, so the thrown message names the first missing one;
        // tv_title_tips is checked but not kept.
        int id = R.id.btn_cancel;
        AppCompatButton cancelButton = (AppCompatButton) y_2.f(id, view);
        if (cancelButton != null) {
            id = R.id.btn_ok;
            AppCompatButton okButton = (AppCompatButton) y_2.f(id, view);
            if (okButton != null) {
                id = R.id.tv_city_name;
                EditText nameText = (EditText) y_2.f(id, view);
                if (nameText != null) {
                    id = R.id.tv_title_tips;
                    if (y_2.f(id, view) != null) {
                        binding = new androidx.work.impl.model.n_2((ConstraintLayout) view, cancelButton, okButton, nameText, 4);
                        String text = cityName;
                        if (TextUtils.isEmpty(text)) {
                            // Even after dismissing, the content view is still set below before
                            // returning.
                            dismiss();
                        } else {
                            ((EditText) binding.i).setText(text);
                            ((AppCompatButton) binding.f).setOnClickListener(new EditCityButtonListener(this, 0));
                            ((AppCompatButton) binding.g).setOnClickListener(new EditCityButtonListener(this, 1));
                        }
                        setContentView((ConstraintLayout) binding.d);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
