// Stand-in for AMap's com.amap.api.maps.CameraUpdate (the AMap 3D map can't run here: its engine is Android native
// code and its tiles come from AMap's servers). A camera move: a new centre, a new zoom, or both.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
