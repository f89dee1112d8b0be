package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyphoonCard;

import androidx.work.impl.model.w_2;

import binding.ViewBinding;

public final class TyphoonBinding implements ViewBinding {
    public final w_2 stateInfo;
    public final LinearLayout rootView;
    public final CpJpTyphoonCard typhoonCard;

    /**
     * Argument order is root, card, state, unlike the field order. getRoot returns the
     * LinearLayout passed first.
     */
    public TyphoonBinding(LinearLayout linearLayout, CpJpTyphoonCard cpJpTyphoonCard, w_2 stateLayout) {
        this.rootView = linearLayout;
        this.typhoonCard = cpJpTyphoonCard;
        this.stateInfo = stateLayout;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
