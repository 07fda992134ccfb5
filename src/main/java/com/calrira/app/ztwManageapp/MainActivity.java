/*
 * Runs the home screen. It lays out a collapsing header, a banner and map shortcuts, then shows
 * two lists whose kind depends on whether the logged-in user's type is "3". Each resume checks
 * that location is on, asks for missing permissions, requests version info on the first pass, and
 * reloads the home data; both responses come back through onDataLoaded, told apart by RequestType.
 * A higher server version code leads to an optional or forced dialog, then a FileDownloader
 * download whose progress is posted through progressHandler into a notification. A finished file
 * is installed only if its signature set matches this app's, either at once or later when a
 * relogin intent arrives; versionBean, updateStatus and the notification fields carry that state
 * between the steps.
 */
package com.calrira.app.ztwManageapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.calrira.app.ztwManageapp.adapter.AuthenticationAdapter;
import com.calrira.app.ztwManageapp.adapter.ReportAdapter;
import com.calrira.app.ztwManageapp.adapter.SelfCheckAdapter;
import com.calrira.app.ztwManageapp.adapter.StallAdapter;
import com.calrira.app.ztwManageapp.bean.MainPageBean;
import com.calrira.app.ztwManageapp.bean.VersionBean;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.home.AuthenticationInfoActivity;
import com.calrira.app.ztwManageapp.home.AuthenticationListActivity;
import com.calrira.app.ztwManageapp.home.MarketListActivity;
import com.calrira.app.ztwManageapp.home.MarketMapActivity;
import com.calrira.app.ztwManageapp.home.ReportInfoActivity;
import com.calrira.app.ztwManageapp.home.ReportListActivity;
import com.calrira.app.ztwManageapp.home.ScanActivity;
import com.calrira.app.ztwManageapp.home.SelfCheckListActivity;
import com.calrira.app.ztwManageapp.home.StallInfoActivity;
import com.calrira.app.ztwManageapp.home.StallListActivity;
import com.calrira.app.ztwManageapp.home.home3.SettingActivity;
import com.calrira.app.ztwManageapp.utill.ApkInstaller;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.AppInfoUtils;
import com.calrira.app.ztwManageapp.view.BannerHolderView;
import com.calrira.app.ztwManageapp.view.ConfirmDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Which pair of list adapters exists is fixed once in onCreate from the user type, and
 * onDataLoaded, submit and refreshAll check the same type or null-check the adapters, so the user
 * type is expected not to change while this activity lives.
 */
public class MainActivity extends BaseAutoActivity {


