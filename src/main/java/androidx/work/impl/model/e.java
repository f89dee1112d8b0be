package androidx.work.impl.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.horoscope.ui.ItemClickListener;
import app.weather.detail.WeatherDataCallback;
import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView;
import com.fenvaro.common.component.widgets.typhoon.TyphoonViewMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import gift.GiftApp;
import selector.ItemSelectListener;

/**
 * The app's small holder (written under the name its callers use); kind tells what d and f hold:
 * <ul>
 * <li>17: a widget update of one city, the city in d and its data listener in f (it reacts to
 * the data types in the mask g);</li>
 * <li>18: a reverse-geocode result, the places found in d and the point asked for in f;</li>
 * <li>24: the hot-city listener of the empty-city tips, the view in d and its cities in f;</li>
 * <li>26: the typhoon list's row listener, the TyphoonViewMap in d and its GoogleMap in f.</li>
 * </ul>
 */
public final class e implements ItemSelectListener, ItemClickListener {
    /**
     * The data types a widget update waits for.
     */
    public static int g;

    public final int kind;
    public Object d;
    public Object f;

    public e(int kind) {
        this.kind = kind;
        if (kind == 17) {
            this.f = new WeatherDataCallback(this, 1);
        }
    }

    public e(Object d, int kind, Object f, boolean flag) {
        this.kind = kind;
        this.d = d;
        this.f = f;
    }

    public e(int kind, Object d, Object f) {
        this.kind = kind;
        this.d = d;
        this.f = f;
    }

    /**
     * Kind 24: a hot city of the empty-city tips (the view in d, the cities shown in f) was tapped:
     * it is added as a searched city is, its load kept on the view so that leaving cancels it.
     */
    @Override
    public void onItemSelected(int position) {
        EmptyCityTipsView tipsView = (EmptyCityTipsView) d;
        app.weather.model.City city = (app.weather.model.City) ((java.util.List) f).get(position);
        // As the search screen does, a city already in the list is not added twice.
        for (fenvaro.lib.weather.weather_data.City added : WeatherDataManager.copyCityList()) {
            if (city.cityKey.equals(added.cityData.cityKey)) {
                android.widget.Toast.makeText(tipsView.getContext(), com.fenvaro.weather.R.string.city_exists, android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
        }
        tipsView.weatherTask = WeatherDataManager.submitRequest(city, null, false, false, 0, null);
    }

    /**
     * Kind 26: a storm's row of the typhoon list was tapped: as for the storm nearest the city, that
     * row is selected and the camera moves to the storm's latest point (typhoonPoints holds one point
     * per row of the adapter's items, in their order).
     */
    @Override
    public void onItemClick(int position) {
        TyphoonViewMap view = (TyphoonViewMap) d;
        view.adapter.selectedPosition = position;
        view.adapter.notifyDataSetChanged();
        ((GoogleMap) f).animateCamera(CameraUpdateFactory.newLatLngZoom(view.typhoonPoints.get(position), 4f));
    }

    /**
     * Kind 16: the cached icon of a promoted app (dir + "<package>.icon_iconPath"), or null while it
     * is not cached; the callback is not called, the caller shows its default icon instead.
     */
    public final Bitmap m(String dir, GiftApp gift, Object callback) {
        if (dir == null || gift == null) {
            return null;
        }
        return BitmapFactory.decodeFile(dir + gift.packageName + ".icon_iconPath");
    }

    /**
     * Kind 25 (an image cache: the bitmaps in d as SoftReferences by key, the ImageHandler in f):
     * the bitmap kept in the file at path, or null while there is none.
     */
    public static Bitmap c(String path) {
        if (path == null || !new java.io.File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Kind 25: fetches the image at the url key into the file at path (left as it was when the
     * fetch fails).
     */
    public static void a(e cache, String key, String path) {
        java.io.File file = new java.io.File(path);
        java.io.File part = new java.io.File(path + ".part");
        try (java.io.InputStream in = new java.net.URL(key).openStream();
             java.io.OutputStream out = new java.io.FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (java.io.IOException e) {
            part.delete();
            return;
        }
        part.renameTo(file);
    }
}
