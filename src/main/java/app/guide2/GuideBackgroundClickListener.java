/*
 * Handles a tap on one of the two background options in GuideBackgroundFragment. It stores 0 or 1
 * under "Background_type" and has the fragment re-check its radio buttons. It then reads the
 * background type through TypedItem and posts it to AppLiveData.secondaryData for observers.
 */
package app.guide2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.airquality.TypedItem;

import app.state.AppLiveData;

import app.util.WeatherUtils;

public final class GuideBackgroundClickListener implements View.OnClickListener {
    public final int type;
    public final GuideBackgroundFragment fragment;

    public GuideBackgroundClickListener(GuideBackgroundFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        GuideBackgroundFragment fragment = this.fragment;
        // Type 0 stores 0 and any other type stores 1; the two branches are otherwise identical.
        switch (type) {
        case 0:
            WeatherUtils.putCachedInt(fragment.getContext(), 0, "Background_type");
            fragment.refreshSelection();
            Context context = fragment.getContext();
            MutableLiveData mutableLiveData = AppLiveData.primaryData;
            int i = TypedItem.getBackgroundType(context);
            AppLiveData.secondaryData.postValue(i);
            return;
        default:
            WeatherUtils.putCachedInt(fragment.getContext(), 1, "Background_type");
            fragment.refreshSelection();
            Context context2 = fragment.getContext();
            MutableLiveData mutableLiveData2 = AppLiveData.primaryData;
            int i2 = TypedItem.getBackgroundType(context2);
            AppLiveData.secondaryData.postValue(i2);
            return;
        }
    }
}