    static final String[] permissionsAll = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_coordinatorLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.main_appbar_1)
    AppBarLayout mAppBarLayout;


    @BindView(R.id.img_left_scan)
    ImageView mImagScan;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_tip_first)
    TextView mTvTipFirst;
    @BindView(R.id.tv_tip_second)
    TextView mTvTipSecond;
    @BindView(R.id.recyclerview_first)
    RecyclerView recyclerviewFirst;
    @BindView(R.id.recyclerview_second)
    RecyclerView recyclerviewSecond;
    @BindView(R.id.main_backdrop)
    ImageView main_backdrop;
    @BindView(R.id.navi)
    LinearLayout mLlNavi;

    @BindView(R.id.img_xg_map)
    ImageView mXgMap;

    @BindView(R.id.img_td_map)
    ImageView mTdMap;
    @BindView(R.id.img_jz_map)
    ImageView mJzMap;
    @BindView(R.id.img_shuic_map)
    ImageView mShucMap;
    @BindView(R.id.img_sk_map)
    ImageView mSkMap;
    @BindView(R.id.convenientBanner_1)
    ConvenientBanner<Map<String, Object>> convenientBanner1;
    /**
     * Request code that onRequestPermissionsResult matches to tell the runtime permission answer
     * from requestAppPermissions apart from any other request.
     */
    private final int PERMISSION_REQUEST_CODE = 0X7F;

    StallAdapter stallAdapter;
    SelfCheckAdapter selfCheckAdapter;
    AuthenticationAdapter authenticationAdapter;
    ReportAdapter reportAdapter;
    List<Map<String, Object>> bannerItems;

    /**
     * Holds whichever update dialog was built last, so its listener can dismiss it before the
     * download starts.
     */
    ConfirmDialog dialog;
    /**
     * Target file for the downloaded package, set in onDataLoaded from the last segment of the
     * version URL and passed on to the dialogs and downloadApk.
     */
    private String apkPath;

    /**
     * Latest parsed version response; the dialogs, downloadApk and installPendingApk all read it,
     * and checkNeedUpdate clears it when no update is needed.
     */
    VersionBean versionBean;

    /**
     * 0 at start. A download sets 1, the relogin path sets 2, and 1 or 2 keeps onBackPressed from
     * cancelling notifications. Every install attempt sets -1.
     */
    int updateStatus = 0;
    /**
     * Initial tap action for the download notification; downloadApk's completed callback replaces
     * the notification's contentIntent with the install intent.
     */
    PendingIntent pendingIntent;

    /**
     * Both fields are created by initUpdateNotification at the start of a download;
     * progressHandler and the completed callback use them, so neither may run before a download
     * has begun.
     */
    private NotificationManager notificationManager = null;
    private Notification notification;
    /**
     * Carries only extras and flags and names no component or action, unlike the install intent
     * built when the download completes.
     */
    Intent installIntent;

    /** True until onResume has, with location on, checked the version or asked for storage. */
    private boolean initialized = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main_1);
        ButterKnife.bind(this);
        // Registers this instance under a fixed key in ActivityStack.
        ActivityStack.getInstance().registerActivity("MainActivity",this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupAppBarListener();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Header image height follows the screen width at 9:16; on a 1080-pixel-wide screen that
        // is 1080 * 9 / 16 = 9720 / 16, which integer division cuts to 607 pixels.
        main_backdrop.setBackgroundResource(R.drawable.top_guanli);
        //得到控件的布局参数
        CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) main_backdrop.getLayoutParams();
        //控件高度为屏幕宽度的9/16
        lp.height = outMetrics.widthPixels * 9 / 16;
        //重新设置控件的布局参数
        main_backdrop.setLayoutParams(lp);
        mSwipeLayout.setOnRefreshListener(refreshListener);
        // Five map shortcut icons share the width left after a 300-pixel allowance; at 1080 pixels
        // wide each gets (1080 - 300) / 5 = 156 for both height and layout weight, so equal
        // weights split the row evenly.
        int iconSize = (outMetrics.widthPixels - 300) / 5;

        LinearLayout.LayoutParams mLp = (LinearLayout.LayoutParams) mXgMap.getLayoutParams();
        mLp.height = iconSize;
        mLp.weight = iconSize;
        mXgMap.setLayoutParams(mLp);
        mLp = (LinearLayout.LayoutParams) mTdMap.getLayoutParams();
        mLp.height = iconSize;
        mLp.weight = iconSize;
        mTdMap.setLayoutParams(mLp);
        mLp = (LinearLayout.LayoutParams) mJzMap.getLayoutParams();
        mLp.height = iconSize;
        mLp.weight = iconSize;
        mJzMap.setLayoutParams(mLp);
        mLp = (LinearLayout.LayoutParams) mShucMap.getLayoutParams();
        mLp.height = iconSize;
        mLp.weight = iconSize;
        mShucMap.setLayoutParams(mLp);
        LinearLayout.LayoutParams skLp = (LinearLayout.LayoutParams) mSkMap.getLayoutParams();
        skLp.height = iconSize;
        skLp.weight = iconSize;

        initBanner();
        mSkMap.setLayoutParams(skLp);

        // Users of type "3" get no map row and no scan button, and their lists show stalls and
        // self-check reports; all other users get pending authentications and pending complaint
        // reports.
        if ("3".equals(MyApplication.instance.getUser().getType())) {
            mLlNavi.setVisibility(View.GONE);
            mImagScan.setVisibility(View.GONE);
            mTvTipFirst.setText("摊位信息");
            mTvTipSecond.setText("投诉自查");
            setupStallAndSelfCheckLists();
        } else {
            mImagScan.setVisibility(View.VISIBLE);
            mTvTipFirst.setText("待处理认证");
            mTvTipSecond.setText("待处理投诉举报");
            setupDefaultLists();
        }
    }

    /*
     * 设置activity的toolbar
     */
    private void setupAppBarListener() {
        // Runs on every scroll of the app bar and updates both the collapsing title and whether
        // pull-to-refresh is allowed.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The toolbar counts as collapsed once the bar has scrolled up by half the toolbar
                // height or more; with a 168-pixel toolbar that is any offset of -84 or lower.
                if (verticalOffset <= -toolbar.getHeight() / 2) {
                    collapsingToolbarLayout.setTitle("");
                    collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
                } else {
                    collapsingToolbarLayout.setTitle("");
                }
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so a
                // downward drag on a collapsed header scrolls it open instead of starting a
                // reload.
                if (verticalOffset >= 0) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }

            }
        });
    }

    /**
     * With location off, only the settings dialog appears. On API 23+ permissions are requested
     * only while storage is ungranted, and the version request then follows the grant. With
     * storage granted, and below 23, version info is requested at this screen's first resume.
     * The list reload always runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The location dialog appears on every resume while location stays off, so coming back
        // from the settings screen checks again; permissions and version checks wait until
        // location is on.
        if (!isLocationEnabled(getApplicationContext())){
            showLocationSettingsDialog(this);
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ) {
                    requestAppPermissions();
                } else if (initialized) {
                    requestVersionInfo();
                }
            }else{
                if(initialized){
                    requestVersionInfo();
                }
            }
            initialized = false;
        }
        // Runs on every resume, even with location off, so returning from a detail screen always
        // clears and reloads both lists.
        refreshAll();
    }

    /**
     * Builds the authentication and report lists; each tap opens a detail screen with the item's
     * "id", and report taps also pass its "state".
     */
    void setupDefaultLists() {
        recyclerviewFirst.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewFirst.setHasFixedSize(true);
        authenticationAdapter = new AuthenticationAdapter(this);
        authenticationAdapter.setOnItemClickListener(new AuthenticationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, String> item) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", item.get("id"));
                navigateTo(mBundle, AuthenticationInfoActivity.class);
            }
        });
        recyclerviewFirst.setAdapter(authenticationAdapter);

        recyclerviewSecond.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewSecond.setHasFixedSize(true);
        reportAdapter = new ReportAdapter(this);
        reportAdapter.setOnItemClickListener(new ReportAdapter.OnReportClickListener() {
            @Override
            public void onItemClick(View view, Map<String, String> item) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", item.get("id"));
                mBundle.putString("state", item.get("state"));
                navigateTo(mBundle, ReportInfoActivity.class);
            }
        });
        recyclerviewSecond.setAdapter(reportAdapter);
    }

    /**
     * Builds the stall and self-check lists, each with vertical dividers; both lists open their
     * detail screen with the tapped item's "id".
     */
    void setupStallAndSelfCheckLists() {
        recyclerviewFirst.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewFirst.setHasFixedSize(true);
        recyclerviewFirst.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        stallAdapter = new StallAdapter(this);
        stallAdapter.setOnItemClickListener(new StallAdapter.OnStallClickListener() {

            @Override
            public void onItemClick(View view, Map<String, String> item) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", item.get("id"));
                navigateTo(mBundle, StallInfoActivity.class);
            }
        });
        recyclerviewFirst.setAdapter(stallAdapter);

        recyclerviewSecond.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewSecond.setHasFixedSize(true);
        recyclerviewSecond.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        selfCheckAdapter = new SelfCheckAdapter(this);
        selfCheckAdapter.setOnItemClickListener(new SelfCheckAdapter.OnSelfCheckClickListener() {
            @Override
            public void onItemClick(View view, Map<String, String> item) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", item.get("id"));
                mBundle.putString("state", item.get("state"));
                // Self-check items open the same report detail screen as reports in the other
                // layout, carrying both "id" and "state".
                navigateTo(mBundle, ReportInfoActivity.class);
            }
        });
        recyclerviewSecond.setAdapter(selfCheckAdapter);

    }


    /**
     * Returns true without inflating a menu resource, so the toolbar shows no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * One handler for every clickable header and shortcut view; it picks the target screen by view
     * id, and the bundle is only filled for the map icons.
     */
    @OnClick({R.id.img_xg_map, R.id.img_td_map, R.id.img_jz_map, R.id.img_shuic_map,
            R.id.img_sk_map, R.id.ll_more_first, R.id.ll_more_second, R.id.img_left_scan,R.id.ll_report,
            R.id.ll_manage,R.id.ll_attestation,R.id.img_right_head})
    void submit(View view) {
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_right_head:
                navigateTo(null, SettingActivity.class);
                break;
            case R.id.img_xg_map:
                mBundle.putInt("type", 1);
                navigateTo(mBundle, MarketMapActivity.class);
                break;
            case R.id.img_td_map:
                mBundle.putInt("type", 3);
                navigateTo(mBundle, MarketMapActivity.class);
                break;
            case R.id.img_jz_map:
                mBundle.putInt("type", 5);
                navigateTo(mBundle, MarketMapActivity.class);
                break;
            case R.id.img_shuic_map:
                mBundle.putInt("type", 2);
                navigateTo(mBundle, MarketMapActivity.class);
                break;
            case R.id.img_sk_map:
                mBundle.putInt("type", 4);
                navigateTo(mBundle, MarketMapActivity.class);
                break;
            case R.id.img_left_scan:
                navigateTo(null, ScanActivity.class);
                break;
            case R.id.ll_attestation:
                navigateTo(null, AuthenticationListActivity.class);
                break;
            case R.id.ll_report:
                navigateTo(null, ReportListActivity.class);
                break;
            case R.id.ll_manage:
                navigateTo(null, MarketListActivity.class);
                break;
            case R.id.ll_more_first:                ///更多待处理认证/摊位列表
                // For type "3" users the first "more" link leads to the stall list, but only once
                // the user has a market id; without one a toast asks them to upload their
                // qualifications first.
                if ("3".equals(MyApplication.instance.getUser().getType())) {
                    if (TextUtils.isEmpty(MyApplication.instance.getUser().getMarketId())) {
                        showToast("请先上传资质");
                    } else {
                        navigateTo(null, StallListActivity.class);
                    }
                } else {
                    navigateTo(null, AuthenticationListActivity.class);
                }
                break;
            case R.id.ll_more_second:
                // The second "more" link follows the same user-type split as the lists: self-check
                // list for type "3", report list for everyone else.
                if ("3".equals(MyApplication.instance.getUser().getType())) {
                    navigateTo(null, SelfCheckListActivity.class);
                } else {
                    navigateTo(null, ReportListActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the home page data for the current user id and type; the response reaches
     * onDataLoaded tagged getData.
     */
    private void loadMainData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.instance.getUser().getUserId());
        map.put("type", MyApplication.instance.getUser().getType());
        requestData(apiService.getFirstData(map), RequestType.getData);
    }


    /**
     * Handles both server responses. getData fills the adapters built in onCreate; getVersion
     * works out the download path and, if the server code is higher, shows an update dialog.
     */
    @Override
    public void onDataLoaded(String result, RequestType type) {
        MainPageBean mainPageBean = null;
        switch (type) {
            case getData:
                mainPageBean = gson.fromJson(result, MainPageBean.class);
                // Chooses adapters by the same user-type test as onCreate, because only that
                // branch's adapters were created; the stall and report adapters take setData,
                // while the authentication adapter takes setItems.
                if ("3".equals(MyApplication.instance.getUser().getType())) {
                    stallAdapter.setData(mainPageBean.getMarkStalls());
                    selfCheckAdapter.setData(mainPageBean.getReports());
                } else {
                    authenticationAdapter.setItems(mainPageBean.getAuthents());
                    reportAdapter.setData(mainPageBean.getReports());
                }
                break;
            case getVersion:
                versionBean = gson.fromJson(result, VersionBean.class);
                if (versionBean == null) {
                    return;
                }
                // The download folder is created if missing, and only one directory level is made;
                // the parent from AppInfoUtils must already exist for mkdir to succeed.
                String basedir = AppInfoUtils.getDownloadDir();
                basedir += "ZtwManaapp";
                File file = new File(basedir);
                if (!file.exists()) {
                    file.mkdir();
                }
                // A missing or empty URL stops here, so apkPath stays as it was and no dialog is
                // shown.
                String url = versionBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (url.indexOf("/") != -1) {
                    this.apkPath = file + url.substring(url.lastIndexOf("/"));
                } else {
                    this.apkPath = file + "ztwManager.apk";
                }
                // The whole path is lowercased, directory included, and installPendingApk must
                // rebuild exactly this string to find the file later.
                this.apkPath = apkPath.toLowerCase();
                File f = new File(apkPath);
                // Any earlier file at this path is removed on each version response, even when no
                // update follows, so a download always starts from an empty target.
                if (f.exists()) {
                    f.delete();
                }
                // Parsing through Double accepts codes sent as decimals; "12.0" becomes 12. The
                // comparison is made again inside checkNeedUpdate, which also picks the dialog
                // type.
                int verCode = Double.valueOf(versionBean.getVerCode()).intValue();
                if (AppInfoUtils.getVersionCode(this) < verCode) {
                    //需要更新
                    checkNeedUpdate(this.apkPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failed requests do nothing here: after refreshAll has cleared them, the lists stay empty
     * until the next successful load, and a failed version request shows no dialog.
     */
    @Override
    public void onDataFailed(String result, RequestType type) {

    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Adapters that were never built are null and skipped, so only the pair created for the
     * current user type is cleared before the reload.
     */
    private void refreshAll() {
        if (stallAdapter != null)
            stallAdapter.setData(null);
        if (selfCheckAdapter != null)
            selfCheckAdapter.setData(null);

        if (authenticationAdapter != null)
            authenticationAdapter.setItems(null);
        if (reportAdapter != null)
            reportAdapter.setData(null);
        loadMainData();
    }

    ///获取版本信息
    private void requestVersionInfo() {
        // The request sends a fixed "vercode" value, not the installed version; the comparison
        // with the installed code is done locally once the response arrives.
        Map<String, String> map = new HashMap<>();
        map.put("vercode", "3");
        requestData(apiService.getVersion(map), RequestType.getVersion);
    }

    /**
     * The return value is ignored by onDataLoaded. It returns false when a dialog was shown and
     * true in every other case, including a missing bean or an unparsable version code.
     */
    private boolean checkNeedUpdate(String savePath) {
        if (versionBean == null) {
            return true;
        }
        int verCode = 0;
        try {
            verCode = Double.valueOf(versionBean.getVerCode()).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        // An updateFlag that is missing or not an integer stays 0 and so gives the optional
        // dialog; any other integer, for example "1", gives the forced one.
        int updateFlag = 0;
        try {
            updateFlag = Integer.parseInt(versionBean.getUpdateFlag());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppInfoUtils.getVersionCode(this) < verCode) {
            //需要更新 先弹框 再更新
            if (updateFlag == 0) {
                showOptionalUpdateDialog(savePath);
            } else {
                showForceUpdateDialog(savePath);
            }
            return false;
        }
        // When the installed version is current, versionBean is cleared, so a relogin intent
        // installs nothing.
        versionBean = null;
        return true;
    }

    /**
     * Rebuilt at the start of every download; on API 26 and above the "update" channel is created
     * first, because a builder naming a channel id needs that channel to exist.
     */
    private void initUpdateNotification() {
        installIntent = new Intent();
        installIntent.putExtra("type", 0);
        installIntent.putExtra("installFlag", true);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Flags of 0 mean that an existing PendingIntent for the same request code and intent is
        // reused as it stands, without replacing its extras.
        pendingIntent = PendingIntent.getActivity(this, 0, installIntent, 0);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createUpdateChannel(notificationManager);
            notification = new Notification.Builder(this.getApplicationContext(), "update").build();
        } else {
            notification = new Notification();
        }
        notification.icon = R.mipmap.ic_launcher;
        notification.tickerText = "正在下载";

        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.notify_view);

        notification.contentIntent = pendingIntent;
    }

    /**
     * super.onBackPressed runs first, so the activity finishes either way; updateStatus only
     * decides whether notifications are cancelled and the exit animation is applied. While a
     * download or relogin install is under way the progress notification is kept.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (updateStatus == 1 || updateStatus == 2) {
            return;
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        overridePendingTransition(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
        finish();
    }

    /**
     * Two-button dialog: confirm starts the download to savePath, cancel only closes the dialog,
     * and the same server-version check shows it again on a later version request.
     */
    private void showOptionalUpdateDialog(final String savePath) {
        dialog = new ConfirmDialog(this, ConfirmDialog.DialogType.TWO_BUTTON);
        dialog.setButtonTexts("确认","取消");
        if (versionBean.getVerInfo() != null && !versionBean.getVerInfo().equals("")) {
            dialog.setMessage(versionBean.getVerInfo());
        } else {
            dialog.setMessage("检测到新版本,旧版本已经不能使用,请立即更新!");
        }
        dialog.setDialogListener(new ConfirmDialog.DialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                downloadApk(savePath);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Single-button dialog whose confirm and cancel callbacks both start the download, so closing
     * it any way still updates the app.
     */
    private void showForceUpdateDialog(final String savePath) {
        dialog = new ConfirmDialog(this, ConfirmDialog.DialogType.ONE_BUTTON);
        dialog.setButtonText("开始更新");
        if (versionBean.getVerInfo() != null && !versionBean.getVerInfo().equals("")) {
            dialog.setMessage(versionBean.getVerInfo());
        } else {
            dialog.setMessage("检测到新版本,旧版本已经不能使用,请立即更新");
        }
        dialog.setDialogListener(new ConfirmDialog.DialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                downloadApk(savePath);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                downloadApk(savePath);
            }
        });
        dialog.show();

    }


    /**
     * Order matters: initUpdateNotification must run before the download starts, because the
     * progress and completed callbacks post into the notification it creates.
     */
    void downloadApk(final String savePath) {
        initUpdateNotification();
        updateStatus = 1;
        String url = versionBean.getUrl();
        try {
            url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Decoding "%25" last puts back escapes that were already in the URL: "a%20b" becomes
        // "a%2520b" when encoded and returns to "a%20b" here.
        url = url.replaceAll("%3A",":").replaceAll("%2F","/").replaceAll("%3F","?").replaceAll("%3D","=")
                .replaceAll("%26","&").replaceAll("%25","%");
        // The download writes straight to savePath; only progress, completed and error have
        // behaviour, and the other callbacks are left empty.
        FileDownloader.getImpl().create(url).setPath(savePath).setListener(new FileDownloadListener() {

            @Override
            protected void started(BaseDownloadTask task) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFar, int total) {
                Message message = progressHandler.obtainMessage();
                message.what = 0;
                // Percent is computed in float before the cast; 512 of 2048 bytes gives 0.25 * 100
                // = 25.
                message.arg1 = (int) (soFar / (float) total * 100);
                progressHandler.sendMessage(message);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFar, int total) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean fromBreakpoint, int soFar, int total) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFar, int total) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            // Sends a final 100% update, leaves the download state, and installs only if the file
            // exists and its signature set matches the running app's; a file that fails the check
            // is deleted.
            @Override
            protected void completed(BaseDownloadTask task) {
                Message message = progressHandler.obtainMessage();
                message.what = 0;
                message.arg1 = 100;
                progressHandler.sendMessage(message);
                Log.d("123", "下载完成+++++++++");
                // Setting -1 before the checks means that back navigation cancels the notification
                // again, even if no install follows.
                updateStatus = -1;
                File apkFile = new File(savePath);
                if (!apkFile.exists()) {
                    return;
                }
                if (!isSignedLikeThisApp(savePath)) {
                    apkFile.delete();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //兼容Android7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", apkFile);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                // Tapping the finished notification reopens the installer with the same intent, in
                // case the installer screen started below is left.
                notification.contentIntent = PendingIntent.getActivity(MainActivity.this, 0, install, 0);
                notificationManager.notify(0, notification);

                startActivity(install);
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable e, int soFar, int total) {

            }

            // Download failures only show the exception message; updateStatus stays 1, so back
            // presses keep the notification.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                MainActivity.this.showToast(e.getMessage());
            }
        }).start();
    }


    /**
     * The no-argument Handler binds to the thread that creates this activity, so the download
     * callbacks' progress messages are applied on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 更新状态栏信息
            switch (msg.what) {
                case 0:
                    // Each message rewrites the percent text and bar and re-posts notification id
                    // 0, the same id the completed callback uses, so one notification is updated
                    // in place.
                    notification.contentView.setTextViewText(R.id.content_view_text1, msg.arg1 + "%");
                    notification.contentView.setProgressBar(R.id.content_view_progress, 100, msg.arg1, false);
                    notificationManager.notify(0, notification);

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Only an intent whose "relogin" extra is true leads to an install attempt; any other new
     * intent is ignored here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("relogin", false)) {
            // 重新登录时安装
            updateStatus = 2;
            installPendingApk();
        }

    }

    /**
     * Acts only while a version is pending and the relogin path has set status 2, and then
     * rebuilds the download path from versionBean's URL.
     */
    @SuppressLint("DefaultLocale")
    private void installPendingApk() {
        if (versionBean != null && updateStatus == 2) {
            String basedir = AppInfoUtils.getDownloadDir();
            basedir += "ZtwManaapp";
            File file = new File(basedir);
            if (!file.exists()) {
                file.mkdir();
            }

            String url = versionBean.getUrl();
            // The path is built like apkPath in onDataLoaded (last URL segment, lowercased), so
            // it names the file the download wrote.
            String apkFilePath = file + url.substring(url.lastIndexOf("/"));
            apkFilePath = apkFilePath.toLowerCase();
            // The status is reset before the signature check, so a file that fails the check still
            // ends the relogin state and leaves it for ApkInstaller to never see.
            updateStatus = -1;
            if (!isSignedLikeThisApp(apkFilePath)) {
                return;
            }
            ApkInstaller.install(this, apkFilePath);
        }
    }

    /**
     * Compares the archive's signatures with the installed package's as sets, so order and
     * duplicates do not matter; one matching signature on each side gives true.
     */
    private boolean isSignedLikeThisApp(String apkFilePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
            // An unreadable archive, or one that reports no signatures, counts as a mismatch and
            // returns false.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Set equality needs both sides to hold the same signatures; an archive signed with an
            // extra or different certificate returns false.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds three identical banner pages that share one image resource and type "4", auto-scrolls
     * them every 5000 ms with the indicator on the right, and ignores taps.
     */
    private void initBanner() {
        bannerItems = new ArrayList<>();
        Map<String, Object> item1 = new HashMap<>();
        item1.put("pic", R.drawable.bg_home_top_2);
        item1.put("type", "4");
        Map<String, Object> item2 = new HashMap<>();
        item2.put("pic", R.drawable.bg_home_top_2);
        item2.put("type", "4");
        Map<String, Object> item3 = new HashMap<>();
        item3.put("pic", R.drawable.bg_home_top_2);
        item3.put("type", "4");

        bannerItems.add(item1);
        bannerItems.add(item2);
        bannerItems.add(item3);
        convenientBanner1.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolderView();
            }
        }, bannerItems).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).startTurning(5000L);
        convenientBanner1.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });


    }


    /**
     * On API 23 and above, asks in one request for whichever of fine location, coarse location and
     * storage write are missing; the answer arrives later in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestAppPermissions() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            requestVersionInfo();
        } else {
            final List<String> permissionsList = new ArrayList<String>();

            if ((checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);

            if ((checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // 请求权限
            if (permissionsList.size() > 0) {
                // The system answers this request asynchronously, so just after it storage is
                // still ungranted on the onResume path, and the version request waits for the
                // grant result.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_REQUEST_CODE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // 已有存储权限时直接检查版本
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Runs only when storage is already granted, so the version request does not wait
                // for a dialog answer.
                requestVersionInfo();
            }


        }
    }

    //权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //  安卓6.0权限申请返回后执行的方法
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is read, and that is whichever permission was listed first:
            // fine location when it was missing, otherwise coarse location, otherwise storage. If
            // only storage was missing, granting it starts the version request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestVersionInfo();
            } else {
                showToast("权限已拒绝");
            }
        } else if (requestCode == 2) {
            // For request code 2, a toast appears for each denied permission for which Android
            // would still show a rationale.
            for (int r = 0; r < grantResults.length; r++) {
                if (grantResults[r] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissions[r])) {
                        showToast("权限未申请");
                    }
                }
            }
        }

        // The base class receives every result after the handling here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Runs at every download start on API 26 and above; creating a channel whose id already exists
     * keeps the channel's existing settings.
     */
    public void createUpdateChannel(NotificationManager notificationManager) {
        // Low importance with vibration and sound turned off, so progress updates show without
        // popping up or alerting on every repost.
        NotificationChannel chan = new NotificationChannel("update", "update", NotificationManager.IMPORTANCE_LOW);
        chan.enableVibration(false);
        chan.setVibrationPattern(new long[]{0});
        chan.setSound(null, null);
        notificationManager.createNotificationChannel(chan);

    }


    /**
     * Location counts as on when either the GPS or the network provider is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }

    /**
     * Cancel closes this screen; the positive button opens the location settings screen.
     */
    public void showLocationSettingsDialog(final Context context){
        new AlertDialog.Builder(context)
                .setTitle("手机未开启位置服务")
                .setMessage("请在 设置-位置信息 (将位置服务打开)")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Some devices have no location settings screen; the
                        // ActivityNotFoundException path falls back to the general settings
                        // screen, and a failure there is only logged.
                        try {
                            context.startActivity(intent);
                        }catch (ActivityNotFoundException e){
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(intent);
                            }catch (Exception e2){
                                e2.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }
    protected String[] locationStoragePermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Starts a reload and at once hides the spinner, so the indicator does not wait for the server
     * response; the lists fill when onDataLoaded runs.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshAll();
            mSwipeLayout.setRefreshing(false);
        }
    };

}
