/*
 * Lets the user pick a place near their current position on an AMap map and returns it to the
 * calling screen. On Android 6 and later the map starts only once both location permissions are
 * granted. Each location fix zooms to 17, stores the coordinates and searches places for the
 * search-box text within 1000 m, and pressing Done in that box runs the search again. Results
 * replace the list and reset the selection to the first entry. The right top-bar button returns
 * that place's title, snippet, latitude and longitude with RESULT_OK.
 */
package com.calrira.app.ztwManageapp.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.PoiItemAdapter;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationAdjustActivity extends BaseAutoActivity implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.layout_topbar_btn_right)
    Button mBtnRight;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.list)
    ListView mListView;
    AMap aMap;
    private static final int LOCATION_STROKE_COLOR = Color.argb(10, 0, 0, 180);
    private static final int LOCATION_FILL_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Coordinates of the latest location fix, used as the search centre. Both stay 0.0 until the
     * first fix arrives, so a search run before then is bounded around 0, 0.
     */
    double latitude;
    double longitude;
    PoiItemAdapter poiAdapter;
    /**
     * List handed to the adapter at start-up; later results reach the adapter through setPoiItems,
     * not through this list.
     */
    List<PoiItem> poiItems;
    PoiSearch.Query poiQuery;
    /**
     * Index into the adapter's current list, set by the adapter's selection callback and reset to
     * 0 whenever new results arrive.
     */
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_adjust);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("LocationAdjustActivity", this);
        // The MapView must receive onCreate with the saved state before use. The lifecycle methods
        // below forward onResume, onPause and onDestroy for the same reason.
        mMapView.onCreate(savedInstanceState);
        initPoiList();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a search; returning false lets the editor's default
                // handling of the action run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchPoi();
                }
                return false;
            }
        });
        // Runtime permission checks apply from Android 6 (API 23); on older versions the
        // permissions granted at install suffice, so the map starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissions(permissions)) {
                initMap();
            } else {
                // Request code 0 is what onRequestPermissionsResult matches to start the map after
                // the user answers.
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            initMap();
        }
    }

    /**
     * Field initializers run before onCreate, so this array is ready when onCreate checks it.
     */
    String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Returns false at the first permission not granted, so true needs both to be granted; an
     * empty array would give true.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission :
                permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void refresh() {
        mTvTitle.setText("地点选择");
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnRight.setText("确定");
        mBtnRight.setVisibility(View.VISIBLE);
    }

    public void initMap() {
        // The map object is fetched only once, so a second initMap call reuses it and just
        // reapplies the settings.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        setLocationStyle();
        // Turning on the my-location layer starts locating, and fixes then arrive in
        // onMyLocationChange because this activity is the listener.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
    }

    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void initPoiList() {
        poiItems = new ArrayList<>();
        poiAdapter = new PoiItemAdapter(this, poiItems);
        poiAdapter.setOnPoiSelectedListener(new PoiItemAdapter.OnPoiSelectedListener() {
            @Override
            public void onSelected(int position) {
                selectedPosition = position;
            }
        });
        mListView.setAdapter(poiAdapter);
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.layout_topbar_btn_right})
    void onClick(View v) {
        // A click for which appUtils.isFastClick returns true is ignored, on top of the binding's
        // own debounce.
        if (appUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.layout_topbar_btn_right:
                PoiItem poiItem = poiAdapter.getPoiItem(selectedPosition);
                // No place listed yet (no reply, or an empty one): nothing to return.
                if (poiItem == null) {
                    break;
                }
                Intent intent = new Intent();
                // The caller reads the result under these four keys; lat and lon are sent as
                // doubles.
                intent.putExtra("location", poiItem.getTitle());
                intent.putExtra("address", poiItem.getSnippet());
                intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());
                intent.putExtra("lon", poiItem.getLatLonPoint().getLongitude());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void searchPoi() {
        // Uses the current search-box text, which may be empty when a location fix triggers the
        // search, and asks for the first page (numbered from 0) of up to 10 results.
        poiQuery = new PoiSearch.Query(mEtSearch.getText().toString(), "", "");
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        // Limits results to a 1000 m radius around the last stored fix.
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously, and its result comes back in onPoiSearched on this
        // activity.
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onDataLoaded(String json, RequestType type) {

    }

    @Override
    public void onDataFailed(String json, RequestType type) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            // Every non-null fix re-zooms to level 17, overwrites the stored coordinates and
            // starts a new search, which in turn resets the selection.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            searchPoi();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // 1000 is the success code of the search
        if (resultCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // This local list shadows the field; it is what the adapter receives, and it may
                // be null.
                ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                if (poiItems == null || poiItems.size() == 0) {
                    // An empty or null result is still passed to the adapter after the toast.
                    showToast("您搜索的信息可能不在范围内");
                }
                poiAdapter.setPoiItems(poiItems);
                // A new list drops the old selection: confirming returns its first place.
                selectedPosition = 0;
                poiAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // PERMISSION_GRANTED is 0, so an all-zero result means every requested permission was
            // granted. If any is denied, the map is not started.
            if (ArrayUtils.isAllZero(grantResults)) {
                initMap();
            }
        }
    }
}
