// Stand-in for Google Maps (which needs Google Play services): a map that draws nothing and keeps
// the markers and the camera position that the app gives it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng camera;

    /**
     * Returns no Marker, unlike Google Maps.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.target;
    }
}
