/*
 * Renders a 5x2 themed widget at a fixed design size and fits it inside the real widget area.
 * Content is measured at 400 by 200 dp, converted to pixels. The height may flex by 15% either way
 * unless the layout's tag turns a bound off, and is then clamped to keep the widget's aspect
 * ratio. Padding centres the scaled result. The scale between the shown width and the design width
 * is passed to the clock and button overlays. An optional after-effect view is drawn as a second
 * bitmap.
 */
package app.widget2;

import static com.fenvaro.weather.R.id.*;
import static com.fenvaro.weather.R.layout.widget_remote_root;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import app.download2.WeatherRemoteUtil;
import app.weather.model.CityData;
import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;

import androidx.work.impl.model.i_2;

public final class FiveByTwoWidgetUpdater extends BaseWidget {

    /**
     * The tag comes from AutoWidgetUpdater's simple name, so log lines from both updaters share
     * one tag.
     */
    public static final String TAG2 = AutoWidgetUpdater.class.getSimpleName();

    public FiveByTwoWidgetUpdater(Class<?> widgetClazz) {
        super(widgetClazz);
    }

    @Override
    public final WidgetTheme getDefaultTheme() {
        return WidgetTheme.metal;
    }

    /**
     * rootW and rootH are the real widget size; bundle.d must hold a CityData.
     */
    @Override
    public final void updateWidgetLayout(int appWidgetId, WidgetTheme config, i_2 bundle, float rootW, float rootH) {
        long startTs = System.nanoTime();
        Context application = WidgetMigrator.application;
        AppWidgetManager manager = AppWidgetManager.getInstance(application);

        // load ui style
        String zipName = config.zipName;
        View weatherView = LayoutInflater.from(application).inflate(config.layoutRes, null);

        // style: set size
        float minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, application.getResources().getDisplayMetrics());
        // If the dp conversion gives 1 px or less for either side, the method returns before any
        // RemoteViews is built or pushed.
        float minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, application.getResources().getDisplayMetrics());
        if (minWidth <= 1 || minHeight <= 1) {
            return;
        }

        float v = 0.15f;
        Object tag = weatherView.getTag();
        boolean floatWidthOverflow = false;
        boolean floatHeightOverflow = false;
        // Tag text can disable part of the flex band: "FloatRenderHeightOff" removes the upper
        // allowance, and "FloatRenderWidthOff" removes the lower one.
        if (tag instanceof String) {
            floatWidthOverflow = ((String) tag).contains("FloatRenderWidthOff");
            floatHeightOverflow = ((String) tag).contains("FloatRenderHeightOff");
        }

        // At density 1, a 200 px design height gives a band of 170 to 230 when both allowances
        // apply.
        float maxHeight = minHeight;
        if (!floatHeightOverflow) {
            maxHeight *= (1 + v);
        }
        if (!floatWidthOverflow) {
            minHeight *= (1 - v);
        }

        // keep rate
        float computeFloatH = minWidth / rootW * rootH;
        // The design width times the widget's aspect ratio gives the ideal height. A 500×300
        // widget gives 400/500×300=240, which is clamped to 230.
        if (computeFloatH > maxHeight) {
            computeFloatH = maxHeight;
        }
        if (computeFloatH < minHeight) {
            computeFloatH = minHeight;
        }

        // keep center
        float wProp = minWidth / computeFloatH;
        float hProp = rootW / rootH;
        float computeRootW = rootW;
        float computeRootH = rootH;
        // The design ratio is compared with the widget ratio to choose the limiting side. With
        // 400/230≈1.74 against 500/300≈1.67, the width limits, so the shown height becomes
        // 500×230/400=287.5.
        if (wProp > hProp) {
            computeRootH = (computeRootW * computeFloatH / minWidth);
        }
        else {
            computeRootW = (computeRootH * minWidth / computeFloatH);
        }
        // The leftover space is split evenly: 0 px at the sides and (300−287.5)/2 truncated to 6
        // px above and below in the example.
        int paddingWidth = (int) ((rootW - computeRootW) / 2);
        int paddingHeight = (int) ((rootH - computeRootH) / 2);

        // set views size, padding
        RemoteViews remoteViews = new RemoteViews(application.getPackageName(), widget_remote_root);
        remoteViews.setViewPadding(wrv_remote_Size, (int) rootW, (int) rootH, 0, 0);
        // Equal padding on opposite sides centres the image in the widget.
        remoteViews.setViewPadding(wrv_remote_Padding, paddingWidth, paddingHeight, paddingWidth, paddingHeight);

        // Layout runs at the design pixel size, not at the widget size.
        WeatherRemoteUtil.measureAndLayout(weatherView, (int) minWidth, (int) computeFloatH);

        // load images to RemoteViews, then measured bitmap bytes
        final boolean needScroll = false;
        int byteCount = WeatherRemoteUtil.loadIconImages(weatherView, zipName);
        byteCount += WeatherRemoteUtil.putWeatherDataIntoView(weatherView, zipName, bundle, needScroll, (appWidgetId % 5) == 0);
        // After the data is filled in, the view is laid out again at its own measured size before
        // it is drawn.
        WeatherRemoteUtil.layoutWeatherView(weatherView, weatherView.getWidth(), weatherView.getHeight());

        // RemoteViews add weatherView
        Bitmap bitmap = WeatherRemoteUtil.viewToBitmap(weatherView);
        byteCount += bitmap.getAllocationByteCount();
        remoteViews.setImageViewBitmap(wrv_remote_ImageView, bitmap);

        // add各控件监听
        float scale = computeRootW / minWidth;
        // The scale is the shown width over the design width, 500/400=1.25 in the example. A
        // non-positive result falls back to 1.
        scale = scale <= 0 ? 1 : scale;
        Log.d(TAG2, "BaseWidget5x2Styles.updateRemoteViews: scale:" + computeRootW + "/" + minWidth + "=" + scale);
        CityData cityData = (CityData) bundle.d;
        WeatherRemoteUtil.addTextClocks(weatherView, remoteViews, scale, cityData.timeZone);
        final int currentId = cityData.cityId;
        int nextCityId = WidgetMigrator.settings.nextCityId(currentId); // 下一个城市编号
        // Only one city is configured when there is no next id (−1) or the next id is the current
        // one.
        final boolean noCityMore = nextCityId == -1 || currentId == nextCityId;
        byteCount += WeatherRemoteUtil.addFunctionButtons(appWidgetId, weatherView, remoteViews, scale, zipName, noCityMore);

        // When the layout has an after-effect view, it is forced visible and drawn as its own
        // bitmap. Otherwise the after-effect image is set to null.
        View main_div_after_effect = weatherView.findViewById(wrv_main_div_after_effect);
        if (main_div_after_effect != null) {
            main_div_after_effect.setVisibility(View.VISIBLE);
            Bitmap afterEffect = WeatherRemoteUtil.viewToBitmap(main_div_after_effect);
            remoteViews.setImageViewBitmap(wrv_remote_iv_after_effect, afterEffect);
            byteCount += afterEffect.getAllocationByteCount();
        }
        else {
            remoteViews.setImageViewBitmap(wrv_remote_iv_after_effect, null);
        }

        // 设置点击时打开APP
        Intent[] intentArray = WidgetMigrator.settings.newCityIntents(currentId);
        // A request code of 200000 plus the widget id keeps each widget's click intent separate
        // under FLAG_UPDATE_CURRENT.
        final int uniqueRequestCode = 200_000 + appWidgetId;
        PendingIntent intent = PendingIntent.getActivities(application, uniqueRequestCode, intentArray, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(wrv_remote_ImageView, intent);

        // update RemoteViews to AppWidget
        try {
            // Any Throwable is caught, so the timing log still runs.
            manager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Throwable error) {
            // 更新失败时保持原样
        }
        long usedTime = System.nanoTime() - startTs;
        Log.d(TAG2, "BaseWidget5x2Styles.updateRemoteViews: byteCount=" + byteCount + "(" + (byteCount / 1024f) + "KB), time=" + (usedTime / 1_000_000f) + "ms");
    }
}
