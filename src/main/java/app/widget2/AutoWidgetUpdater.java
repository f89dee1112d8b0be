/*
 * Renders a weather widget that fits itself to any size. It inflates the theme's layout
 * off-screen, fills it with weather data, and measures it at the widget's width and height. It
 * then hides sections that do not fit, in a fixed order of steps: daily rows, the hourly block and
 * the top block by height, then daily-row fields, the main text and the date clock by width. The
 * final layout is drawn to one bitmap inside RemoteViews. Text clocks, function buttons and a
 * click intent are laid over that bitmap before the manager pushes it. byteCount adds up the sizes
 * the helpers report plus the bitmap, and is logged with the elapsed time.
 */
package app.widget2;

import static com.fenvaro.weather.R.id.*;
import static com.fenvaro.weather.R.layout.widget_remote_root;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import app.download2.WeatherRemoteUtil;
import app.weather.model.CityData;
import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;

import androidx.work.impl.model.i_2;

import java.util.ArrayList;

public final class AutoWidgetUpdater extends BaseWidget {

    public AutoWidgetUpdater(Class<?> widgetClazz) {
        super(widgetClazz);
    }

    @Override
    public final WidgetTheme getDefaultTheme() {
        return WidgetTheme.autoBackground;
    }

    /**
     * Width and height are the widget size in dp, as the parameter markers say, and are truncated
     * to int wherever they are passed on. bundle.d must hold a CityData.
     */
    @Override
    public final void updateWidgetLayout(int appWidgetId, WidgetTheme theme, i_2 bundle, float /*dp*/ width, float /*dp*/ height) {
        long startTs = System.nanoTime();
        Context application = WidgetMigrator.application;
        AppWidgetManager manager = AppWidgetManager.getInstance(application);

        // load ui style
        String zipName = theme.zipName;
        // The view is inflated with no parent and never attached; it is only measured, laid out by
        // hand and drawn to a bitmap.
        View weatherView = LayoutInflater.from(application).inflate(theme.layoutRes, null);

        // set views size, padding
        RemoteViews remoteViews = new RemoteViews(application.getPackageName(), widget_remote_root);
        // Sets the sizing view's left padding to the width and its top padding to the height.
        remoteViews.setViewPadding(wrv_remote_Size, (int) width, (int) height, 0, 0);
        // This widget fills the whole area, so the padding view gets no inset, unlike the centred
        // 5x2 layout.
        remoteViews.setViewPadding(wrv_remote_Padding, 0, 0, 0, 0);

        // load images to RemoteViews, then measured bitmap bytes
        WeatherRemoteUtil.measureAndLayout(weatherView, (int) width, (int) height);
        final boolean needScroll = false;
        // byteCount starts with the icon sizes reported by the helper and grows with each later
        // helper result.
        int byteCount = WeatherRemoteUtil.loadIconImages(weatherView, zipName);
        // The last flag is true only when the widget id is a multiple of 5; for example, id 10
        // gives true and id 12 gives false.
        byteCount += WeatherRemoteUtil.putWeatherDataIntoView(weatherView, zipName, bundle, needScroll, (appWidgetId % 5) == 0);

        // 自适应高度：如果某个模块无法正常显示，则直接隐藏
        WeatherRemoteUtil.measureAndLayout(weatherView, (int) width, (int) height);
        // These heights come from the measure pass just above, which runs after the data is filled
        // in, so they reflect the real content.
        ViewGroup layoutTop = weatherView.findViewById(wrv_div_top);
        ViewGroup layoutMain = weatherView.findViewById(wrv_div_main);
        ViewGroup layoutHourly = (ViewGroup) weatherView.findViewById(wrv_div_hourly);
        ViewGroup layoutDaily = (ViewGroup) weatherView.findViewById(wrv_div_daily);
        String TAG = "b";
        Log.d(TAG, "slashLayoutHeight: wrv_div_top=" + layoutTop.getHeight() + ", wrv_div_main=" + layoutMain.getHeight() + ", wrv_div_hourly=" + layoutHourly.getHeight() + ", wrv_div_daily=" + layoutDaily.getHeight() + ", total=" + (int) height);
        // Assumes the daily container has at least one child, since its first row's height is read
        // directly.
        View dailyFirstItem = layoutDaily.getChildAt(0);
        // The daily block is dropped when it is no taller than one row. For example, a 40 px block
        // with a 40 px first row holds only a single day and is hidden.
        if (layoutDaily.getHeight() <= dailyFirstItem.getHeight()) {
            layoutDaily.setVisibility(View.GONE);
            // If top, main and hourly still fill the root height, space is freed in three steps,
            // checking again each time: hourly temperatures first, then the whole hourly block,
            // then the top block.
            if (layoutTop.getHeight() + layoutMain.getHeight() + layoutHourly.getHeight() >= weatherView.getHeight()) {
                // 先隐藏每个时段的气温
                for (int i = 0; i < layoutHourly.getChildCount(); i++) {
                    layoutHourly.getChildAt(i).findViewById(wrv_item_temp).setVisibility(View.GONE);
                }
                // A new measure pass is needed so the hourly height reflects the temperatures just
                // hidden.
                WeatherRemoteUtil.measureAndLayout(weatherView, (int) width, (int) height);
                if (layoutTop.getHeight() + layoutMain.getHeight() + layoutHourly.getHeight() >= weatherView.getHeight()) {
                    // 再隐藏整个逐时模块
                    layoutHourly.setVisibility(View.GONE);
                    // Top and main heights do not depend on the hourly block, so no measure pass
                    // is needed before this check.
                    if (layoutTop.getHeight() + layoutMain.getHeight() >= weatherView.getHeight()) {
                        // 再隐藏顶部的时间日期模块
                        layoutTop.setVisibility(View.GONE);
                    }
                }
            }
        }

        // 自适应宽度2：如果某个模块无法正常显示，则直接隐藏
        WeatherRemoteUtil.measureAndLayout(weatherView, (int) width, (int) height);
        layoutDaily = (ViewGroup) weatherView.findViewById(wrv_div_daily);
        View item = layoutDaily.getChildAt(0);
        // The width fitting only runs when the daily block and its first row are still shown after
        // the height steps.
        if (layoutDaily.getVisibility() == View.VISIBLE && item.getVisibility() == View.VISIBLE) {
            AppCompatTextView tv = item.findViewById(wrv_item_des);
            int desWidth = tv.getWidth();
            // The threshold is 35% of the row width. For a 300 px row it is 105 px, so a 120 px
            // description takes the wide branch.
            float min_des_width = item.getWidth() * 0.35f;
            // Wide branch: if any visible row's description wraps past one line, the weekday label
            // is hidden in every row, visible or not, and the scan stops.
            if (desWidth >= min_des_width) {
                for (int i = 0; i < layoutDaily.getChildCount(); i++) {
                    item = layoutDaily.getChildAt(i);
                    if (item != null && item.getVisibility() == View.VISIBLE) {
                        tv = item.findViewById(wrv_item_des);
                        if (tv.getLineCount() > 1) {
                            for (int j = 0; j < layoutDaily.getChildCount(); j++) {
                                item = layoutDaily.getChildAt(j);
                                item.findViewById(wrv_item_week).setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
            }
            else {
                // Narrow branch: the description is always hidden, and the weekday, temperature
                // and time are added in that order when the sums below overflow.
                ArrayList<Integer> hides = new ArrayList<>();
                hides.add(wrv_item_des);

                DisplayMetrics metrics = WidgetMigrator.application.getResources().getDisplayMetrics();
                // Converts the 8 dp gap to pixels for the current density; at density 2.75 it is
                // 22 px.
                float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);

                View item1 = item.findViewById(wrv_item_time);
                View item2 = item.findViewById(wrv_item_week);
                View item3 = item.findViewById(wrv_item_weather_ic);
                View item4 = item.findViewById(wrv_item_rain);
                View item5 = item.findViewById(wrv_item_temp);

                // The widths are read from the first row. Example with 22 px gaps: fields of
                // 60+50+40+40+50 plus five gaps give 350, and a 400 px row less four gaps gives
                // 312, so the weekday is hidden.
                float dailyWidth = item1.getWidth() + space
                        + item2.getWidth() + space
                        + item3.getWidth() + space
                        + item4.getWidth() + space
                        + item5.getWidth() + space;
                if (dailyWidth > item.getWidth() - space * 4) {
                    hides.add(wrv_item_week);
                }

                // The weekday width is left out here whether or not it was hidden. In the same
                // example, 60+40+40+50 plus four gaps is 278, under 400−66=334, so the temperature
                // stays.
                dailyWidth = item1.getWidth() + space
                        + item3.getWidth() + space
                        + item4.getWidth() + space
                        + item5.getWidth() + space;
                if (dailyWidth > item.getWidth() - space * 3) {
                    hides.add(wrv_item_temp);
                }

                // Without the temperature: 60+40+40 plus three gaps is 206, under 400−44=356, so
                // the time stays.
                dailyWidth = item1.getWidth() + space
                        + item3.getWidth() + space
                        + item4.getWidth() + space;
                if (dailyWidth > item.getWidth() - space * 2) {
                    hides.add(wrv_item_time);
                }
                // 隐藏不显示
                for (int i = 0; i < layoutDaily.getChildCount(); i++) {
                    item = layoutDaily.getChildAt(i);
                    if (item != null && item.getVisibility() == View.VISIBLE) {
                        for (Integer viewId : hides) {
                            item.findViewById(viewId).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // 自适应宽度3：如果某个模块无法正常显示，则直接隐藏
        layoutMain = weatherView.findViewById(wrv_div_main);
        // An icon wider than half the root leaves no room beside it, so location, description and
        // temperature are all hidden.
        View main_tv_location = weatherView.findViewById(wrv_main_tv_location);
        View main_tv_des = weatherView.findViewById(wrv_main_tv_des);
        View main_tv_temp = weatherView.findViewById(wrv_main_tv_temp);
        View icon = weatherView.findViewById(wrv_main_weather_ic);
        if (icon.getWidth() > weatherView.getWidth() / 2) {
            main_tv_location.setVisibility(View.GONE);
            main_tv_des.setVisibility(View.GONE);
            main_tv_temp.setVisibility(View.GONE);
        }
        else {
            // Line counts come from the last layout. A wrapped location first costs the
            // temperature; after the main block alone is measured again at its current size, a
            // location that still wraps also costs the description.
            int location_line = ((AppCompatTextView) main_tv_location).getLineCount();
            if (location_line > 1) {
                main_tv_temp.setVisibility(View.GONE);
                WeatherRemoteUtil.measureAndLayout(layoutMain, layoutMain.getWidth(), layoutMain.getHeight());

                location_line = ((AppCompatTextView) main_tv_location).getLineCount();
                if (location_line > 1) {
                    main_tv_des.setVisibility(View.GONE);
                }
            }
        }

        // 自适应宽度4：如果某个模块无法正常显示，则直接隐藏
        View slashTime = weatherView.findViewById(wrv_main_text_clock_MMDD_EEEE_0);
        // The date clock is hidden when its laid-out width is below the pixel width its paint
        // needs for the current text.
        AppCompatTextView clock = (AppCompatTextView) slashTime;
        int timeWidth = slashTime.getWidth();
        float needWidth = clock.getPaint().measureText(clock.getText().toString());
        if (timeWidth < needWidth) {
            slashTime.setVisibility(View.GONE);
            DisplayMetrics metrics = WidgetMigrator.application.getResources().getDisplayMetrics();
            float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
            View func_location = weatherView.findViewById(wrv_func_location);
            View func_refresh = weatherView.findViewById(wrv_func_refresh);
            View func_theme = weatherView.findViewById(wrv_func_theme);
            float totalWidth = func_location.getWidth() + func_refresh.getWidth() + func_theme.getWidth();
            // Only when the clock is gone, the three function buttons plus four 8 dp gaps are
            // checked against the root width, and the theme button is dropped if they overflow.
            if (totalWidth + space * 4 > weatherView.getWidth()) {
                func_theme.setVisibility(View.GONE);
            }
        }

        // 所有布局高度测量结束了，绘制出来之前再调用 layout 方法
        final int rootW = (int) width, rootH = (int) height;
        // The final layout runs after every visibility change, so the bitmap shows the trimmed
        // result at the truncated widget size.
        WeatherRemoteUtil.layoutWeatherView(weatherView, rootW, rootH);

        // RemoteViews add weatherView
        Bitmap bitmap = WeatherRemoteUtil.viewToBitmap(weatherView);
        // The bitmap's allocated size is added, since it usually dominates what the RemoteViews
        // carries.
        byteCount += bitmap.getAllocationByteCount();
        remoteViews.setImageViewBitmap(wrv_remote_ImageView, bitmap);


        // add各控件监听
        final float scale = 1f;
        // The bitmap is drawn at the widget's own size, so the overlays use a scale of 1.
        CityData cityData = (CityData) bundle.d;

        // 城市简单信息
        WeatherRemoteUtil.addTextClocks(weatherView, remoteViews, scale, cityData.timeZone);

        // 获取城市列表
        final int currentId = cityData.cityId;
        int nextCityId = WidgetMigrator.settings.nextCityId(currentId); // 下一个城市编号
        // Only one city is configured when there is no next id (−1) or the next id loops back to
        // the current one. For example, current 3 and next 3 gives true, while next 7 gives false.
        final boolean noCityMore = nextCityId == -1 || currentId == nextCityId;
        // The function buttons' bitmap sizes are added to the running total.
        byteCount += WeatherRemoteUtil.addFunctionButtons(appWidgetId, weatherView, remoteViews, scale, zipName, noCityMore);

        // 设置点击时打开APP
        Intent[] intentArray = WidgetMigrator.settings.newCityIntents(currentId);
        // Each widget gets its own request code, for example id 42 gives 200042. This stops
        // FLAG_UPDATE_CURRENT from replacing another widget's click intent, because PendingIntents
        // that differ only in extras are otherwise treated as the same.
        final int uniqueRequestCode = 200_000 + appWidgetId;
        PendingIntent intent = PendingIntent.getActivities(application, uniqueRequestCode, intentArray, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(wrv_remote_ImageView, intent);

        // update RemoteViews to AppWidget
        try {
            // Any Throwable is caught here, so the timing log below still runs after a failed
            // push.
            manager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Throwable error) {
            // 更新失败时保持原样
        }
        String TAG2 = TAG;
        // Nanoseconds are divided by one million to get milliseconds, and bytes by 1024 to get KB.
        long usedTime = System.nanoTime() - startTs;
        Log.d(TAG2, "BaseWidgetAuto.updateRemoteViews: byteCount=" + byteCount + "(" + (byteCount / 1024f) + "KB), time=" + (usedTime / 1_000_000f) + "ms");
    }
}
