// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle (the AMap 3D map can't run here: its engine is
// Android native code and its tiles come from AMap's servers). The look of the "my location" dot, and the keys of
// the extras of a location fix.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_INFO = "errorInfo";
    public static final String LOCATION_TYPE = "locationType";
    public static final int LOCATION_TYPE_LOCATE = 1;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private int radiusFillColor = 0x64649BFF;
    private int strokeColor = 0xFF3385FF;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
