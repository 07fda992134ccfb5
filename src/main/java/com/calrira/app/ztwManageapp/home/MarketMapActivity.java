/*
 * Shows a map of points for one category chosen by the "type" extra, hosted in a MapFragment.
 * onCreate reads the type and adds the fragment once. Every onResume checks that GPS or network
 * location is on, then either shows a dialog leading to settings or requests the points for that
 * type. The response is parsed and handed to mapFragment.addMarkers. Types 1 to 5 each pick a
 * title, but only types 1 and 3 issue a request.
 */
package com.calrira.app.ztwManageapp.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;

import java.util.List;
import java.util.Map;

public class MarketMapActivity extends BaseAutoActivity implements MapFragment.OnFragmentInteractionListener {

    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;

    @BindView(R.id.layout_topbar_btn_right2)
    Button mBtnRight;

    public int mapType;

    MapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangf_map);
        ActivityStack.getInstance().registerActivity("MarketMapActivity", this);
        ButterKnife.bind(this);
        // The intent must carry extras. A missing "type" key yields 0, which sets no title and
        // requests no data.
        mapType = getIntent().getExtras().getInt("type");
        setupMapFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the settings screen with location turned on
        // triggers the data load.
        if (!isLocationEnabled(getApplicationContext())) {
            showLocationSettingsDialog(this);
        } else {
            loadMapData();
        }
    }

    @Override
    public void refresh() {
        mBtnRight.setVisibility(View.GONE);
        mbtnleft.setVisibility(View.VISIBLE);
        switch (mapType) {
            case 1:
                mTvtitle.setText("果蔬地图");
                break;
            case 2:
                mTvtitle.setText("水产地图");
                break;
            case 3:
                mTvtitle.setText("摊点群地图");
                break;
            case 4:
                mTvtitle.setText("烧烤地图");
                break;
            case 5:
                mTvtitle.setText("家政地图");
                break;
        }
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.layout_topbar_btn_right2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
        }
    }

    private void setupMapFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // mapFragment is null only on the first call for this instance, so the fragment is added
        // once.
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance(mapType);
            transaction.replace(R.id.fragment_container, mapFragment).commit();
        }
    }

    private void loadMapData() {
        // Type 1 requests xgMapList and type 3 requests tdMapList; types 2, 4 and 5 make no
        // request here.
        switch (mapType) {
            case 1:
                requestData(apiService.getXgMapList(), RequestType.xgMapList);
                break;
            case 3:
                requestData(apiService.getTdMapList(), RequestType.tdMapList);
                break;
        }
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case xgMapList:
            case tdMapList:
            // All three map request types share one parser, since each response is a list of
            // string maps turned into markers.
            case jzMapList:
                List<Map<String, String>> list = gson.fromJson(data, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                mapFragment.addMarkers(list);
                break;
        }
    }

    @Override
    public void onDataFailed(String msg, RequestType type) {

    }

    public void showLocationSettingsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("手机未开启位置服务")
                .setMessage("请在 设置-位置信息 (将位置服务打开)")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the map screen, because no data is loaded without
                        // location.
                        finish();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // NEW_TASK is set because the context passed in may not be an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // If no screen handles the location settings action, the general
                            // settings screen is tried, and a second failure is only logged.
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on counts as enabled. For example, network on and GPS off returns
        // true.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }
}
