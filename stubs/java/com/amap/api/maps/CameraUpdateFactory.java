// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory (the AMap 3D map can't run here: its engine is Android
// native code and its tiles come from AMap's servers).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
