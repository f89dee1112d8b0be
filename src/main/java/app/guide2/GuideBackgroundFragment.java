/*
 * Shows a two-choice background setting inside a guide screen. createPresenter inflates the layout
 * and wraps its views in a RadioOptionBinding. initView shows or hides the title from the
 * "KEY_SHOW_TITLE" argument and gives each option row a GuideBackgroundClickListener.
 * refreshSelection checks one radio button from TypedItem.getBackgroundType, and the listener
 * calls it again after each tap, so the buttons follow the stored choice.
 */
package app.guide2;

import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;

import app.airquality.TypedItem;

import app.base2.BaseFragment;

import app.binding.RadioOptionBinding;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

@Deprecated
public class GuideBackgroundFragment extends BaseFragment<RadioOptionBinding> {
    @Override
    public final ViewBinding createPresenter() {
        // The layout is inflated with no parent, and its root is cast to ConstraintLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.fragment_guide_background_setting, null, false);
        // id is reassigned before each lookup, so a missing view makes the exception below name
        // that view's resource.
        int id = R.id.div_custom;
        LinearLayout linearLayout = (LinearLayout) y_2.f(id, view);
        if (linearLayout != null) {
            id = R.id.div_default;
            LinearLayout linearLayout2 = (LinearLayout) y_2.f(id, view);
            if (linearLayout2 != null) {
                id = R.id.radio_custom;
                AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) y_2.f(id, view);
                if (appCompatRadioButton != null) {
                    id = R.id.radio_default;
                    AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) y_2.f(id, view);
                    if (appCompatRadioButton2 != null) {
                        id = R.id.title;
                        TextView textView = (TextView) y_2.f(id, view);
                        if (textView != null) {
                            return new RadioOptionBinding((ConstraintLayout) view, linearLayout, linearLayout2, appCompatRadioButton, appCompatRadioButton2, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a required view was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        refreshSelection();
    }

    @Override
    public final void initView() {
        boolean z;
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to true, so the title shows when there are no arguments or the key is
            // absent.
            z = arguments.getBoolean("KEY_SHOW_TITLE", true);
        } else {
            z = true;
        }
        // 8 is View.GONE and 0 is View.VISIBLE. Row B gets listener type 0 and row A gets type 1,
        // matching refreshSelection, which checks button B for 0.
        if (!z) {
            ((RadioOptionBinding) this.presenter).descriptionText.setVisibility(8);
        } else {
            ((RadioOptionBinding) this.presenter).descriptionText.setVisibility(0);
        }
        ((RadioOptionBinding) this.presenter).optionLayoutB.setOnClickListener(new GuideBackgroundClickListener(this, 0));
        ((RadioOptionBinding) this.presenter).optionLayoutA.setOnClickListener(new GuideBackgroundClickListener(this, 1));
    }

    public final void refreshSelection() {
        int i = TypedItem.getBackgroundType(getContext());
        ((RadioOptionBinding) this.presenter).radioButtonA.setChecked(false);
        ((RadioOptionBinding) this.presenter).radioButtonB.setChecked(false);
        // Both buttons are cleared first so only one stays checked: 0 checks B, and any other
        // value checks A.
        if (i == 0) {
            ((RadioOptionBinding) this.presenter).radioButtonB.setChecked(true);
        } else {
            ((RadioOptionBinding) this.presenter).radioButtonA.setChecked(true);
        }
    }
}
