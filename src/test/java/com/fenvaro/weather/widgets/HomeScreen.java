package com.fenvaro.weather.widgets;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvaro.weather.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's side of home-screen widgets under Robolectric. As the shadow of AppWidgetManager
 * (use with {@code @Config(shadows = HomeScreen.class)}) it knows the widget providers the manifest declares,
 * with their info XML, as a phone's widget service does; {@link #add} and {@link #tap} are the launcher's part.
 */
@Implements(AppWidgetManager.class)
public class HomeScreen extends ShadowAppWidgetManager {
    private static int nextId = 1;

    private List<AppWidgetProviderInfo> declared;

    @Implementation
    @Override
    protected List<AppWidgetProviderInfo> getInstalledProvidersForPackage(String packageName, UserHandle profile) {
        List<AppWidgetProviderInfo> found = new ArrayList<>();
        for (AppWidgetProviderInfo info : declared()) {
            if (info.provider.getPackageName().equals(packageName)) {
                found.add(info);
            }
        }
        return found;
    }

    @Implementation
    @Override
    protected List<AppWidgetProviderInfo> getInstalledProviders() {
        return new ArrayList<>(declared());
    }

    @Implementation
    @Override
    protected boolean bindAppWidgetIdIfAllowed(int appWidgetId, ComponentName provider, Bundle options) {
        declared();
        return super.bindAppWidgetIdIfAllowed(appWidgetId, provider, options);
    }

    /** The manifest's receivers with "android.appwidget.provider" meta-data, read as the widget service reads them. */
    private List<AppWidgetProviderInfo> declared() {
        if (declared != null) {
            return declared;
        }
        declared = new ArrayList<>();
        Context context = ReflectionHelpers.getField(this, "context");
        try {
            ActivityInfo[] receivers = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA).receivers;
            for (ActivityInfo receiver : receivers) {
                if (receiver.metaData == null || !receiver.metaData.containsKey(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
                    continue;
                }
                AppWidgetProviderInfo info = new AppWidgetProviderInfo();
                info.provider = new ComponentName(receiver.packageName, receiver.name);
                info.providerInfo = receiver;
                try (XmlResourceParser xml = context.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))) {
                    while (xml.next() != XmlPullParser.START_TAG) {
                        // to <appwidget-provider>
                    }
                    String configure = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
                    if (configure != null) {
                        info.configure = new ComponentName(receiver.packageName, configure);
                    }
                    TypedArray a = context.getResources().obtainAttributes(xml,
                            new int[] {android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.initialLayout});
                    info.minWidth = a.getDimensionPixelSize(0, 0);
                    info.minHeight = a.getDimensionPixelSize(1, 0);
                    info.initialLayout = a.getResourceId(2, 0);
                    a.recycle();
                }
                addInstalledProvider(info);
                declared.add(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return declared;
    }

    /**
     * The launcher places the provider's widget at a size in dp: it binds a new id, and the system has the
     * provider update it (delivered to the provider as Robolectric's own createWidget does).
     */
    public static int add(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp) {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        int id = nextId++;
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp);
        ComponentName component = new ComponentName(app, provider);
        manager.bindAppWidgetIdIfAllowed(id, component, size);
        ReflectionHelpers.callConstructor(provider).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        return id;
    }

    /** What the home screen shows for the widget now. */
    public static View view(int appWidgetId) {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(appWidgetId);
    }

    /** The widget's weather picture, once drawn after {@code before} (null: any). Its drawing runs on the app's threads. */
    public static Bitmap awaitPicture(int appWidgetId, Bitmap before) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View view = view(appWidgetId);
            ImageView image = view == null ? null : view.findViewById(R.id.wrv_remote_ImageView);
            if (image != null && image.getDrawable() instanceof BitmapDrawable) {
                Bitmap picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
                if (picture != null && picture != before) {
                    return picture;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("widget " + appWidgetId + " was not drawn");
    }

    /** The user taps a view of the widget. */
    public static void tap(int appWidgetId, int viewId) {
        View target = view(appWidgetId).findViewById(viewId);
        assertNotNull(target);
        target.performClick();
    }

    /** The user taps one of the widget's buttons: 0 change location, 1 refresh, 2 theme. */
    public static void tapButton(int appWidgetId, int index) {
        ViewGroup buttons = view(appWidgetId).findViewById(R.id.wrv_remote_div_func);
        buttons.getChildAt(index).findViewById(R.id.wrv_remote_image_button).performClick();
    }
}
