/*
 * Pairs a display name with a fixed integer code and turns that code into a view: the constructor
 * stores the name in c and a new WeakHashMap in d, and l switches on the code to construct a
 * RootLayoutHelper for a parent ViewGroup and Lifecycle.
 */
package app.base.resources;

import android.view.ViewGroup;

import androidx.appcompat.app.b0_2;
import androidx.lifecycle.Lifecycle;

import java.util.WeakHashMap;

import velvatia.EarthquakeMapCard;
import velvatia.EarthquakeSceneCard;
import velvatia.VelvaTiaHelper;
import airquality.ui.AirQualityPageHelper;
import airquality.ui.AirQualityCardHelper;
import app.map.listeners.RadarMapHelper;
import app.radar.web.RadarCardView;
import view.RootLayoutHelper;

public final class WeatherViewType extends b0_2 {
    /**
     * This is final and set once, so an instance builds the same kind of view on every call to l.
     */
    public final int type;

    public WeatherViewType(String name, int type) {
        this.type = type;
        this.d = new WeakHashMap();
        this.c = name;
    }

    // Builds the view that belongs to this type
    @Override
    public final RootLayoutHelper l(ViewGroup viewGroup, Lifecycle lifecycle) {
        // Codes 0, 1, 2, 3 and 11 give a RadarCardView with argument 4, 5, 0, 1 or 2, and codes 9
        // and 10 give a RadarMapHelper with 0 or 1. Any other code, such as 12 or -1, falls to
        // default and gets a RadarCardView with 3. Only case 7 omits the Lifecycle.
        switch (type) {
            case 0:
                return new RadarCardView(viewGroup, lifecycle, 4);
            case 1:
                return new RadarCardView(viewGroup, lifecycle, 5);
            case 2:
                return new RadarCardView(viewGroup, lifecycle, 0);
            case 3:
                return new RadarCardView(viewGroup, lifecycle, 1);
            case 4:
                return new EarthquakeMapCard(viewGroup, lifecycle);
            case 5:
                return new EarthquakeSceneCard(viewGroup, lifecycle);
            case 6:
                return new AirQualityPageHelper(viewGroup, lifecycle);
            case 7:
                return new AirQualityCardHelper(viewGroup);
            case 8:
                return new VelvaTiaHelper(viewGroup, lifecycle);
            case 9:
                return new RadarMapHelper(viewGroup, lifecycle, 0);
            case 10:
                return new RadarMapHelper(viewGroup, lifecycle, 1);
            case 11:
                return new RadarCardView(viewGroup, lifecycle, 2);
            default:
                return new RadarCardView(viewGroup, lifecycle, 3);
        }
    }
}
