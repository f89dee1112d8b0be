package typhoon.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.common.component.widgets.typhoon.TyphoonViewMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class TyphoonMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final GoogleMap googleMap;
    public final TyphoonViewMap typhoonViewMap;

    public TyphoonMarkerClickListener(TyphoonViewMap typhoonViewMap, GoogleMap googleMap) {
        this.typhoonViewMap = typhoonViewMap;
        this.googleMap = googleMap;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        Context context = this.typhoonViewMap.getContext();
        String snippet = marker.getSnippet();
        final TyphoonInfoWindowAdapter typhoonInfoWindowAdapter = new TyphoonInfoWindowAdapter();
        LinearLayout linearLayout = new LinearLayout(context);
        typhoonInfoWindowAdapter.container = linearLayout;
        linearLayout.setOrientation(1);
        TextView textView = new TextView(context);
        linearLayout.addView(textView);
        textView.setText(snippet);
        // The adapter is set before returning, so the info window opened for this click already
        // uses the new content.
        this.googleMap.setInfoWindowAdapter(typhoonInfoWindowAdapter);
        // Returning false lets the map's default handling run, which moves the camera to the
        // marker and opens its info window.
        return false;
    }
}
