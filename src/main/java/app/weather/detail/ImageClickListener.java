/*
 * Click handler for the two preview images of the widget card; both type codes fire a click on the
 * header image view, so a tap on either preview runs the listener WeatherCardBinder sets on that
 * header for layout 4, a ViewClickHandler with code 18.
 */
package app.weather.detail;

import android.view.View;
import android.widget.ImageView;

import app.binding.ImagePairBinding;

public final class ImageClickListener implements View.OnClickListener {

    public final int type;
    public final WeatherCardBinder holder;

    public ImageClickListener(WeatherCardBinder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ((ImageView) ((ImagePairBinding) holder.binding).workModel.f).callOnClick();
                return;
            default:
                ((ImageView) ((ImagePairBinding) holder.binding).workModel.f).callOnClick();
                return;
        }
    }
}
