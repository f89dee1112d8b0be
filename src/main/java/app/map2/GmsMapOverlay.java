/*
 * Wraps a Google map and its host view to draw circles and tinted pin markers, each at most once
 * per point. Circles and markers are deduplicated by their exact latitude and longitude pair,
 * which is recorded in circleKeys and markerMap. clearAll empties the map and both records
 * together, so they stay in step. The label paint and pin drawable are created lazily for the
 * first marker and reused after that. The constructor registers a load callback that hides the
 * view's progress bar once the map has loaded.
 */
package app.map2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.base.resources.DrawableIds;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.HashSet;

public final class GmsMapOverlay {

	public static final int DEFAULT_FLAGS = 0;

	public final _GmsMapView mapView;
	public final GoogleMap map;

	// Keyed by coordinates so each point is added only once.
	public final HashSet<Pair<Double, Double>> circleKeys = new HashSet();

	/**
	 * Markers already added, keyed by exact coordinates; addMarker reuses an entry here rather
	 * than adding a second marker, and then only updates its tag.
	 */
	public final HashMap<Pair<Double, Double>, Marker> markerMap = new HashMap();
	
	/**
	 * The label paint and the pin drawable are both created together on the first new marker and
	 * stay null until then.
	 */
	public Paint labelPaint;
	
	public Drawable pinDrawable;
	
	/**
	 * A second call with the same coordinates does nothing, even if it has other colours or
	 * another radius. The radius is in metres, as CircleOptions expects.
	 */
	public final void addCircle(double lat, double lon, int color, int fillColor, double radius) {
		Pair k = new Pair(lat, lon);
		if (!this.circleKeys.contains(k)) {
			this.circleKeys.add(k);
			CircleOptions circleOptions = new CircleOptions();
			circleOptions.clickable(false);
			circleOptions.center(new LatLng(lat, lon));
			circleOptions.radius(radius);
			circleOptions.fillColor(fillColor);
			circleOptions.strokeColor(color);
			circleOptions.strokeWidth(1.0F);
			this.map.addCircle(circleOptions);
		}
	}

	/**
	 * Returns the marker for the point, creating it on first use with title t, snippet s, and an
	 * icon that shows text on a pin tinted with color. For a point already present, the text,
	 * colour, title and snippet are ignored and only the tag can change. Returns null if the map
	 * gives back no marker, and that point is then not recorded.
	 */
	public final Marker addMarker(double lat, double lon, int color, String text, String t, String s, Object... obj) {
		Pair k = new Pair(lat, lon);
		Marker marker = this.markerMap.get(k);
		if (marker == null) {
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(new LatLng(lat, lon));
			markerOptions.title(t);
			markerOptions.snippet(s);
			if (pinDrawable == null) {
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setFakeBoldText(true);
				paint.setColor(Color.WHITE);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, this.mapView.getResources().getDisplayMetrics()));
				this.labelPaint = paint;
				pinDrawable = ContextCompat.getDrawable(this.mapView.getContext(), DrawableIds._base_google_map_pin_mark);
			}
			
			float scale = 1.0F;
			// The icon is 34 by 42 dp converted to pixels; at a display density of 2 that gives 68
			// by 84.
			int width = (int) (scale * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34.0F, this.mapView.getResources().getDisplayMetrics()));
			int height = (int) (scale * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42.0F, this.mapView.getResources().getDisplayMetrics()));
			Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			Drawable thiz = pinDrawable;
			thiz.setBounds(0, 0, width, height);
			// SRC_ATOP recolours only the drawable's painted pixels and keeps its transparent
			// areas. The filter is cleared afterwards because the same drawable is drawn for every
			// later marker.
			thiz.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			thiz.draw(canvas);
			thiz.clearColorFilter();
			// Centres the text horizontally and places the baseline so that the text's vertical
			// middle sits at 26.5% of the height. For example, height 84, ascent -12 and descent 3
			// give y = 22.26 + (3 - ... ) computed as 22.26 + (12 - 3) / 2 = 26.76.
			canvas.drawText(text, (float) width / 2.0F, 0.265F * (float) height + ((float) .0F - labelPaint.descent() + .0F - labelPaint.ascent()) / 2.0F, labelPaint);
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(result));
			// Anchors the icon at its horizontal middle, close to its bottom edge, so that point
			// of the bitmap rather than its centre rests on the coordinates.
			markerOptions.anchor(0.5F, 0.947619F);
			markerOptions.draggable(false);
			Log.d("b", "GmsMapViewUtils.addMarker: " + text + ", " + t + ", " + s);
			marker = this.map.addMarker(markerOptions);
			if (marker == null) {
				return null;
			}
			this.markerMap.put(k, marker);
		}
		// A single extra argument becomes the tag itself, two or more are stored as the whole
		// array, and none leaves any earlier tag in place.
		if (obj.length == 1) {
			marker.setTag(obj[0]);
		} else if (obj.length > 0) {
			marker.setTag(obj);
		}
		
		return marker;
	}
	
	/**
	 * Converts the view's top-left and bottom-right pixel corners to coordinates, in that order,
	 * using the projection at call time. Before layout the view size is 0, so both corners map to
	 * the same point.
	 */
	public final Pair<LatLng, LatLng> getVisibleBounds() {
		Point point = new Point();
		point.x = 0;
		point.y = 0;
		LatLng LeftTop = this.map.getProjection().fromScreenLocation(point);
		Point RightBottom = new Point();
		RightBottom.x = this.mapView.getWidth();
		RightBottom.y = this.mapView.getHeight();
		LatLng rightBottomLatLng = this.map.getProjection().fromScreenLocation(RightBottom);
		return (new Pair(LeftTop, rightBottomLatLng));
	}
	
	public final void moveToLocation(double lat, double lon, boolean animate) {
		// Always zooms to level 12, whatever the current zoom is.
		CameraUpdate location = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 12.0F);
		if (animate) {
			this.map.animateCamera(location);
		} else {
			this.map.moveCamera(location);
		}
		
	}
	
	/**
	 * map.clear removes every circle and marker, so both records must be emptied with it;
	 * otherwise later adds for those points would be skipped.
	 */
	public final void clearAll() {
		this.map.clear();
		this.markerMap.clear();
		this.circleKeys.clear();
	}
	
	public GmsMapOverlay(_GmsMapView mapView, GoogleMap map) {
		this.mapView = mapView;
		this.map = map;
		// The listener keeps this overlay and reaches the progress bar through mapView.
		this.map.setOnMapLoadedCallback(new MapLoadedListener(this));
	}
	
}
