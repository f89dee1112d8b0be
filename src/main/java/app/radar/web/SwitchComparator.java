/*
 * One Comparator class serves many element types; the mode fixed at construction picks which type
 * the elements are cast to and how they are ordered, so mixing mode and element type throws
 * ClassCastException. Modes 0, 3 and 4 order layers by index, 1 orders views by Z, 2 orders int
 * arrays by their first element, 5 orders cities, 6 to 8 order records by timestamp, 10 uses
 * natural order, 11 orders forecast items and 14 orders reflected methods by name. Mode 13 and the
 * default branch throw instead of comparing.
 */
package app.radar.web;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.airquality.KeyedTimestamp;
import app.airquality.TypedItem;
import app.weather.model.Expirable;
import app.weather.model.ForecastItem;
import fenvaro.lib.weather.weather_data.City;

import java.lang.reflect.Method;
import java.util.Comparator;

public final class SwitchComparator implements Comparator {

    public final int mode;

    public SwitchComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 0: {
                LayerItem c = (LayerItem) a;
                LayerItem d = (LayerItem) b;
                // Ascending index: indexes 2 and 5 give -3, so index 2 sorts first.
                return c.index - d.index;
            }
            case 1: {
                View c = (View) a;
                View d = (View) b;
                float elevationD = ViewCompat.getZ(c);
                float elevationE = ViewCompat.getZ(d);
                // Higher Z sorts first. Equal Z returns 0, so a stable sort such as
                // Collections.sort keeps those views in input order.
                if (elevationD > elevationE) {
                    return -1;
                } else if (elevationD < elevationE) {
                    return 1;
                }
                return 0;
            }
            case 2: {
                int[] c = (int[]) a;
                int[] d = (int[]) b;
                return c[0] - d[0];
            }
            case 3: {
                LayerItem c = (LayerItem) a;
                LayerItem d = (LayerItem) b;
                return c.index - d.index;
            }
            case 4: {
                LayerItem c = (LayerItem) a;
                LayerItem d = (LayerItem) b;
                return c.index - d.index;
            }
            case 5: {
                City c = (City) a;
                City d = (City) b;
                // Favourites come before non-favourites; within the same favourite state cities go
                // by ascending regionId, e.g. regions 7 and 3 put region 3 first.
                if (c.cityData.isFavorite != d.cityData.isFavorite) {
                    return c.cityData.isFavorite ? -1 : 1;
                } else {
                    return c.cityData.regionId - d.cityData.regionId;
                }
            }
            case 6:
                // Long.compare gives ascending time without subtracting the longs.
                return Long.compare(((Expirable) a).getTime(), ((Expirable) b).getTime());
            case 7:
                return Long.compare(((Expirable) a).getTime(), ((Expirable) b).getTime());
            case 8:
                return Long.compare(((KeyedTimestamp) a).timestamp, ((KeyedTimestamp) b).timestamp);
            case 10:
                return ((Comparable) a).compareTo(b);
            case 11: {
                ForecastItem c = (ForecastItem) a;
                ForecastItem d = (ForecastItem) b;

                // Valid items come first, ordered by weight and then by type. Weights 3 and 1 put
                // the weight-1 item first, and equal weights with types 5 and 4 put type 4 first.
                // Invalid items come after all valid ones and compare equal among themselves.
                if (ForecastItem.isValid(c) && ForecastItem.isValid(d)) {
                    if (c.weight == d.weight) {
                        return c.type - d.type;
                    } else {
                        return c.weight - d.weight;
                    }
                } else if (ForecastItem.isValid(c)) {
                    return -1;
                } else if (ForecastItem.isValid(d)) {
                    return 1;
                } else {
                    return 0;
                }
            }
            case 13: {
                // Every pair throws ClassCastException; when a is null, b.getClass() throws
                // NullPointerException first if b is null too.
                if (a == null) {
                    b.getClass();
                    throw new ClassCastException();
                } else {
                    throw new ClassCastException();
                }
            }
            case 14:
                // Compares two reflected Method objects by getName() through
                // TypedItem.compareNullable.
                return TypedItem.compareNullable((Comparable) ((Method) a).getName(), (Comparable) ((Method) b).getName());
            // Modes 9, 12 and any value above 14 land here.
            default: {
                // Always throws NullPointerException, so this mode must never be used to sort.
                throw null;
            }
        }
    }

}
