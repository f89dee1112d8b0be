package com.fenvaro.common.component.widgets.typhoon;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.bean.TcDetailRoot;
import com.fenvaro.jpweatherinfo.bean.TcTrack;
import com.fenvaro.jpweatherinfo.typhoon.info.TcCallBackResult;
import com.fenvaro.jpweatherinfo.typhoon.info.TcResultOfAllData;
import com.fenvaro.jpweatherinfo.typhoon.info.TyphoonDataLoader;
import com.fenvaro.weather.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.task.DispatchTask;
import app.util.WeatherUtils;
import fenvaro.lib.weather.weather_data.City;
import typhoon.view.TyphoonItemAdapter;
import typhoon.view.TyphoonMapReadyCallback;

/**
 * Typhoon map: a Google map with the track of every storm in force, the list of the storms at the
 * bottom and a card shown instead of the list when there is none. The tracks are loaded on
 * executor (drawOnMap) and drawn on the main thread by DispatchTask's default branch, which also
 * fills typhoonPoints (the latest point of each storm) and moves the camera to the storm nearest
 * myLocation.
 */
public class TyphoonViewMap extends FrameLayout {

    /**
     * The views DispatchTask reaches: the card shown when no storm is in force, the storm list and
     * the map.
     */
    public static final class Binding {
        public final View emptyCard;
        public final View recyclerView;
        public final MapView mapView;

        public Binding(View emptyCard, View recyclerView, MapView mapView) {
            this.emptyCard = emptyCard;
            this.recyclerView = recyclerView;
            this.mapView = mapView;
        }
    }

    public final Binding binding;
    public final TyphoonItemAdapter adapter = new TyphoonItemAdapter(0);
    public final ArrayList<LatLng> typhoonPoints = new ArrayList<>();
    /**
     * The city's point, set by show; null until then (the camera then goes to the first storm).
     */
    public LatLng myLocation;
    /**
     * Size in pixels of the storm icon drawn on the latest point of each track.
     */
    public final int iconSize = (int) WeatherUtils.dpToPx(32f);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set once the view is detached; drawing is skipped from then on.
     */
    public boolean released;

    public TyphoonViewMap(Context context) {
        this(context, null);
    }

    public TyphoonViewMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        MapView mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        CardView emptyCard = new CardView(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_base_typhoon);
        emptyCard.addView(icon);
        emptyCard.setVisibility(View.GONE);
        addView(emptyCard, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        binding = new Binding(emptyCard, recyclerView, mapView);
    }

    /**
     * Starts the map for the city: once it is ready, the storms are loaded and drawn.
     */
    public final void show(City city) {
        if (city != null && city.cityData != null) {
            myLocation = new LatLng(city.cityData.latitude, city.cityData.longitude);
        }
        binding.mapView.onCreate(null);
        binding.mapView.onResume();
        binding.mapView.getMapAsync(new TyphoonMapReadyCallback(this, city));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        released = true;
        binding.mapView.onPause();
        binding.mapView.onDestroy();
        executor.shutdown();
    }

    /**
     * The text of a point's marker: name, analysis time, maximum wind (kt), pressure (hPa) and
     * movement direction, one a line; missing values are left out.
     */
    public final String getSnippet(TcCallBackResult point) {
        StringBuilder builder = new StringBuilder();
        if (point.name != null) builder.append(point.name);
        if (point.analysisTime != null) builder.append('\n').append(point.analysisTime);
        if (point.windSpeed != null) builder.append('\n').append(point.windSpeed).append(" kt");
        if (point.pressure != null) builder.append('\n').append(point.pressure).append(" hPa");
        if (point.moveDirection != null) builder.append('\n').append(point.moveDirection);
        return builder.toString();
    }

    /**
     * Clears what an earlier run drew, so the tracks are drawn on an empty map.
     */
    public static void prepareMap(TyphoonViewMap view, GoogleMap map) {
        map.clear();
        view.typhoonPoints.clear();
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    /**
     * A line through the points in order (the caller makes it dashed for the forecast part).
     */
    public static PolylineOptions createPolyline(List<TcCallBackResult> points) {
        PolylineOptions options = new PolylineOptions().color(Color.WHITE).width(WeatherUtils.dpToPx(2f));
        for (TcCallBackResult point : points) {
            options.add(new LatLng(point.lat, point.lng));
        }
        return options;
    }

    /**
     * Runs on the view's executor: loads the storms in force (one entry per storm, its observed
     * track points in order) and hands them with the map to DispatchTask on the main thread. The
     * list is null when nothing could be loaded.
     */
    public static void drawOnMap(TyphoonViewMap view, GoogleMap map, Object city) {
        List<TcDetailRoot> roots = TyphoonDataLoader.loadTrackList(view.getContext());
        ArrayList<TcResultOfAllData> storms = null;
        if (roots != null) {
            TyphoonDataLoader loader = new TyphoonDataLoader(0);
            loader.inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            loader.inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            loader.outputDateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
            storms = new ArrayList<>();
            for (TcDetailRoot root : roots) {
                List<TcTrack> tracks = root.getTrack();
                if (tracks == null || tracks.isEmpty()) continue;
                ArrayList<TcCallBackResult> points = new ArrayList<>();
                for (TcTrack track : tracks) {
                    points.add(loader.convertTrack(track));
                }
                TcResultOfAllData storm = new TcResultOfAllData();
                storm.name = points.get(points.size() - 1).name;
                storm.results = points;
                storms.add(storm);
            }
        }
        if (!view.released) {
            view.post(new DispatchTask(view, 8, map, storms));
        }
    }
}
