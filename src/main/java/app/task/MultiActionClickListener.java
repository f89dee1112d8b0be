/*
 * One click listener shared by several screens. The type code picks a branch, and target and data
 * are cast inside that branch, so a listener built with mismatched objects fails with
 * ClassCastException only when clicked. Type 0 scrolls the hourly detail to a tab, 1 applies a
 * widget theme, 2 moves the moon phase view to a day, 3 shows a typhoon and dismisses a snackbar,
 * and any higher type loads a video into a fragment.
 */
package app.task;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.typhoon.OtherCountryTyphoonView;
import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;
import com.google.android.material.snackbar.Snackbar;

import java.text.Format;
import java.text.SimpleDateFormat;

import app.viewbinding.BindingHolder;
import app.tab.TabItem;
import app.moonphase.model.MoonPhaseDay;
import moonphase.ui.CalendarPicker;
import moonphase.ui.MoonPhaseInsetsListener;
import app.theme.picker.BaseThemeFragment;
import app.caltara.CaltaRaFragment;
import app.widget.WidgetTheme;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public MultiActionClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    /**
     * Fixes type 2, with the day as data and the holder as target.
     */
    public MultiActionClickListener(MoonPhaseDay data, BindingHolder holder) {
        this.type = 2;
        this.data = data;
        this.target = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                TabItem hourModel = (TabItem) this.data;
                // The tab's stored index, not the clicked view's position, picks the page.
                int index = hourModel.index;
                ((EveryHourWeatherDetailActivity) this.target).linkageHelper.scrollToPage(index, false, true, true);
                return;
            case 1:
                WidgetTheme theme = (WidgetTheme) this.data;
                BaseThemeFragment themeFragment = (BaseThemeFragment) this.target;
                // Themes that are already applied are skipped, so repeat taps cause no full
                // adapter refresh.
                if (!themeFragment.isApplied(theme)) {
                    themeFragment.applyTheme(theme);
                    themeFragment.adapter.notifyDataSetChanged();
                }
                return;
            case 2:
                MoonPhaseInsetsListener listener = CalendarPicker.insetsListener;
                // With no listener registered, the click does nothing.
                if (listener == null) return;
                MoonPhaseDay item = (MoonPhaseDay) this.data;
                long time = item.timeMillis;
                MoonPhaseActivity moonPhaseActivity = listener.activity;
                ((LinearLayout) moonPhaseActivity.binding.toolbar.f).setVisibility(8);
                moonPhaseActivity.binding.moonPhaseLayout.setMoonTime(time, true, true);
                Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ((BindingHolder) this.target).hashCode();
                // The formatted text is not used; only setMoonTime changes the screen.
                formatter.format(item.timeMillis);
                return;
            case 3:
                OtherCountryTyphoonView otherTyphoonView = (OtherCountryTyphoonView) this.target;
                String countryCode = otherTyphoonView.countryCode;
                // The view reruns showTyphoon with its own stored coordinates and country code,
                // and then the snackbar passed as data is dismissed.
                otherTyphoonView.showTyphoon(otherTyphoonView.latitude, otherTyphoonView.longitude, countryCode);
                Snackbar snackbar = (Snackbar) this.data;
                snackbar.dismiss();
                return;
            default:
                CaltaRaFragment fragment = (CaltaRaFragment) this.target;
                // Data must be a String here.
                fragment.loadVideo((String) this.data);
                return;
        }
    }
}
