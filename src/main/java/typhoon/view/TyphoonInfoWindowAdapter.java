package typhoon.view;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class TyphoonInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public LinearLayout container;

    @Override // com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
    public final View getInfoContents(Marker marker) {
        return this.container;
    }

    @Override // com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
    public final View getInfoWindow(Marker marker) {
        // Null keeps the default window frame, so the map asks getInfoContents for the inside.
        // container must be set before then.
        return null;
    }
}
