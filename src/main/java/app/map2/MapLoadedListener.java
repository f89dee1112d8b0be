/*
 * Hides the owning overlay's map-view progress bar once the map reports that it has finished
 * loading.
 */
package app.map2;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;

public final class MapLoadedListener implements GoogleMap.OnMapLoadedCallback {
	
	public final GmsMapOverlay owner;

	@Override
	public final void onMapLoaded() {
		Log.d("b", "onMapLoaded: ");
		// 8 is View.GONE, so the bar also stops taking layout space.
		this.owner.mapView.progressBar.setVisibility(8);
	}
	
	public MapLoadedListener(GmsMapOverlay owner) {
		this.owner = owner;
	}
	
}
