package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;

import androidx.work.impl.model.w_2;

import androidx.viewbinding.ViewBinding;

public final class VolcanoBinding implements ViewBinding {
    public final w_2 header;
    public final LinearLayout rootView;
    public final CpJpVolcanoEarthQuakeInfoCard card;

    /**
     * Argument order is root, then card, then the w_2 kept as header.
     */
    public VolcanoBinding(LinearLayout linearLayout, CpJpVolcanoEarthQuakeInfoCard cpJpVolcanoEarthQuakeInfoCard, w_2 stateLayout) {
        this.rootView = linearLayout;
        this.card = cpJpVolcanoEarthQuakeInfoCard;
        this.header = stateLayout;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
