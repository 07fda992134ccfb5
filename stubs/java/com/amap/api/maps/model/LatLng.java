// Stand-in for AMap's com.amap.api.maps.model.LatLng (the AMap 3D map can't run here: its engine is Android native
// code and its tiles come from AMap's servers).
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
