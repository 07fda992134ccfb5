// Stand-in for AMap's com.amap.api.maps.UiSettings (the AMap 3D map can't run here: its engine is Android native
// code and its tiles come from AMap's servers). Shows or hides the map's own buttons.
package com.amap.api.maps;

import android.view.View;

public final class UiSettings {
    private final MapView mapView;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mapView.zoomControls.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mapView.locationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
