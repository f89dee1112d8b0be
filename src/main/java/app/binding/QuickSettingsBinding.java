/*
 * Holds a button and four quick-setting item views under a ConstraintLayout root. The constructor
 * stores the given views, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.ui.widgets.QuickSettingItemView;

import androidx.viewbinding.ViewBinding;

public final class QuickSettingsBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button button;

    public final QuickSettingItemView itemFirst;

    public final QuickSettingItemView itemSecond;

    public final QuickSettingItemView itemThird;

    public final QuickSettingItemView itemFourth;

    /**
     * The four QuickSettingItemView parameters share a type. Position alone maps them to itemFirst
     * through itemFourth, so a reordering compiles but swaps items.
     */
    public QuickSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button button,
            @NonNull QuickSettingItemView itemFirst,
            @NonNull QuickSettingItemView itemSecond,
            @NonNull QuickSettingItemView itemThird,
            @NonNull QuickSettingItemView itemFourth) {
        this.rootView = rootView;
        this.button = button;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
