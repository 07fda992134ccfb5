// Stand-in for AMap's com.amap.api.maps.AMap (the AMap 3D map can't run here: its engine is Android native code and
// its tiles come from AMap's servers). Keeps the camera (centre, zoom), shows each marker as a clickable view placed
// by Web Mercator around the centre, and takes "my location" from the device's LocationManager.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.LinkedHashMap;
import java.util.Map;

public class AMap {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings;
    private final Map<View, Marker> markers = new LinkedHashMap<>();
    private final View locationDot;
    private final float density;
    LatLng center = new LatLng(39.904989, 116.405285);
    float zoom = 10;
    private LatLng myLocation;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean waitingForFix;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            LocationManager manager = locationManager();
            manager.removeUpdates(updateListener);
            try {
                Location last = null;
                for (String provider : PROVIDERS) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (last == null || location.getTime() > last.getTime())) {
                        last = location;
                    }
                }
                if (last != null) {
                    onFix(last);
                    return;
                }
                for (String provider : PROVIDERS) {
                    if (manager.isProviderEnabled(provider)) {
                        manager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
                    }
                }
            } catch (SecurityException e) {
                Log.w("AMap", "location permission missing", e);
            }
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
        density = mapView.getResources().getDisplayMetrics().density;
        uiSettings = new UiSettings(mapView);
        locationDot = new View(mapView.getContext());
        locationDot.setVisibility(View.GONE);
        styleLocationDot();
        mapView.addView(locationDot, mapView.indexOfChild(mapView.zoomControls),
                new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(3, Math.min(20, update.zoom));
        }
        mapView.requestLayout();
    }

    public void setMapCustomEnable(boolean enable) {
        // No custom style file is ever given, so the map looks the same either way.
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        styleLocationDot();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            locate();
        } else {
            pause();
            waitingForFix = false;
            locationDot.setVisibility(View.GONE);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    /**
     * A MarkerOptions with no icon makes this throw, where AMap draws its default marker pin
     * instead.
     */
    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options.getPosition());
        View view = options.getIcon().createView(mapView.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unless the listener takes the click, the map centres on the marker.
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    moveCamera(new CameraUpdate(marker.getPosition(), null));
                }
            }
        });
        markers.put(view, marker);
        mapView.addView(view, mapView.indexOfChild(mapView.zoomControls),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /** Removes every marker; the "my location" dot goes too unless kept. */
    public void clear(boolean isKeepMyLocationOverlay) {
        for (View view : markers.keySet()) {
            mapView.removeView(view);
        }
        markers.clear();
        if (!isKeepMyLocationOverlay) {
            locationDot.setVisibility(View.GONE);
        }
    }

    void locate() {
        waitingForFix = true;
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
    }

    void resume() {
        if (myLocationEnabled && waitingForFix) {
            locate();
        }
    }

    void pause() {
        handler.removeCallbacks(locateTask);
        locationManager().removeUpdates(updateListener);
    }

    void destroy() {
        pause();
        for (View view : markers.keySet()) {
            mapView.removeView(view);
        }
        markers.clear();
    }

    private void onFix(Location location) {
        pause();
        waitingForFix = false;
        Location fix = new Location(location);
        Bundle extras = new Bundle();
        extras.putInt(MyLocationStyle.ERROR_CODE, 0);
        extras.putString(MyLocationStyle.ERROR_INFO, "success");
        extras.putInt(MyLocationStyle.LOCATION_TYPE, LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 5);
        fix.setExtras(extras);
        myLocation = new LatLng(fix.getLatitude(), fix.getLongitude());
        locationDot.setVisibility(View.VISIBLE);
        // Only LOCATION_TYPE_LOCATE moves the camera here, and every type gets just one fix before
        // updates stop, whereas AMap's follow types keep locating and keep the map on the user.
        if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
            center = myLocation;
        }
        mapView.requestLayout();
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(fix);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private void styleLocationDot() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(myLocationStyle.getRadiusFillColor());
        circle.setStroke((int) density, myLocationStyle.getStrokeColor());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFF3385FF);
        dot.setStroke((int) (2 * density), Color.WHITE);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{circle, dot});
        int inset = (int) (7 * density);
        layers.setLayerInset(1, inset, inset, inset, inset);
        locationDot.setBackground(layers);
    }

    void layoutOverlays(int width, int height) {
        double worldSize = 256 * density * Math.pow(2, zoom);
        for (Map.Entry<View, Marker> entry : markers.entrySet()) {
            place(entry.getKey(), entry.getValue().getPosition(), width, height, worldSize, true);
        }
        if (myLocation != null) {
            place(locationDot, myLocation, width, height, worldSize, false);
        }
    }

    /** Lays the view out at the point's place: a marker stands on it, the location dot is centred on it. */
    private void place(View view, LatLng at, int width, int height, double worldSize, boolean standing) {
        int x = (int) Math.round(width / 2.0 + (mercatorX(at.longitude) - mercatorX(center.longitude)) * worldSize);
        int y = (int) Math.round(height / 2.0 + (mercatorY(at.latitude) - mercatorY(center.latitude)) * worldSize);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int top = standing ? y - h : y - h / 2;
        view.layout(x - w / 2, top, x - w / 2 + w, top + h);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
