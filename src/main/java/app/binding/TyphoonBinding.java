package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyphoonCard;

import androidx.work.impl.model.w_2;

import androidx.viewbinding.ViewBinding;

public final class TyphoonBinding implements ViewBinding {
    public final w_2 header;
    public final LinearLayout rootView;
    public final CpJpTyphoonCard card;

    /**
     * The card comes second and the w_2 third, stored as card and header.
     */
    public TyphoonBinding(LinearLayout linearLayout, CpJpTyphoonCard cpJpTyphoonCard, w_2 stateLayout) {
        this.rootView = linearLayout;
        this.card = cpJpTyphoonCard;
        this.header = stateLayout;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
