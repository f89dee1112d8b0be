package typhoon.view;

import com.fenvaro.common.component.widgets.typhoon.TyphoonViewMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import fenvaro.lib.weather.weather_data.City;

import app.util.PostResultRunnable;

public final class TyphoonMapReadyCallback implements OnMapReadyCallback {
    public final City city;
    public final TyphoonViewMap typhoonViewMap;

    public TyphoonMapReadyCallback(TyphoonViewMap typhoonViewMap, City city) {
        this.typhoonViewMap = typhoonViewMap;
        this.city = city;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        // The work is queued on the view's executor rather than done inside the callback itself.
        this.typhoonViewMap.executor.execute(new PostResultRunnable(6, this, googleMap));
    }
}
