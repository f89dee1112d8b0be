/*
 * Renders a weather widget by filling an ordinary Android view tree, drawing it to a bitmap and
 * overlaying interactive parts as RemoteViews. putWeatherDataIntoView writes city, forecast, alert
 * and clock text into the views and loads images from a zip asset source. It returns the summed
 * allocation bytes of the bitmaps it loaded, as do the other image-loading methods.
 * layoutWeatherView measures the tree at a fixed size and trims daily and hourly rows that do not
 * fit, and viewToBitmap draws the laid-out tree. addFunctionButtons and addTextClocks place
 * clickable buttons and live TextClocks at positions taken from the laid-out views' offsets,
 * scaled by a caller factor. Because those offsets and sizes come from layout, the overlays need a
 * measured and laid-out tree.
 */
package app.download2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.impl.model.i_2;

import com.fenvaro.weather.utils.WeatherDataUtil;

import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import fenvaro.lib.weather.remote_view.ui.cos_view._RemoteClockAnchorView;

import com.fenvaro.weather.R;
import app.widget.WidgetMigrator;

import app.weather.model.CityData;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastItem;
import app.weather.model.HourlyForecast;
import app.weather.model.WeatherAlert;



import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers; being abstract, it cannot be instantiated.
 */
public abstract class WeatherRemoteUtil {
    /**
     * Measures and lays the view out at its current size but at least 1x1 pixels, because
     * Bitmap.createBitmap rejects a zero width or height. A view that was never laid out (0x0)
     * therefore yields a 1x1 bitmap.
     */
    public static Bitmap viewToBitmap(final View view) {
        measureAndLayout(view, Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Rebuilds the row of location, refresh and theme buttons in the widget's function container
     * and returns the summed allocation bytes of the button bitmaps loaded. n is the app widget
     * id, n2 the scale from view pixels to widget pixels, s is passed through to getBitmapFromZip,
     * and b makes the location button open the manager activities instead of starting the service.
     */
    public static int addFunctionButtons(int n, View view, RemoteViews remoteViews, float n2, String s, boolean b) {
        // Clearing first keeps repeated updates of the same RemoteViews from stacking a second set
        // of buttons.
        remoteViews.removeAllViews(R.id.wrv_remote_div_func);
        // Mirrors the view's layout direction so the container orders and pads the buttons the
        // same way the view does.
        remoteViews.setInt(R.id.wrv_remote_div_func, "setLayoutDirection", view.getLayoutDirection());
        // Layout direction 1 is right-to-left; offsets are then measured from the right edge.
        final boolean b2 = view.getLayoutDirection() == 1;
        final Intent intent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION");
        intent.setClass(WidgetMigrator.application, WeatherWidgetService.class);
        // Both service intents carry the widget id under the standard appWidgetId extra key.
        intent.putExtra("appWidgetId", n);
        final Intent[] newManagerIntents = WidgetMigrator.settings.newManagerIntents();
        final Intent intent2 = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
        intent2.setClass(WidgetMigrator.application, WeatherWidgetService.class);
        intent2.putExtra("appWidgetId", n);
        // getAppWidgetInfo returns null when no provider is bound to this widget id; the theme
        // button then falls back to the shortcut intents from settings.
        final AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(WidgetMigrator.application).getAppWidgetInfo(n);
        Intent[] intent3;
        if (appWidgetInfo == null) {
            intent3 = WidgetMigrator.settings.newShortcutIntents();
        } else {
            // Otherwise the theme button launches the provider's configure activity for this
            // widget id.
            final Intent configureIntent = new Intent().setComponent(appWidgetInfo.configure);
            configureIntent.putExtra("appWidgetId", n);
            intent3 = new Intent[]{configureIntent};
        }
        PendingIntent pendingIntent;
        if (b) {
            // Request codes add a per-button offset to the widget id, so widget 7 gets 400007 for
            // location, 300007 for refresh and 500007 for theme. Distinct codes keep one widget's
            // PendingIntents from replacing another widget's or another button's.
            pendingIntent = PendingIntent.getActivities(WidgetMigrator.application, n + 400000, newManagerIntents, 201326592);
        }
        else if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a background app cannot start a service with startService, so the
            // service intent is wrapped as a foreground-service PendingIntent there and as a plain
            // service PendingIntent below it.
            pendingIntent = PendingIntent.getForegroundService(WidgetMigrator.application, n + 400000, intent, 201326592);
        }
        else {
            pendingIntent = PendingIntent.getService(WidgetMigrator.application, n + 400000, intent, 201326592);
        }
        PendingIntent pendingIntent2;
        if (Build.VERSION.SDK_INT >= 26) {
            pendingIntent2 = PendingIntent.getForegroundService(WidgetMigrator.application, n + 300000, intent2, 201326592);
        }
        else {
            pendingIntent2 = PendingIntent.getService(WidgetMigrator.application, n + 300000, intent2, 201326592);
        }
        // The theme button always opens activities, whether the intents come from the provider's
        // configure component or from settings.
        final PendingIntent activities = PendingIntent.getActivities(WidgetMigrator.application, n + 500000, intent3, 201326592);
        final AppCompatImageView appCompatImageView = view.findViewById(R.id.wrv_func_location);
        final AppCompatImageView appCompatImageView2 = view.findViewById(R.id.wrv_func_refresh);
        final AppCompatImageView appCompatImageView3 = view.findViewById(R.id.wrv_func_theme);
        // Each addImageButton call returns 0 when its button was skipped, so the sum counts only
        // bitmaps actually loaded; a null findViewById result is handled inside addImageButton.
        return addImageButton(remoteViews, appCompatImageView, "function/wrv_func_location", s, pendingIntent, n2, b2) + addImageButton(remoteViews, appCompatImageView2, "function/wrv_func_refresh", s, pendingIntent2, n2, b2) + addImageButton(remoteViews, appCompatImageView3, "function/wrv_func_theme", s, activities, n2, b2);
    }

    /**
     * Adds one clickable image button to the function container, placed and sized like the given
     * image view after scaling by n. Returns the loaded bitmap's allocation bytes, or 0 when
     * nothing was added. The view must be non-null, not GONE along its ancestors and of non-zero
     * area, and the asset named by s must load; b marks right-to-left layout.
     */
    public static int addImageButton(final RemoteViews remoteViews, final AppCompatImageView appCompatImageView, final String s, final String s2, final PendingIntent pendingIntent, final float n, final boolean b) {
        if (appCompatImageView != null && !isHidden(appCompatImageView) && (float) appCompatImageView.getWidth() * appCompatImageView.getHeight() > 0.0f) {
            final Bitmap bitmapFromZip = WeatherUtils.getBitmapFromZip(s, s2);
            if (bitmapFromZip != null) {
                // The byte count is that of the unscaled asset, not of the scaled copy placed in
                // the widget.
                final int n2 = bitmapFromZip.getAllocationByteCount();
                final RemoteViews remoteViews2 = new RemoteViews(WidgetMigrator.application.getPackageName(), R.layout.widget_remote_image_button);
                // Copies the image view's own padding, scaled by n, onto the button.
                remoteViews2.setViewPadding(R.id.wrv_remote_image_button, (int)(appCompatImageView.getPaddingLeft() * n), (int)(appCompatImageView.getPaddingTop() * n), (int)(appCompatImageView.getPaddingRight() * n), (int)(appCompatImageView.getPaddingBottom() * n));
                final int verticalOffset = getVerticalOffset(appCompatImageView);
                // The offset from the tree's root places the button inside a padding wrapper: in
                // LTR it becomes left padding, in RTL right padding. For example, with n = 2 and a
                // horizontal offset of 30 px, an LTR button gets 60 px left padding and 0 right;
                // RTL swaps them.
                final int n3 = (int)(getHorizontalOffset(appCompatImageView, b) * n);
                int n4;
                if (b) {
                    n4 = 0;
                }
                else {
                    n4 = n3;
                }
                int n5;
                if (b) {
                    n5 = n3;
                }
                else {
                    n5 = 0;
                }
                remoteViews2.setViewPadding(R.id.wrv_remote_Padding, n4, (int)(verticalOffset * n), n5, 0);
                // Content size excludes padding: a 48 px wide view with 4 px padding on each side
                // has 40 px of content, which at n = 1.5 becomes a 60 px wide scaled bitmap.
                final int n6 = appCompatImageView.getWidth() - appCompatImageView.getPaddingLeft() - appCompatImageView.getPaddingRight();
                final int n7 = appCompatImageView.getHeight() - appCompatImageView.getPaddingTop() - appCompatImageView.getPaddingBottom();
                final int n8 = (int)(n6 * n);
                final int n9 = (int)(n7 * n);
                // Bitmap.createScaledBitmap rejects non-positive sizes; when padding fills the
                // view no bitmap is set, but the placement and click handler are still added.
                if (n8 > 0 && n9 > 0) {
                    remoteViews2.setImageViewBitmap(R.id.wrv_remote_image_button, Bitmap.createScaledBitmap(bitmapFromZip, n8, n9, true));
                }
                remoteViews2.setOnClickPendingIntent(R.id.wrv_remote_image_button, pendingIntent);
                remoteViews.addView(R.id.wrv_remote_div_func, remoteViews2);
                return n2;
            }
        }
        return 0;
    }

    /**
     * Replaces the static clock texts of the view with live TextClocks in the clock container,
     * each built from the anchor's own clock layout, and adds clickable areas over the time
     * containers. Both kinds of overlay open the alarms screen when tapped. n scales view pixels
     * to widget pixels, and timeZone makes every TextClock show the city's local time rather than
     * the device's.
     */
    public static void addTextClocks(final View view, final RemoteViews remoteViews, final float n, final TimeZone timeZone) {
        remoteViews.removeAllViews(R.id.wrv_remote_div_TextClock);
        remoteViews.setInt(R.id.wrv_remote_div_TextClock, "setLayoutDirection", view.getLayoutDirection());
        // RTL when layout direction is 1; used to mirror offsets as in addImageButton.
        final boolean b = view.getLayoutDirection() == 1;
        final boolean use24HourFormat = use24HourFormat();
        final String datePattern = WeatherUtils.getDatePattern();
        // Six clock kinds with three anchors each: hour, minute, hour:minute, date, date with full
        // weekday and date with short weekday.
        final int[] array = { R.id.wrv_main_text_clock_HH_0, R.id.wrv_main_text_clock_HH_1, R.id.wrv_main_text_clock_HH_2, R.id.wrv_main_text_clock_MM_0, R.id.wrv_main_text_clock_MM_1, R.id.wrv_main_text_clock_MM_2, R.id.wrv_main_text_clock_HHMM_0, R.id.wrv_main_text_clock_HHMM_1, R.id.wrv_main_text_clock_HHMM_2, R.id.wrv_main_text_clock_MMDD_0, R.id.wrv_main_text_clock_MMDD_1, R.id.wrv_main_text_clock_MMDD_2, R.id.wrv_main_text_clock_MMDD_EEEE_0, R.id.wrv_main_text_clock_MMDD_EEEE_1, R.id.wrv_main_text_clock_MMDD_EEEE_2, R.id.wrv_main_text_clock_MMDD_EE_0, R.id.wrv_main_text_clock_MMDD_EE_1, R.id.wrv_main_text_clock_MMDD_EE_2 };
        for (int i = 0; i < array.length; ++i) {
            final int n2 = array[i];
            final _RemoteClockAnchorView remoteClockAnchorView = view.findViewById(n2);
            if (remoteClockAnchorView != null) {
                if (!isHidden(remoteClockAnchorView)) {
                    // INVISIBLE keeps the anchor's space in the layout but stops its static text
                    // being drawn into the widget's bitmap, so it does not show under the live
                    // clock. Anchors that are GONE, or under a GONE ancestor, are skipped.
                    remoteClockAnchorView.setVisibility(4);
                    final RemoteViews remoteViews2 = new RemoteViews(WidgetMigrator.application.getPackageName(), remoteClockAnchorView.clockLayoutId);
                    final float textSize = remoteClockAnchorView.getTextSize();
                    // Unit 0 is pixels; the anchor's pixel text size is scaled by n, so 20 px at n
                    // = 1.5 gives 30 px.
                    remoteViews2.setTextViewTextSize(R.id.wrv_remote_TextClock, 0, textSize * n);
                    remoteViews2.setTextColor(R.id.wrv_remote_TextClock, remoteClockAnchorView.getCurrentTextColor());
                    remoteViews2.setString(R.id.wrv_remote_TextClock, "setTimeZone", timeZone.getID());
                    Log.d("g", "createTextClock: " + timeZone.getID());
                    // TextClock picks its 12-hour or 24-hour format from the system setting, so
                    // each branch sets the same pattern on both. The app's own choice from
                    // use24HourFormat thus decides between HH and hh whatever the system says;
                    // minute and date patterns do not depend on it.
                    if (n2 == R.id.wrv_main_text_clock_HH_0 || n2 == R.id.wrv_main_text_clock_HH_1 || n2 == R.id.wrv_main_text_clock_HH_2) {
                        final int wrv_remote_TextClock = R.id.wrv_remote_TextClock;
                        final String format12Hour = "setFormat12Hour";
                        String s;
                        if (use24HourFormat) {
                            s = "HH";
                        }
                        else {
                            s = "hh";
                        }
                        remoteViews2.setCharSequence(wrv_remote_TextClock, format12Hour, s);
                        final int wrv_remote_TextClock2 = R.id.wrv_remote_TextClock;
                        String s2;
                        if (use24HourFormat) {
                            s2 = "HH";
                        }
                        else {
                            s2 = "hh";
                        }
                        remoteViews2.setCharSequence(wrv_remote_TextClock2, "setFormat24Hour", s2);
                    }
                    else if (n2 == R.id.wrv_main_text_clock_MM_0 || n2 == R.id.wrv_main_text_clock_MM_1 || n2 == R.id.wrv_main_text_clock_MM_2) {
                        remoteViews2.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", "mm");
                        remoteViews2.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", "mm");
                    }
                    else if (n2 == R.id.wrv_main_text_clock_HHMM_0 || n2 == R.id.wrv_main_text_clock_HHMM_1 || n2 == R.id.wrv_main_text_clock_HHMM_2) {
                        final int wrv_remote_TextClock3 = R.id.wrv_remote_TextClock;
                        final String format12Hour2 = "setFormat12Hour";
                        String s3;
                        if (use24HourFormat) {
                            s3 = "HH:mm";
                        }
                        else {
                            s3 = "hh:mm";
                        }
                        remoteViews2.setCharSequence(wrv_remote_TextClock3, format12Hour2, s3);
                        final int wrv_remote_TextClock4 = R.id.wrv_remote_TextClock;
                        String s4;
                        if (use24HourFormat) {
                            s4 = "HH:mm";
                        }
                        else {
                            s4 = "hh:mm";
                        }
                        remoteViews2.setCharSequence(wrv_remote_TextClock4, "setFormat24Hour", s4);
                    }
                    else if (n2 == R.id.wrv_main_text_clock_MMDD_0 || n2 == R.id.wrv_main_text_clock_MMDD_1 || n2 == R.id.wrv_main_text_clock_MMDD_2) {
                        remoteViews2.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", datePattern);
                        remoteViews2.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", datePattern);
                    }
                    else if (n2 == R.id.wrv_main_text_clock_MMDD_EEEE_0 || n2 == R.id.wrv_main_text_clock_MMDD_EEEE_1 || n2 == R.id.wrv_main_text_clock_MMDD_EEEE_2) {
                        // The suffix EEEE gives the full weekday name and EE the short one,
                        // appended to the pattern from getDatePattern.
                        remoteViews2.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", datePattern + " EEEE");
                        remoteViews2.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", datePattern + " EEEE");
                    }
                    else if (n2 == R.id.wrv_main_text_clock_MMDD_EE_0 || n2 == R.id.wrv_main_text_clock_MMDD_EE_1 || n2 == R.id.wrv_main_text_clock_MMDD_EE_2) {
                        remoteViews2.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", datePattern + " EE");
                        remoteViews2.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", datePattern + " EE");
                    }
                    // The TextClock is positioned with the same scaled offset-padding scheme used
                    // for image buttons.
                    final int verticalOffset = getVerticalOffset(remoteClockAnchorView);
                    final int n3 = (int)(getHorizontalOffset(remoteClockAnchorView, b) * n);
                    int n4;
                    if (b) {
                        n4 = 0;
                    }
                    else {
                        n4 = n3;
                    }
                    int n5;
                    if (b) {
                        n5 = n3;
                    }
                    else {
                        n5 = 0;
                    }
                    remoteViews2.setViewPadding(R.id.wrv_remote_Padding, n4, (int)(verticalOffset * n), n5, 0);
                    // Every clock uses request code 600000 and the same SHOW_ALARMS intent, so
                    // they all resolve to one PendingIntent.
                    final PendingIntent activities = PendingIntent.getActivities(WidgetMigrator.application, 600000, new Intent[] { new Intent("android.intent.action.SHOW_ALARMS") }, 201326592);
                    remoteViews2.setOnClickPendingIntent(R.id.wrv_remote_TextClock, activities);
                    remoteViews.addView(R.id.wrv_remote_div_TextClock, remoteViews2);
                }
            }
        }
        // Second pass: a clickable div is placed over each time container that exists, so a tap
        // anywhere on the container, not only on the digits, opens the alarms screen.
        final int[] array2 = { R.id.wrv_main_div_time_0, R.id.wrv_main_div_time_1, R.id.wrv_main_div_time_2 };
        for (int j = 0; j < array2.length; ++j) {
            final View viewById2 = view.findViewById(array2[j]);
            if (viewById2 != null) {
                final RemoteViews remoteViews3 = new RemoteViews(WidgetMigrator.application.getPackageName(), R.layout.widget_remote_clickable_div);
                final int verticalOffset2 = getVerticalOffset(viewById2);
                final int n6 = (int)(getHorizontalOffset(viewById2, b) * n);
                int n7;
                if (b) {
                    n7 = 0;
                }
                else {
                    n7 = n6;
                }
                int n8;
                if (b) {
                    n8 = n6;
                }
                else {
                    n8 = 0;
                }
                remoteViews3.setViewPadding(R.id.wrv_remote_Padding, n7, (int)(verticalOffset2 * n), n8, 0);
                // The div's left and top padding are set to the container's width and height,
                // which gives the otherwise empty div the container's size as its tap area.
                remoteViews3.setViewPadding(R.id.wrv_remote_clickable_div, viewById2.getWidth(), viewById2.getHeight(), 0, 0);
                final PendingIntent activities2 = PendingIntent.getActivities(WidgetMigrator.application, 600000, new Intent[] { new Intent("android.intent.action.SHOW_ALARMS") }, 201326592);
                remoteViews3.setOnClickPendingIntent(R.id.wrv_remote_clickable_div, activities2);
                remoteViews.addView(R.id.wrv_remote_div_TextClock, remoteViews3);
            }
        }
    }

    /**
     * Collects AppCompatImageViews depth first in child order; a ViewGroup is searched
     * recursively, while an image view is added without looking inside it. An empty group yields
     * an empty list.
     */
    public static ArrayList<AppCompatImageView> collectImageViews(final ViewGroup viewGroup) {
        final ArrayList<AppCompatImageView> list = new ArrayList<AppCompatImageView>();
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof AppCompatImageView) {
                list.add((AppCompatImageView)child);
            }
            else if (child instanceof ViewGroup) {
                list.addAll(collectImageViews((ViewGroup)child));
            }
        }
        return list;
    }

    /**
     * Loads a glyph from the digit folder: s = "7" loads "digit/digit_7", and the names degree and
     * negative are used for the sign glyphs.
     */
    public static Bitmap loadDigitBitmap(final String s, final String s2) {
        return WeatherUtils.getBitmapFromZip("digit/digit_" + s, s2);
    }

    /**
     * Returns the view's horizontal distance from the outermost ViewGroup ancestor by summing
     * offsets up the chain until a parent is not a ViewGroup. In LTR each step adds getLeft; in
     * RTL it adds the gap between the view's right edge and its parent's width. A view at left 10
     * inside a group at left 20 in the root gives 30; in RTL, a view whose right is 90 in a 100 px
     * parent adds 10. Values are only meaningful after layout.
     */
    public static int getHorizontalOffset(final View view, final boolean b) {
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            final View view2 = (View)parent;
            int left;
            if (b) {
                left = ((ViewGroup)parent).getWidth() - view.getRight();
            }
            else {
                left = view.getLeft();
            }
            return getHorizontalOffset(view2, b) + left;
        }
        return 0;
    }

    /**
     * Vertical counterpart of getHorizontalOffset, summing getTop up the ViewGroup chain; layout
     * direction plays no part vertically.
     */
    public static int getVerticalOffset(final View view) {
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return getVerticalOffset((View)parent) + view.getTop();
        }
        return 0;
    }

    /**
     * The app's own time-format setting from isTimeFormat24 decides the result: mode 1 returns
     * true and mode 2 false.
     */
    public static boolean use24HourFormat() {
        int mode;
        if (app.util.WeatherUtils.isTimeFormat24()) {
            mode = 1;
        }
        else {
            mode = 2;
        }
        switch (mode) {
            case 1: {
                return true;
            }
            case 2: {
                return false;
            }
            default: {
                return DateFormat.is24HourFormat(WidgetMigrator.application);
            }
        }
    }

    /**
     * True when this view or any ancestor View is GONE (visibility 8); INVISIBLE does not count,
     * so invisible anchors still get overlays. Recursion stops at the first parent that is not a
     * View.
     */
    public static boolean isHidden(final View view) {
        return view.getVisibility() == 8 || (view.getParent() instanceof View && isHidden((View)view.getParent()));
    }

    public static void measureAndLayout(final View view, final int n, final int n2) {
        // Both specs use MeasureSpec.EXACTLY, so the view is measured at exactly n by n2 pixels
        // and then laid out with its top-left at the origin, which makes child positions offsets
        // from that corner.
        view.measure(View.MeasureSpec.makeMeasureSpec(n, 1073741824), View.MeasureSpec.makeMeasureSpec(n2, 1073741824));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Fills the image-based temperature in the given container: a degree glyph, an optional minus
     * glyph and up to three digit glyphs aligned from the right into the ones, tens and hundreds
     * views. Returns the summed allocation bytes of the glyphs loaded, or 0 for a null container.
     * When the container is present, all five image views must be present in it.
     */
    public static int addTemperatureDigits(final View view, final String s, final double n) {
        int n2 = 0;
        if (view == null) {
            return 0;
        }
        final AppCompatImageView appCompatImageView = view.findViewById(R.id.wrv_main_iv_temp_num_1);
        final AppCompatImageView appCompatImageView2 = view.findViewById(R.id.wrv_main_iv_temp_num_10);
        final AppCompatImageView appCompatImageView3 = view.findViewById(R.id.wrv_main_iv_temp_num_100);
        final AppCompatImageView appCompatImageView4 = view.findViewById(R.id.wrv_main_iv_temp_num_degree);
        final AppCompatImageView appCompatImageView5 = view.findViewById(R.id.wrv_main_iv_temp_num_negative);
        final Bitmap bitmapFromZip = loadDigitBitmap("degree", s);
        if (bitmapFromZip != null) {
            n2 = bitmapFromZip.getAllocationByteCount();
            appCompatImageView4.setImageBitmap(bitmapFromZip);
        }
        // Sign and digits come from the formatted text, so they follow whatever rounding and unit
        // formatTemperature applies.
        final String formatTemperature = WeatherUtils.formatTemperature(n);
        if (formatTemperature.contains("-")) {
            appCompatImageView5.setVisibility(0);
            final Bitmap bitmapFromZip2 = loadDigitBitmap("negative", s);
            if (bitmapFromZip2 != null) {
                n2 += bitmapFromZip2.getAllocationByteCount();
                appCompatImageView5.setImageBitmap(bitmapFromZip2);
            }
        }
        else {
            appCompatImageView5.setVisibility(8);
        }
        // With the degree sign and minus stripped, digits are read from the end. If
        // formatTemperature gave "-12°", this is "12": the ones view gets digit_2, the tens view
        // digit_1, and hundreds is hidden. The stripped text must not be empty, since
        // charAt(length - 1) would throw.
        final String replace = formatTemperature.replace("°", "").replace("-", "");
        final Bitmap bitmapFromZip3 = loadDigitBitmap(replace.charAt(replace.length() - 1) + "", s);
        if (bitmapFromZip3 != null) {
            n2 += bitmapFromZip3.getAllocationByteCount();
            appCompatImageView.setImageBitmap(bitmapFromZip3);
        }
        // Tens and hundreds views are made VISIBLE only when the number has that many digits and
        // GONE otherwise, so a shorter number takes less width.
        if (replace.length() > 1) {
            final Bitmap bitmapFromZip4 = loadDigitBitmap(replace.charAt(replace.length() - 2) + "", s);
            if (bitmapFromZip4 != null) {
                n2 += bitmapFromZip4.getAllocationByteCount();
                appCompatImageView2.setImageBitmap(bitmapFromZip4);
            }
            appCompatImageView2.setVisibility(0);
        }
        else {
            appCompatImageView2.setVisibility(8);
        }
        if (replace.length() > 2) {
            final Bitmap bitmapFromZip5 = loadDigitBitmap(replace.charAt(replace.length() - 3) + "", s);
            if (bitmapFromZip5 != null) {
                n2 += bitmapFromZip5.getAllocationByteCount();
                appCompatImageView3.setImageBitmap(bitmapFromZip5);
            }
            appCompatImageView3.setVisibility(0);
            return n2;
        }
        appCompatImageView3.setVisibility(8);
        return n2;
    }

    /**
     * Loads asset images for image views whose ids are wrv_ui_iv_00 through wrv_ui_iv_19, using
     * "wrv_ui_iv/" plus the id's name as the asset path. Views with other ids, and ids whose asset
     * is missing, keep their current image. Returns the summed allocation bytes; the view must be
     * a ViewGroup, as it is cast to one.
     */
    public static int loadIconImages(final View view, final String s) {
        final ArrayList<AppCompatImageView> imageViews = collectImageViews((ViewGroup)view);
        // The map pairs each id with its resource name so the asset path can be built from the id
        // at runtime.
        final SparseArray<String> sparseArray = new SparseArray<String>();
        sparseArray.put(R.id.wrv_ui_iv_00, "wrv_ui_iv_00");
        sparseArray.put(R.id.wrv_ui_iv_01, "wrv_ui_iv_01");
        sparseArray.put(R.id.wrv_ui_iv_02, "wrv_ui_iv_02");
        sparseArray.put(R.id.wrv_ui_iv_03, "wrv_ui_iv_03");
        sparseArray.put(R.id.wrv_ui_iv_04, "wrv_ui_iv_04");
        sparseArray.put(R.id.wrv_ui_iv_05, "wrv_ui_iv_05");
        sparseArray.put(R.id.wrv_ui_iv_06, "wrv_ui_iv_06");
        sparseArray.put(R.id.wrv_ui_iv_07, "wrv_ui_iv_07");
        sparseArray.put(R.id.wrv_ui_iv_08, "wrv_ui_iv_08");
        sparseArray.put(R.id.wrv_ui_iv_09, "wrv_ui_iv_09");
        sparseArray.put(R.id.wrv_ui_iv_10, "wrv_ui_iv_10");
        sparseArray.put(R.id.wrv_ui_iv_11, "wrv_ui_iv_11");
        sparseArray.put(R.id.wrv_ui_iv_12, "wrv_ui_iv_12");
        sparseArray.put(R.id.wrv_ui_iv_13, "wrv_ui_iv_13");
        sparseArray.put(R.id.wrv_ui_iv_14, "wrv_ui_iv_14");
        sparseArray.put(R.id.wrv_ui_iv_15, "wrv_ui_iv_15");
        sparseArray.put(R.id.wrv_ui_iv_16, "wrv_ui_iv_16");
        sparseArray.put(R.id.wrv_ui_iv_17, "wrv_ui_iv_17");
        sparseArray.put(R.id.wrv_ui_iv_18, "wrv_ui_iv_18");
        sparseArray.put(R.id.wrv_ui_iv_19, "wrv_ui_iv_19");
        int n = 0;
        final Iterator<AppCompatImageView> iterator = imageViews.iterator();
        while (iterator.hasNext()) {
            final AppCompatImageView appCompatImageView = iterator.next();
            final int id = appCompatImageView.getId();
            if (sparseArray.indexOfKey(id) >= 0) {
                final Bitmap bitmapFromZip = WeatherUtils.getBitmapFromZip("wrv_ui_iv/" + (String) sparseArray.get(id), s);
                if (bitmapFromZip == null) {
                    continue;
                }
                n += bitmapFromZip.getAllocationByteCount();
                appCompatImageView.setImageBitmap(bitmapFromZip);
            }
        }
        return n;
    }

    /**
     * Writes one city's weather into the view tree and returns the summed allocation bytes of
     * every bitmap loaded from the asset source s. cityWeather's field d is read as the CityData,
     * f as the daily list, g as the hourly list and i as the alert list. b prefers built-in icon
     * resources over zip icons. Current conditions and clocks are written only when both lists are
     * non-empty, while daily and hourly rows are filled in every case.
     */
    public static int putWeatherDataIntoView(final View view, final String s, final i_2 cityWeather, final boolean b, final boolean b2) {
        // Every formatter is set to the city's time zone, so dates and hours show local time there
        // rather than on the device. The date formatter uses Locale.US, while the weekday ones use
        // the default locale to give translated day names.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(WeatherUtils.getDatePattern(), Locale.US);
        simpleDateFormat.setTimeZone(((CityData) cityWeather.d).timeZone);
        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("EE", Locale.getDefault());
        final CityData city = (CityData) cityWeather.d;
        simpleDateFormat2.setTimeZone(city.timeZone);
        final SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("EEEE", Locale.getDefault());
        final TimeZone timeZone = city.timeZone;
        simpleDateFormat3.setTimeZone(timeZone);
        String s2;
        // Hourly rows show "HH:mm" in 24-hour mode and "hh a" otherwise, so the same hour reads
        // 14:00 or 02 PM.
        if (use24HourFormat()) {
            s2 = "HH:mm";
        }
        else {
            s2 = "hh a";
        }
        final SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat(s2, Locale.US);
        simpleDateFormat4.setTimeZone(timeZone);
        final List<HourlyForecast> hourly = (ArrayList) cityWeather.g;
        final boolean hourlyEmpty = hourly.isEmpty();
        final List<DailyForecast> daily = (ArrayList) cityWeather.f;
        int n2;
        if (!hourlyEmpty && !daily.isEmpty()) {
            // Current values come from the first hourly entry and today's range from the first
            // daily entry.
            final HourlyForecast hourlyForecast = hourly.get(0);
            final DailyForecast dailyForecast = daily.get(0);
            final AppCompatTextView appCompatTextView = view.findViewById(R.id.wrv_main_tv_location);
            final AppCompatTextView appCompatTextView2 = view.findViewById(R.id.wrv_main_tv_des);
            final AppCompatTextView appCompatTextView3 = view.findViewById(R.id.wrv_main_tv_temp);
            final AppCompatTextView appCompatTextView4 = view.findViewById(R.id.wrv_main_tv_daily_temp);
            final AppCompatTextView appCompatTextView5 = view.findViewById(R.id.wrv_main_tv_max_temp);
            final AppCompatTextView appCompatTextView6 = view.findViewById(R.id.wrv_main_tv_min_temp);
            final AppCompatTextView appCompatTextView7 = view.findViewById(R.id.wrv_main_tv_rain);
            final AppCompatTextView appCompatTextView8 = view.findViewById(R.id.wrv_main_tv_wind);
            final AppCompatImageView appCompatImageView = view.findViewById(R.id.wrv_main_weather_ic);
            final AppCompatImageView appCompatImageView2 = view.findViewById(R.id.wrv_main_bg);
            final AppCompatImageView appCompatImageView3 = view.findViewById(R.id.wrv_main_fg);
            final View viewById = view.findViewById(R.id.wrv_div_alarm);
            final AppCompatTextView appCompatTextView9 = view.findViewById(R.id.wrv_main_tv_alarm_title);
            final AppCompatTextView appCompatTextView10 = view.findViewById(R.id.wrv_main_tv_alarm_content);
            if (appCompatTextView != null) {
                final String displayName = city.displayName;
                Log.d("g", "putWeatherDataIntoView: wrv_main_tv_location.setText=" + displayName);
                appCompatTextView.setText(displayName);
            }
            if (appCompatTextView2 != null) {
                appCompatTextView2.setText(hourlyForecast.label);
            }
            if (appCompatTextView3 != null) {
                appCompatTextView3.setText(WeatherUtils.formatTemperature(hourlyForecast.temperature));
            }
            if (appCompatTextView4 != null) {
                appCompatTextView4.setText(WeatherUtils.formatTemperatureRange(dailyForecast.maxTemperature, dailyForecast.minTemperature));
            }
            if (appCompatTextView6 != null) {
                appCompatTextView6.setText(WeatherUtils.formatTemperature(dailyForecast.minTemperature));
            }
            if (appCompatTextView5 != null) {
                appCompatTextView5.setText(WeatherUtils.formatTemperature(dailyForecast.maxTemperature));
            }
            if (appCompatTextView7 != null) {
                appCompatTextView7.setText(Math.round(hourlyForecast.windSpeed) + "%");
            }
            if (appCompatTextView8 != null) {
                // Wind speed is parsed as a number from the label of the item getItem(13) returns;
                // an absent item, an empty label or unparseable text leaves "--".
                final ForecastItem item = hourlyForecast.getItem(13);
                String formatWindSpeed = "--";
                if (item != null) {
                    final String label = item.label;
                    if (label != null && label.length() != 0) {
                        try {
                            formatWindSpeed = WeatherUtils.formatWindSpeed(Double.parseDouble(label));
                        }
                        catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                appCompatTextView8.setText(formatWindSpeed);
            }
            final int code = hourlyForecast.code;
            // Running byte total for the current-conditions images; digit images and row icons are
            // added to it later.
            int loadedBytes = 0;
            if (appCompatImageView != null) {
                int weatherIcon = 0;
                // With b set, a built-in resource icon is tried first; getWeatherIcon returning 0
                // means there is none, and the zip icon named by getWeatherIconName is loaded
                // instead.
                if (b) {
                    weatherIcon = WeatherDataUtil.getWeatherIcon(code);
                    if (weatherIcon != 0) {
                        appCompatImageView.setImageResource(weatherIcon);
                    }
                }
                if (weatherIcon == 0) {
                    final Bitmap bitmapFromZip = WeatherUtils.getBitmapFromZip("weather_icon/".concat(WeatherUtils.getWeatherIconName(code)), s);
                    if (bitmapFromZip != null) {
                        loadedBytes = bitmapFromZip.getAllocationByteCount();
                        appCompatImageView.setImageBitmap(bitmapFromZip);
                    }
                }
            }
            final boolean active = hourlyForecast.active;
            Bitmap bitmap2 = null;
            if (appCompatImageView2 != null) {
                // background.json maps icon names to image file names under background/. If the
                // JSON is absent or a key lookup throws, no background is set and the view keeps
                // its current image.
                final JSONObject jsonFromZip = WeatherUtils.getJsonFromZip("background/background.json", s);
                Bitmap bitmap;
                if (jsonFromZip != null) {
                    final String iconName = WeatherUtils.getWeatherIconName(code);
                    try {
                        JSONObject night;
                        // A "night" section overrides the default image when it is not daytime
                        if (!active && jsonFromZip.has("night") && (night = jsonFromZip.getJSONObject("night")).has(iconName)) {
                            bitmap = WeatherUtils.getBitmapFromZip("background/" + night.getString(iconName), s);
                        }
                        else {
                            bitmap = WeatherUtils.getBitmapFromZip("background/" + jsonFromZip.getString(iconName), s);
                        }
                    }
                    catch (JSONException ex) {
                        Log.e("h", "getWeatherBackgroundBitmap: ", ex);
                        bitmap = null;
                    }
                }
                else {
                    bitmap = null;
                }
                if (bitmap != null) {
                    loadedBytes += bitmap.getAllocationByteCount();
                    appCompatImageView2.setImageBitmap(bitmap);
                }
            }
            if (appCompatImageView3 != null) {
                // Same lookup as for the background, against foreground/foreground.json, including
                // the night override.
                final JSONObject jsonFromZip2 = WeatherUtils.getJsonFromZip("foreground/foreground.json", s);
                if (jsonFromZip2 != null) {
                    final String iconName = WeatherUtils.getWeatherIconName(code);
                    try {
                        JSONObject night;
                        if (!active && jsonFromZip2.has("night") && (night = jsonFromZip2.getJSONObject("night")).has(iconName)) {
                            bitmap2 = WeatherUtils.getBitmapFromZip("foreground/" + night.getString(iconName), s);
                        }
                        else {
                            bitmap2 = WeatherUtils.getBitmapFromZip("foreground/" + jsonFromZip2.getString(iconName), s);
                        }
                    }
                    catch (JSONException ex) {
                        Log.e("h", "getWeatherForegroundBitmap: ", ex);
                    }
                }
                if (bitmap2 != null) {
                    loadedBytes += bitmap2.getAllocationByteCount();
                    appCompatImageView3.setImageBitmap(bitmap2);
                }
            }
            // The alert block is hidden when there are no alerts; otherwise only the first alert's
            // title and summary are shown.
            if (viewById != null) {
                final List<WeatherAlert> alerts = (ArrayList) cityWeather.i;
                if (alerts.isEmpty()) {
                    viewById.setVisibility(8);
                }
                else {
                    viewById.setVisibility(0);
                    if (appCompatTextView9 != null) {
                        appCompatTextView9.setText(alerts.get(0).title);
                    }
                    if (appCompatTextView10 != null) {
                        appCompatTextView10.setText(alerts.get(0).summary);
                    }
                }
            }
            // One formatter in the city's zone is re-patterned for each clock kind and applied to
            // a single Date, so all clock texts show the same instant.
            final SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("HH", Locale.getDefault());
            simpleDateFormat5.setTimeZone(timeZone);
            final Date date = new Date();
            simpleDateFormat5.applyPattern("HH");
            final String format = simpleDateFormat5.format(date);
            final int[] array = { R.id.wrv_main_text_clock_HH_0, R.id.wrv_main_text_clock_HH_1, R.id.wrv_main_text_clock_HH_2 };
            for (int i = 0; i < array.length; ++i) {
                final AppCompatTextView appCompatTextView11 = view.findViewById(array[i]);
                // Each clock text that is not GONE gets the current value and is made INVISIBLE:
                // the text still sizes the view in layout, and addTextClocks puts live TextClocks
                // over these anchors.
                if (appCompatTextView11 != null && appCompatTextView11.getVisibility() != 8) {
                    appCompatTextView11.setText(format);
                    appCompatTextView11.setVisibility(4);
                }
            }
            simpleDateFormat5.applyPattern("mm");
            final String format2 = simpleDateFormat5.format(date);
            final int[] array2 = { R.id.wrv_main_text_clock_MM_0, R.id.wrv_main_text_clock_MM_1, R.id.wrv_main_text_clock_MM_2 };
            for (int j = 0; j < array2.length; ++j) {
                final AppCompatTextView appCompatTextView12 = view.findViewById(array2[j]);
                if (appCompatTextView12 != null && appCompatTextView12.getVisibility() != 8) {
                    appCompatTextView12.setText(format2);
                    appCompatTextView12.setVisibility(4);
                }
            }
            simpleDateFormat5.applyPattern("HH:mm");
            final String format3 = simpleDateFormat5.format(date);
            final int[] array3 = { R.id.wrv_main_text_clock_HHMM_0, R.id.wrv_main_text_clock_HHMM_1, R.id.wrv_main_text_clock_HHMM_2 };
            for (int k = 0; k < array3.length; ++k) {
                final AppCompatTextView appCompatTextView13 = view.findViewById(array3[k]);
                if (appCompatTextView13 != null && appCompatTextView13.getVisibility() != 8) {
                    appCompatTextView13.setText(format3);
                    appCompatTextView13.setVisibility(4);
                }
            }
            simpleDateFormat5.applyPattern(WeatherUtils.getDatePattern());
            final String format4 = simpleDateFormat5.format(date);
            final int[] array4 = { R.id.wrv_main_text_clock_MMDD_0, R.id.wrv_main_text_clock_MMDD_1, R.id.wrv_main_text_clock_MMDD_2 };
            for (int l = 0; l < array4.length; ++l) {
                final AppCompatTextView appCompatTextView14 = view.findViewById(array4[l]);
                if (appCompatTextView14 != null && appCompatTextView14.getVisibility() != 8) {
                    appCompatTextView14.setText(format4);
                    appCompatTextView14.setVisibility(4);
                }
            }
            simpleDateFormat5.applyPattern(WeatherUtils.getDatePattern() + " EEEE");
            final String format5 = simpleDateFormat5.format(date);
            final int[] array5 = { R.id.wrv_main_text_clock_MMDD_EEEE_0, R.id.wrv_main_text_clock_MMDD_EEEE_1, R.id.wrv_main_text_clock_MMDD_EEEE_2 };
            for (int n = 0; n < array5.length; ++n) {
                final AppCompatTextView appCompatTextView15 = view.findViewById(array5[n]);
                if (appCompatTextView15 != null && appCompatTextView15.getVisibility() != 8) {
                    appCompatTextView15.setText(format5);
                    appCompatTextView15.setVisibility(4);
                }
            }
            simpleDateFormat5.applyPattern(WeatherUtils.getDatePattern() + " EE");
            final String format6 = simpleDateFormat5.format(date);
            final int[] array6 = { R.id.wrv_main_text_clock_MMDD_EE_0, R.id.wrv_main_text_clock_MMDD_EE_1, R.id.wrv_main_text_clock_MMDD_EE_2 };
            for (int n = 0; n < array6.length; ++n) {
                final AppCompatTextView appCompatTextView16 = view.findViewById(array6[n]);
                if (appCompatTextView16 != null && appCompatTextView16.getVisibility() != 8) {
                    appCompatTextView16.setText(format6);
                    appCompatTextView16.setVisibility(4);
                }
            }
            simpleDateFormat5.applyPattern("EEEE");
            final String format7 = simpleDateFormat5.format(date);
            // The weekday and date texts stay visible, so they are drawn as static text in the
            // bitmap.
            final AppCompatTextView appCompatTextView17 = view.findViewById(R.id.wrv_main_text_time_EEEE);
            if (appCompatTextView17 != null && appCompatTextView17.getVisibility() != 8) {
                appCompatTextView17.setText(format7);
            }
            simpleDateFormat5.applyPattern(WeatherUtils.getDatePattern());
            final String format8 = simpleDateFormat5.format(date);
            final AppCompatTextView appCompatTextView18 = view.findViewById(R.id.wrv_main_text_time_MMDD);
            if (appCompatTextView18 != null && appCompatTextView18.getVisibility() != 8) {
                appCompatTextView18.setText(format8);
            }
            // Digit images are built for the current, max and min containers; each call returns 0
            // when its container is absent, and the byte totals are chained onto loadedBytes.
            final int addTemperatureDigits = addTemperatureDigits(view.findViewById(R.id.wrv_main_div_image_temp), s, hourlyForecast.temperature) + loadedBytes;
            final int addTemperatureDigits2 = addTemperatureDigits(view.findViewById(R.id.wrv_main_div_image_temp_max), s, dailyForecast.maxTemperature) + addTemperatureDigits;
            n2 = addTemperatureDigits(view.findViewById(R.id.wrv_main_div_image_temp_min), s, dailyForecast.minTemperature) + addTemperatureDigits2;
        }
        else {
            // With no hourly or daily data, current conditions and clocks are left untouched and
            // the byte count starts at 0.
            n2 = 0;
        }
        // Up to ten daily rows: row k shows daily entry k, and rows past the end of the list are
        // set GONE, so with 7 entries rows 7 to 9 disappear.
        final int[] array7 = { R.id.wrv_daily_item_0, R.id.wrv_daily_item_1, R.id.wrv_daily_item_2, R.id.wrv_daily_item_3, R.id.wrv_daily_item_4, R.id.wrv_daily_item_5, R.id.wrv_daily_item_6, R.id.wrv_daily_item_7, R.id.wrv_daily_item_8, R.id.wrv_daily_item_9 };
        for (int n3 = 0; n3 < array7.length; ++n3) {
            final View viewById2 = view.findViewById(array7[n3]);
            if (viewById2 != null) {
                if (n3 < daily.size()) {
                    viewById2.setVisibility(0);
                    final DailyForecast dailyForecast2 = daily.get(n3);
                    final AppCompatTextView appCompatTextView19 = viewById2.findViewById(R.id.wrv_item_time);
                    final AppCompatTextView appCompatTextView20 = viewById2.findViewById(R.id.wrv_item_week);
                    final AppCompatTextView appCompatTextView21 = viewById2.findViewById(R.id.wrv_item_week_eeee);
                    final AppCompatTextView appCompatTextView22 = viewById2.findViewById(R.id.wrv_item_temp);
                    final AppCompatTextView appCompatTextView23 = viewById2.findViewById(R.id.wrv_item_des);
                    final AppCompatTextView appCompatTextView24 = viewById2.findViewById(R.id.wrv_item_rain);
                    if (appCompatTextView19 != null) {
                        appCompatTextView19.setText(simpleDateFormat.format(new Date(dailyForecast2.timestamp)));
                    }
                    if (appCompatTextView20 != null) {
                        appCompatTextView20.setText(simpleDateFormat2.format(new Date(dailyForecast2.timestamp)));
                    }
                    if (appCompatTextView21 != null) {
                        appCompatTextView21.setText(simpleDateFormat3.format(new Date(dailyForecast2.timestamp)));
                    }
                    if (appCompatTextView22 != null) {
                        appCompatTextView22.setText(WeatherUtils.formatTemperatureRange(dailyForecast2.maxTemperature, dailyForecast2.minTemperature));
                    }
                    if (appCompatTextView23 != null) {
                        appCompatTextView23.setText(dailyForecast2.summary);
                    }
                    if (appCompatTextView24 != null) {
                        final long round = Math.round(dailyForecast2.precipitation);
                        // Precipitation is shown only when it rounds to 26 or more, so 25.6 shows
                        // "26%" while 25.4 leaves the label INVISIBLE, keeping its space so rows
                        // stay aligned.
                        if (round >= 26L) {
                            appCompatTextView24.setVisibility(0);
                            appCompatTextView24.setText(round + "%");
                        }
                        else {
                            appCompatTextView24.setVisibility(4);
                        }
                    }
                    final AppCompatImageView appCompatImageView4 = viewById2.findViewById(R.id.wrv_item_weather_ic);
                    if (appCompatImageView4 == null) {
                        continue;
                    }
                    // A built-in icon, when found, ends the row's work with continue; otherwise
                    // the zip icon is loaded and its bytes counted.
                    if (b) {
                        final int weatherIcon2 = WeatherDataUtil.getWeatherIcon(dailyForecast2.precipitationProbability);
                        if (weatherIcon2 != 0) {
                            appCompatImageView4.setImageResource(weatherIcon2);
                            continue;
                        }
                    }
                    final Bitmap bitmapFromZip3 = WeatherUtils.getBitmapFromZip("weather_icon/".concat(WeatherUtils.getWeatherIconName(dailyForecast2.precipitationProbability)), s);
                    if (bitmapFromZip3 == null) {
                        continue;
                    }
                    n2 += bitmapFromZip3.getAllocationByteCount();
                    appCompatImageView4.setImageBitmap(bitmapFromZip3);
                }
                else {
                    viewById2.setVisibility(8);
                }
            }
        }
        // Hourly rows follow the same scheme as daily rows, using the hourly list and the time
        // formatter chosen above.
        final int[] array8 = { R.id.wrv_hourly_item_0, R.id.wrv_hourly_item_1, R.id.wrv_hourly_item_2, R.id.wrv_hourly_item_3, R.id.wrv_hourly_item_4, R.id.wrv_hourly_item_5, R.id.wrv_hourly_item_6, R.id.wrv_hourly_item_7, R.id.wrv_hourly_item_8, R.id.wrv_hourly_item_9 };
        for (int n4 = 0; n4 < array8.length; ++n4) {
            final View viewById3 = view.findViewById(array8[n4]);
            if (viewById3 != null) {
                if (n4 < hourly.size()) {
                    viewById3.setVisibility(0);
                    final HourlyForecast hourlyForecast2 = hourly.get(n4);
                    final AppCompatTextView appCompatTextView25 = viewById3.findViewById(R.id.wrv_item_time);
                    final AppCompatTextView appCompatTextView26 = viewById3.findViewById(R.id.wrv_item_temp);
                    final AppCompatTextView appCompatTextView27 = viewById3.findViewById(R.id.wrv_item_des);
                    final AppCompatTextView appCompatTextView28 = viewById3.findViewById(R.id.wrv_item_rain);
                    if (appCompatTextView25 != null) {
                        appCompatTextView25.setText(simpleDateFormat4.format(new Date(hourlyForecast2.time)));
                    }
                    if (appCompatTextView26 != null) {
                        appCompatTextView26.setText(WeatherUtils.formatTemperature(hourlyForecast2.temperature));
                    }
                    if (appCompatTextView27 != null) {
                        appCompatTextView27.setText(hourlyForecast2.label);
                    }
                    if (appCompatTextView28 != null) {
                        final long round2 = Math.round(hourlyForecast2.windSpeed);
                        if (round2 >= 26L) {
                            appCompatTextView28.setVisibility(0);
                            appCompatTextView28.setText(round2 + "%");
                        }
                        else {
                            appCompatTextView28.setVisibility(4);
                        }
                    }
                    final AppCompatImageView appCompatImageView5 = viewById3.findViewById(R.id.wrv_item_weather_ic);
                    if (appCompatImageView5 == null) {
                        continue;
                    }
                    if (b) {
                        final int weatherIcon3 = WeatherDataUtil.getWeatherIcon(hourlyForecast2.code);
                        if (weatherIcon3 != 0) {
                            appCompatImageView5.setImageResource(weatherIcon3);
                            continue;
                        }
                    }
                    final Bitmap bitmapFromZip4 = WeatherUtils.getBitmapFromZip("weather_icon/".concat(WeatherUtils.getWeatherIconName(hourlyForecast2.code)), s);
                    if (bitmapFromZip4 == null) {
                        continue;
                    }
                    n2 += bitmapFromZip4.getAllocationByteCount();
                    appCompatImageView5.setImageBitmap(bitmapFromZip4);
                }
                else {
                    viewById3.setVisibility(8);
                }
            }
        }
        // The after-effect container is set INVISIBLE, keeping its space but not being drawn into
        // the bitmap.
        final View viewById4 = view.findViewById(R.id.wrv_main_div_after_effect);
        if (viewById4 != null) {
            viewById4.setVisibility(4);
        }
        return n2;
    }

    /**
     * Lays the tree out at exactly n by n2 pixels, then trims the daily and hourly containers to
     * the rows that fit. The trimming must follow layout, because it reads the measured sizes of
     * the containers and their first rows.
     */
    public static void layoutWeatherView(final View view, final int n, final int n2) {
        measureAndLayout(view, n, n2);
        // A missing container comes back null and is ignored by adjustChildVisibility.
        adjustChildVisibility((ViewGroup)view.findViewById(R.id.wrv_div_daily));
        adjustChildVisibility((ViewGroup)view.findViewById(R.id.wrv_div_hourly));
    }

    /**
     * Keeps only as many children as fit along the container's axis, judged by the first child's
     * size, and hides labels with small text. A null, empty or GONE container is left unchanged.
     */
    public static void adjustChildVisibility(final ViewGroup viewGroup) {
        if (viewGroup == null || viewGroup.getChildCount() <= 0 || viewGroup.getVisibility() == 8) {
            return;
        }
        final Object tag = viewGroup.getTag();
        // A tag string containing "vertical" makes height the axis; any other tag, or none, means
        // width.
        final boolean b = tag instanceof String && ((String)tag).contains("vertical");
        final View child = viewGroup.getChildAt(0);
        int n;
        int n2;
        if (b) {
            n = viewGroup.getHeight();
            n2 = child.getHeight();
        }
        else {
            n = viewGroup.getWidth();
            n2 = child.getWidth();
        }
        // A first child that measured 0 along the axis counts as one fitting child. A result below
        // 1 is raised to 1, so at least one child is kept.
        int n3 = n2 > 0 ? n / n2 : 1;
        if (n3 < 1) {
            n3 = 1;
        }
        // For example, a width of 300 with a first child 70 wide gives 4 fitting children, so
        // children 4 onward are set GONE.
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            final View child2 = viewGroup.getChildAt(i);
            if (child2 != null) {
                if (i < n3) {
                    // Fitting children keep their slot: for indices up to 5 a child that is not
                    // VISIBLE becomes INVISIBLE, so a row hidden for lack of data still holds
                    // space but draws nothing.
                    if (i <= 5 && child2.getVisibility() != 0) {
                        child2.setVisibility(4);
                    }
                }
                else {
                    child2.setVisibility(8);
                }
            }
        }
        // Hide temperature and rain labels whose text is smaller than 8dp
        final float applyDimension = TypedValue.applyDimension(1, 8.0f, WidgetMigrator.application.getResources().getDisplayMetrics());
        // The threshold from applyDimension is 8 dp in pixels for this display, such as 16 px at
        // density 2, comparable with getTextSize, which is in pixels. Every child is checked,
        // including those set GONE above.
        for (int j = 0; j < viewGroup.getChildCount(); ++j) {
            final View child3 = viewGroup.getChildAt(j);
            final AppCompatTextView appCompatTextView = child3.findViewById(R.id.wrv_item_temp);
            if (appCompatTextView != null && appCompatTextView.getTextSize() < applyDimension) {
                appCompatTextView.setVisibility(8);
            }
            final AppCompatTextView appCompatTextView2 = child3.findViewById(R.id.wrv_item_rain);
            if (appCompatTextView2 != null && appCompatTextView2.getTextSize() < applyDimension) {
                appCompatTextView2.setVisibility(8);
            }
        }
    }

    static {
        // Under the WeatherUtils class lock, the class initializer steps WeatherUtils.counter
        // through indices 0 to 14 of weatherCodes, resetting it to 0 once it reaches 15, and reads
        // the code at that index.
        synchronized (WeatherUtils.class) {
            final int[] codes = WeatherUtils.weatherCodes;
            if (WeatherUtils.counter >= 15) {
                WeatherUtils.counter = 0;
            }
            final int n = codes[WeatherUtils.counter++];
        }
    }
}
