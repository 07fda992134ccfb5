// Stand-in for AMap's com.amap.api.maps.model.LatLngBounds (the AMap 3D map can't run here: its engine is Android
// native code and its tiles come from AMap's servers). Its Builder grows a box to include each point given.
package com.amap.api.maps.model;

public class LatLngBounds {

    /**
     * This Builder has no build(), unlike AMap's, so the box it grows is never read.
     */
    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }
    }
}
