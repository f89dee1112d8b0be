package com.google.firebase.crashlytics.internal.common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

import app.airquality.PricingPhaseParser;
import callbacks.ListCallback;
import gift.GiftApp;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's background job (written under the name its callers use); kind 2 fetches the list of
 * promoted apps (PricingPhaseParser.serverUrl + the region's "ToolAppList.xml") for the package
 * in packageName, keeps it in PricingPhaseParser and hands it to the listener on the main thread.
 * Each entry is an "app" element whose attributes or child elements name the GiftApp fields.
 */
public final class e implements Runnable {
    public final Object packageName;
    public final int kind;
    public final Object application;
    public final Object listener;

    public e(Object packageName, int kind, Object application, Object listener) {
        this.packageName = packageName;
        this.kind = kind;
        this.application = application;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind != 2 || !(application instanceof Application) || PricingPhaseParser.stringSlotD == null) {
            return;
        }
        ArrayList<GiftApp> list = new ArrayList<>();
        // the promotion server, or the stand-in that the system property "weather.server" names (stubs/server)
        String server = System.getProperty("weather.server", PricingPhaseParser.serverUrl.replaceAll("/$", ""));
        Request request = new Request.Builder().url(server + "/" + PricingPhaseParser.stringSlotD).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            InputStream in = response.body().byteStream();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            GiftApp app = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("app".equals(parser.getName())) {
                        app = new GiftApp();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            set(app, parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                    } else if (app != null) {
                        set(app, parser.getName(), parser.nextText());
                    }
                } else if (event == XmlPullParser.END_TAG && "app".equals(parser.getName()) && app != null) {
                    // The app itself is not promoted to its own users.
                    if (app.packageName != null && !app.packageName.equals(packageName)) {
                        list.add(app);
                    }
                    app = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            PricingPhaseParser.updateNotifications(list);
            if (listener instanceof ListCallback) {
                ((ListCallback) listener).onListReady(list);
            }
        });
    }

    private static void set(GiftApp app, String name, String value) {
        switch (name) {
            case "id": app.id = value; break;
            case "packageName": app.packageName = value; break;
            case "downloadUrl": app.downloadUrl = value; break;
            case "title": app.title = value; break;
            case "icon": app.icon = value; break;
            case "desc": app.desc = value; break;
            case "descKey": app.descKey = value; break;
            case "banner": app.banner = value; break;
            case "bannerAlt": app.bannerAlt = value; break;
            case "bannerExtra": app.bannerExtra = value; break;
            default: break;
        }
    }
}
