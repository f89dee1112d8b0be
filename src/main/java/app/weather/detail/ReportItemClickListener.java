package app.weather.detail;

import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity;

/**
 * Set by the weather report card's holder (WeatherCardBinder layout 6) on the JMA report card: a
 * tapped report opens the weather report page (content type 2) of the holder's city.
 */
public final class ReportItemClickListener implements app.weather.handlers.ReportItemClickListener {
    public final WeatherCardBinder holder;
    public final int kind;

    public ReportItemClickListener(WeatherCardBinder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        AlvaVioInfoActivity.start(holder.itemView.getContext(), holder.getCityIndex(), 2);
    }
}
