package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import quavitia.moon.common_ui.horoscope.select.SelectAction;

/**
 * Click listeners of the app (the merged lambda class, written with the kinds called). Kinds 4 and 5:
 * the horoscope card's header button and its horoscope open the constellation detail page. Kind 14:
 * the "more" button of the constellation detail page opens the constellation choice to change the
 * exclusive sign. Kind 6: the purchase button of home's VIP card opens the VIP page, as the drawer's VIP item does.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4:
            case 5:
                v.getContext().startActivity(new Intent().setClassName(v.getContext(),
                        "quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity"));
                break;
            case 6: {
                Intent intent = new Intent(v.getContext(), QuavitiaVipBillingActivity.class);
                intent.putExtra("background_p", WeatherApplication.getBackgroundResId(v.getContext()));
                v.getContext().startActivity(intent);
                break;
            }
            case 14: {
                Activity activity = (Activity) target;
                Intent intent = new Intent().setClassName(activity,
                        "quavitia.moon.common_ui.horoscope.select.ConstellationSelectOrSettingActivity");
                intent.putExtra("action_type", SelectAction.MODIFY_EXCLUSIVE);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
