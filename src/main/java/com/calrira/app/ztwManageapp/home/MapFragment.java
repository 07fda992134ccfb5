/*
 * Shows an AMap map that locates the device once and centers on it, and draws one named marker per
 * item passed to addMarkers. Tapping a marker that carries an id opens MarketInfoActivity for that
 * id. The map is set up in onCreateView. onResume, onPause, onSaveInstanceState and onDestroyView
 * forward to the MapView so it follows the fragment's lifecycle. The host activity must implement
 * OnFragmentInteractionListener, or attaching throws.
 */
package com.calrira.app.ztwManageapp.home;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.calrira.app.ztwManageapp.BaseFragment;
import com.calrira.app.ztwManageapp.R;

import java.util.List;
import java.util.Map;

public class MapFragment extends BaseFragment implements AMap.OnMyLocationChangeListener {

    /**
     * Taken from the "type" argument, and 1 when that argument is absent.
     */
    private int type;
    private OnFragmentInteractionListener listener;
    @BindView(R.id.map)
    MapView   mapView;
    AMap aMap;
    private MyLocationStyle  locationStyle;

    /**
     * Passes type through the arguments bundle, which the platform keeps when it recreates the
     * fragment.
     */
    public static MapFragment newInstance(int type) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
            String data = getArguments().getString("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);
        // The MapView receives the saved state here, before initMap fetches its map.
        mapView.onCreate(savedInstanceState);
        initMap();
        return view;
    }

    private void initMap() {
        // Zoom, custom style and the marker listener are set when the map of a new view is first
        // obtained. Location setup runs on every view creation.
        if (aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15.1f));  //设置地图默认缩放级别
            aMap.setMapCustomEnable(true);//使用自定义地图样式
            aMap.setOnMarkerClickListener(markerClickListener);
        }
        initLocation();
    }

    /**
     * 初始化定位蓝点
     */
    private void initLocation() {
        locationStyle = new MyLocationStyle();//初始化定位蓝点样式类myLocationStyle.
        // Both circle colors are fully transparent, so the location dot shows without an accuracy
        // circle.
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//表示定位一次，且将视角移动到地图中心点。
        aMap.setMyLocationStyle(locationStyle);//设置定位蓝点
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位。

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // Location updates are delivered to onMyLocationChange on this fragment.
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * 地址名称地图mark显示
     */
    public void addMarkers(List<Map<String, String>> datas) {
        aMap.clear(true);  // each resume reloads the markers: drop the last reply's, keep the location dot
        // The icon set here is replaced for each item below by a view showing that item's name.
        // The same options object is reused, with position and icon set again per item.
        MarkerOptions mMarkerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.btn_location))
                .draggable(true);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Each item must hold numeric "LAT" and "LNG" strings. A missing or non-numeric value
        // makes parseDouble throw and stops adding markers. The item map is attached to its marker
        // so the click listener can read its id.
        for (Map<String, String> item : datas) {
            LatLng latLng = new LatLng(Double.parseDouble(item.get("LAT")), Double.parseDouble(item.get("LNG")));
            mMarkerOption.position(latLng);
            mMarkerOption.icon(BitmapDescriptorFactory.fromView(createMarkerView(item.get("name"))));
            aMap.addMarker(mMarkerOption).setObject(item);
            builder.include(latLng);
        }
        // Only the zoom level changes, to 15; the camera's center stays where it was.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15.0F));
    }

    /**
     * 创建地址名称地图Mark显示文案
     */
    private View createMarkerView(String name) {
        // Inflated without a parent because the view becomes a marker icon through fromView, not
        // part of a layout.
        ViewGroup markerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.map_marker_partner, null);
        ImageView mIconView = (ImageView) markerView.findViewById(R.id.iv_icon);
        TextView mNameTextView = (TextView) markerView.findViewById(R.id.tv_name);
        mNameTextView.setText(name);
        return markerView;
    }

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The cast relies on addMarkers having attached each item map to its marker. Returning
            // false for an item without an id leaves the tap to the map's default handling.
            // Returning true marks the tap handled after the market screen opens.
            Map<String, String> data = (Map<String, String>) marker.getObject();
            if (TextUtils.isEmpty(data.get("id")))
                return false;
            Bundle bundle = new Bundle();
            bundle.putString("id", data.get("id"));
            navigateTo(bundle, MarketInfoActivity.class);
            return true;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed with the fragment's view. A new view brings a new MapView,
        // whose map initMap sees as different and sets up again.
        mapView.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so only such activities
        // can show this fragment.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt(MyLocationStyle.ERROR_CODE);
                String errorInfo = bundle.getString(MyLocationStyle.ERROR_INFO);
                // 定位类型
                int locationType = bundle.getInt(MyLocationStyle.LOCATION_TYPE);

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");

            }

        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * An empty interface that the host activity must implement for onAttach to succeed.
     */
    public interface OnFragmentInteractionListener {

    }
}
