// Stand-in for AMap's com.amap.api.maps.model.Marker (the AMap 3D map can't run here: its engine is Android native
// code and its tiles come from AMap's servers).
package com.amap.api.maps.model;

public final class Marker {
    private final LatLng position;
    private Object object;

    /** Made by the map stand-in's addMarker. */
    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
