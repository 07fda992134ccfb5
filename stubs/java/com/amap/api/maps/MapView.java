// Stand-in for AMap's com.amap.api.maps.MapView (the AMap 3D map can't run here: its engine is Android native code
// and its tiles come from AMap's servers). A plain map surface: its AMap places the markers and the "my location"
// dot on it around the camera's centre; it carries the map's own zoom and location buttons.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "amap.camera.latitude";
    private static final String KEY_LNG = "amap.camera.longitude";
    private static final String KEY_ZOOM = "amap.camera.zoom";
    final LinearLayout zoomControls;
    final Button locationButton;
    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a flat colour is painted behind the markers here, whereas the AMap MapView draws
        // real map tiles with its own rendering engine.
        setBackgroundColor(0xFFF2EFE9);
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton("+", 1));
        zoomControls.addView(zoomButton("-", -1));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
        locationButton = new Button(context);
        locationButton.setText("定位");
        locationButton.setVisibility(GONE);
        locationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMap().locate();
            }
        });
        addView(locationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
    }

    private Button zoomButton(String text, final int step) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMap().moveCamera(CameraUpdateFactory.zoomTo(getMap().zoom + step));
            }
        });
        return button;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng center = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(center, savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onResume() {
        if (map != null) {
            map.resume();
        }
    }

    public void onPause() {
        if (map != null) {
            map.pause();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putDouble(KEY_LAT, map.center.latitude);
            outState.putDouble(KEY_LNG, map.center.longitude);
            outState.putFloat(KEY_ZOOM, map.zoom);
        }
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) {
            map.layoutOverlays(getWidth(), getHeight());
        }
    }
}
