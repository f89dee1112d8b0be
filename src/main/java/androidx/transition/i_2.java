package androidx.transition;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvaro.weather.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Tab titles of the pagers (the merged tab-strategy class, only the kinds that are called). Kind 3:
 * the horoscope periods of the constellation detail page, data being the list of periods (1 today,
 * 2 tomorrow, 3 week, 4 month, 5 year) shown by the pages.
 */
public final class i_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;
    public final Object data;

    public i_2(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        Context context = (Context) target;
        int period = (Integer) ((List) data).get(position);
        int title;
        switch (period) {
            case 1:
                title = R.string.co_today;
                break;
            case 2:
                title = R.string.co_tomorrow;
                break;
            case 3:
                title = R.string.constellation_horoscope_tab_week;
                break;
            case 4:
                title = R.string.constellation_horoscope_tab_month;
                break;
            default:
                title = R.string.constellation_horoscope_tab_year;
                break;
        }
        tab.setText(context.getString(title));
    }
}
