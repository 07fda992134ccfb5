/*
 * Runs the settings screen for the signed-in user: onCreate fills the account name, edition label
 * and notification switch from the stored user, and onClick sends row taps to other screens, to
 * logout, or to a version check. The version check runs from checkPermissions to
 * requestVersionInfo, and the server reply arrives in onDataLoaded. There, when the server version
 * code is higher and the user started the check, checkVersion opens an optional or forced update
 * dialog. Confirming calls downloadApk, which posts progress to progressHandler to redraw a
 * notification, then launches the package installer. updateState, versionBean, apkPath and the
 * notification fields are shared across these steps.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.AboutActivity;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.LoginActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.bean.UserBean;
import com.calrira.app.ztwManageapp.bean.VersionBean;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.home.ChargeHistoryActivity;
import com.calrira.app.ztwManageapp.home.ZizhiInfoActivity;
import com.calrira.app.ztwManageapp.home.ZizhiUploadActivity;
import com.calrira.app.ztwManageapp.jpush.PushManager;
import com.calrira.app.ztwManageapp.utill.ApkInstaller;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.AppInfoUtils;
import com.calrira.app.ztwManageapp.view.ConfirmDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseAutoActivity {
    static final String[] storagePermissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    @BindView(R.id.layout_topbar_btn_left) Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title) TextView mTvTitle;
    @BindView(R.id.Rl_shouf) RelativeLayout mRlShou;
    @BindView(R.id.Rl_zizhi) RelativeLayout mRlZizhi;
    @BindView(R.id.tv_account) TextView mTvAccount;
    @BindView(R.id.tv_type) TextView mTvType;
    @BindView(R.id.img_5) ImageView img5;
    @BindView(R.id.tv_5) TextView tv5;
    @BindView(R.id.tv_8) TextView tv8;
    @BindView(R.id.btn_logout) Button btnLogout;
    @BindView(R.id.iv_switch) ImageView ivSwitch;
    @BindView(R.id.layout_setting_4) RelativeLayout layoutSetting4;
    @BindView(R.id.layout_setting_5) RelativeLayout layoutSetting5;
    @BindView(R.id.layout_setting_8) RelativeLayout layoutSetting8;
    @BindView(R.id.tv_old_paw) TextView tvOldPaw;
    @BindView(R.id.tv_shouw_bb) TextView tvShouwBb;
    @BindView(R.id.tv_shouw_hc) TextView tvShouwHc;
    /**
     * Holds "1" for on and "2" for off. It mirrors the switch image, is sent to the server, and is
     * copied into the stored user when the server replies.
     */
    String notifyState = "1";
    /**
     * Last parsed version reply, set in onDataLoaded. checkVersion, both dialogs, downloadApk and
     * installAfterRelogin read it; checkVersion sets it back to null when no update is needed.
     */
    VersionBean versionBean;
    ConfirmDialog dialog;
    /**
     * Takes 0 before any update, 1 while downloading, 2 after a relogin intent, and -1 once the
     * download completes or install is started. onBackPressed keeps notifications while it is 1 or
     * 2.
     */
    int updateState = 0;
    Intent intent;
    PendingIntent pendingIntent;
    private String apkPath;
    private Notification notification;
    private NotificationManager notificationManager = null;
    /**
     * Set to 1 only when the check-version row is tapped. Only then does a version reply show a
     * dialog or the up-to-date toast.
     */
    private int manualCheck = 0;
    private boolean permissionGranted;
    /**
     * Matched in onRequestPermissionsResult to tell this screen's permission request apart from
     * others.
     */
    private final int requestCode = 127;

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // For example, arg1 42 shows "42%" and a bar filled to 42 of a maximum of 100.
                    notification.contentView.setTextViewText(R.id.content_view_text1, msg.arg1 + "%");
                    notification.contentView.setProgressBar(R.id.content_view_progress, 100, msg.arg1,
                            false);
                    notificationManager.notify(0, notification);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("SettingActivity", this);
        // If the package lookup fails, versionName falls back to "", so the version label shows
        // the edition name alone.
        String versionName = null;
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);      //0代表普通的信息，例如包名，版本
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        /*  1 代表执法版
         *  2 代表运营版
         *  3 代表市场管理版
         *  根据用户选择的类型进行赋予不同的权限*/
        switch (MyApplication.instance.getUser().getType()) {
            case "1":
                mRlZizhi.setVisibility(View.GONE);
                mRlShou.setVisibility(View.GONE);
                tvShouwBb.setText("执法版" + versionName);
                mTvType.setText("执法版");
                break;
            case "2":
                mRlZizhi.setVisibility(View.GONE);
                mRlShou.setVisibility(View.GONE);
                tvShouwBb.setText("运营版" + versionName);
                mTvType.setText("运营版");
                break;
            case "3":
                mRlZizhi.setVisibility(View.VISIBLE);
                mRlShou.setVisibility(View.VISIBLE);
                tvShouwBb.setText("市场管理版" + versionName);
                mTvType.setText("市场管理版");
                break;
        }
        // This also sends a version request at startup. Because manualCheck is still 0 here, the
        // reply only prepares apkPath and shows nothing.
        checkPermissions();
        String notify = MyApplication.instance.getUser().getNotify();
        // A missing or empty notify value counts as on; only "2" shows the switch as off.
        if (!TextUtils.isEmpty(notify)) {
            if (notify.equals("2")) {
                ivSwitch.setBackgroundResource(R.drawable.switch_off);
                notifyState = "2";
            } else {
                ivSwitch.setBackgroundResource(R.drawable.switch_on);
                notifyState = "1";
            }
        } else {
            ivSwitch.setBackgroundResource(R.drawable.switch_on);
            notifyState = "1";
        }
        String name = MyApplication.instance.getUser().getName();
        mTvAccount.setText(name);
    }

    @OnClick(
            {R.id.Rl_shouf, R.id.Rl_zizhi, R.id.layout_setting_4, R.id.layout_setting_9, R.id.iv_switch,
                    R.id.layout_topbar_btn_left, R.id.btn_logout, R.id.layout_setting_8})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.Rl_shouf:
                navigateTo(null, ChargeHistoryActivity.class);
                break;
            case R.id.Rl_zizhi:
                // A user with no marketId is sent to the upload screen; a user with one goes to
                // the info screen.
                if (TextUtils.isEmpty(MyApplication.instance.getUser().getMarketId())) {
                    navigateTo(null, ZizhiUploadActivity.class);
                } else {
                    navigateTo(null, ZizhiInfoActivity.class);
                }
                break;
            case R.id.iv_switch:
                // The switch image and notifyState change at once, before the server answers. The
                // stored user is only updated in onDataLoaded.
                if (notifyState.equals("1")) {
                    notifyState = "2";
                    ivSwitch.setBackgroundResource(R.drawable.switch_off);
                } else {
                    notifyState = "1";
                    ivSwitch.setBackgroundResource(R.drawable.switch_on);
                }
                saveNotifySetting(notifyState);
                break;
            case R.id.layout_setting_4:
                navigateTo(null, ChangePasswordActivity.class);
                break;
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_logout:
                // The alias is read from the current user before saveUser(null) is called. Then
                // every activity registered in ActivityStack is finished and the login screen
                // opens.
                deletePushAlias(MyApplication.instance.getUser().getUserId());
                MyApplication.instance.saveUser(null);
                ActivityStack.getInstance().finishAll();
                navigateTo(null, LoginActivity.class);
                break;
            case R.id.layout_setting_8:
                // Marks the check as user-started so that the version reply shows a dialog or
                // toast.
                manualCheck = 1;
                checkPermissions();
                break;


            case R.id.layout_setting_9:
                navigateTo(null,AboutActivity.class);
                break;
        }
    }

    @Override
    public void refresh() {
        // Sets the top-bar title and shows the back button, which onClick routes to onBackPressed.
        mTvTitle.setText("个人中心");
        mBtnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 消息通知设置
     */
    private void saveNotifySetting(String state) {
        // The server request carries the user id and the new state "1" or "2".
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.instance.getUser().getUserId());
        map.put("state", state);
        requestData(apiService.setNotify(map), RequestType.setNotify);
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case setNotify:
                // The reply is parsed as a string map, and its "msg" entry is shown. The stored
                // user then takes the current notifyState, so it persists across screens.
                Map<String, String> r = gson.fromJson(data, new TypeToken<Map<String, String>>() {
                }.getType());
                showToast(r.get("msg"));
                UserBean user = MyApplication.instance.getUser();
                user.setNotify(notifyState);
                MyApplication.instance.saveUser(user);
                break;
            case getVersion:
                // A null parse result stops here, which leaves versionBean null for later steps.
                versionBean = gson.fromJson(data, VersionBean.class);
                if (versionBean == null) {
                    return;
                }
                // mkdir creates only the last directory level, so the download directory itself
                // must already exist.
                String store = AppInfoUtils.getDownloadDir() + "ZtwManaapp";
                File dir = new File(store);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                String downUrl = versionBean.getUrl();
                if (TextUtils.isEmpty(downUrl)) {
                    return;
                }
                if (downUrl.indexOf("/") != -1) {
                    apkPath = (dir + downUrl.substring(downUrl.lastIndexOf("/"))).toLowerCase();
                } else {
                    apkPath = (dir + "ztwManager" + ".apk").toLowerCase();
                }
                File apkFile = new File(apkPath);
                // Any file already at that path is removed on every version reply, before any new
                // download writes there.
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                // The code is parsed through Double and truncated, so "5" and "5.0" both give 5.
                int verCode = Double.valueOf(versionBean.getVerCode()).intValue();
                // Without a user-started check, a newer version is detected but nothing is shown.
                if (AppInfoUtils.getVersionCode(this) < verCode) {
                    if (manualCheck == 1) {
                        checkVersion(apkPath);
                    }
                } else {
                    if (manualCheck == 1) {
                        showToast("已是最新版本!");
                    }
                }
                break;
        }
    }

    /**
     * 获取版本
     */
    private void requestVersionInfo() {
        Map<String, String> map = new HashMap<>();
        // The request always sends the fixed vercode "3", whatever the installed version is.
        map.put("vercode", "3");
        requestData(apiService.getVersion(map), RequestType.getVersion);
    }

    /**
     * Returns false when it has shown an update dialog. It returns true when there is no version
     * reply, the code cannot be parsed, or the app is already current.
     */
    private boolean checkVersion(String apkPath) {

        if (versionBean == null)
            return true;
        int vercode = 0;
        try {
            vercode = Double.valueOf(versionBean.getVerCode()).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        // An unparseable or missing flag stays 0 and so gives the optional dialog; any other
        // number gives the forced one.
        int updateFlag = 0;//默认为可选更新
        try {
            updateFlag = Integer.parseInt(versionBean.getUpdateFlag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppInfoUtils.getVersionCode(this) < vercode) {
            if (updateFlag == 0) {//可选更新
                showOptionalUpdateDialog(apkPath);
            } else {//强制更新
                showForceUpdateDialog(apkPath);
            }
            return false;
        }
        // Clearing the reply here means installAfterRelogin does nothing until a newer reply
        // arrives.
        versionBean = null;
        return true;
    }

    /**
     * Builds the download notification and stores it in fields that progressHandler and the
     * download listener reuse. The intent carries extras type 0 and installFlag true, and its
     * PendingIntent becomes the notification's tap action until completion replaces it.
     */
    private void prepareNotification() {
        intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("installFlag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pendingIntent = PendingIntent
                .getActivity(this, 0, intent, 0);
        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // 8.0以上需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createUpdateChannel(notificationManager);
            notification = new Notification.Builder(getApplicationContext(), "update").build();
            notification.sound = null;
            notification.vibrate = null;
        } else {
            notification = new Notification();
        }
        notification.icon = R.mipmap.ic_launcher;
        notification.tickerText = "正在下载";
        // FLAG_AUTO_CANCEL makes the notification disappear when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The notify_view layout holds the percent text and progress bar that progressHandler
        // updates by id.
        notification.contentView = new RemoteViews(getPackageName(),
                R.layout.notify_view);
        notification.contentIntent = pendingIntent;
    }

    @Override
    public void onBackPressed() {
        // The parent handles back first. During a download or a relogin install the method then
        // returns early, which keeps the progress notification and skips the exit animation.
        super.onBackPressed();
        if (updateState == 1 || updateState == 2) {// 更新中不取消通知
            return;
        }
        if (notificationManager != null) {
            // Clears all of this app's notifications, but only when one was prepared on this
            // screen.
            notificationManager.cancelAll();
        }
        overridePendingTransition(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
        finish();
    }

    /**
     * 可选更新
     */
    private void showOptionalUpdateDialog(final String apkPath) {
        // In the optional dialog, only confirm starts the download; cancel just dismisses it.
        dialog = new ConfirmDialog(SettingActivity.this, ConfirmDialog.DialogType.TWO_BUTTON);
        dialog.setButtonTexts("确认", "取消");
        // The server's verInfo text is shown when it is non-empty; otherwise a built-in message is
        // used.
        if (versionBean.getVerInfo() != null && !versionBean.getVerInfo().equals("")) {
            dialog.setMessage(versionBean.getVerInfo());
        } else {
            dialog.setMessage("检测到新版本,旧版本已经不能使用,请立即更新!");
        }
        dialog.setDialogListener(new ConfirmDialog.DialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                downloadApk(apkPath);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 强制更新
     */
    private void showForceUpdateDialog(final String apkPath) {
        // The forced dialog has a single button, and both onConfirm and onCancel start the
        // download, so dismissing it still updates.
        dialog = new ConfirmDialog(SettingActivity.this, ConfirmDialog.DialogType.ONE_BUTTON);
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
                downloadApk(apkPath);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                downloadApk(apkPath);
            }
        });
        dialog.show();
    }

    void downloadApk(final String apkPath) {
        // Marks the state as downloading before starting, so onBackPressed keeps the notification
        // from then on.
        prepareNotification();// 准备notification的属性
        updateState = 1;
        String url = versionBean.getUrl();
        try {
            url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String newUrl = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?")
                .replaceAll("%3D", "=").replaceAll("%26", "&").replaceAll("%25", "%");
        FileDownloader.getImpl().create(newUrl)
                .setPath(apkPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void started(BaseDownloadTask task) {
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Message message = progressHandler.obtainMessage();
                        message.what = 0;
                        // Float division before scaling avoids integer truncation to 0. For
                        // example, 512 of 2048 bytes gives 25.
                        message.arg1 = (int) (((float) soFarBytes / totalBytes) * 100);
                        progressHandler.sendMessage(message);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download only shows the error text, and updateState stays 1.
                        showToast(e.getMessage());
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
                                             int totalBytes) {
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Forces the bar to 100 in case the last progress callback reported less.
                        Message message = progressHandler.obtainMessage();
                        message.what = 0;
                        message.arg1 = 100;
                        progressHandler.sendMessage(message);
                        Log.d("123", "下载完成+++++++++");
                        updateState = -1;
                        // 安装apk
                        File apkFile = new File(apkPath);
                        // If the file is missing, the method returns before building the install
                        // intent, so nothing is launched.
                        if (!apkFile.exists()) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        // From API 24 a file URI can't be handed to another app, so a FileProvider
                        // URI with authority package name plus ".fileprovider" is used, and read
                        // access is granted on it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(SettingActivity.this, getPackageName() + ".fileprovider", apkFile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri,
                                    "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(apkFile),
                                    "application/vnd.android.package-archive");
                        }


                        // The notification's tap action is replaced with the installer intent
                        // before it is re-posted, and the installer is also opened at once.
                        notification.contentIntent = PendingIntent.getActivity(SettingActivity.this, 0, intent, 0);
                        notificationManager.notify(0, notification);
                        startActivity(intent);
                    }
                }).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean relogin = intent.getBooleanExtra("relogin", false);
            if (relogin) {
                updateState = 2;
                installAfterRelogin();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void installAfterRelogin() {
        // Needs versionBean still held from the last reply. The path is rebuilt the same way
        // onDataLoaded does for URLs containing "/".
        if (versionBean != null && updateState == 2) {
            String store = AppInfoUtils.getDownloadDir() + "ZtwManaapp";
            File dir = new File(store);
            if (!dir.exists()) {
                dir.mkdir();
            }
            String downUrl = versionBean.getUrl();
            String apkPath = (dir + downUrl.substring(downUrl.lastIndexOf("/"))).toLowerCase();
            // Sets updateState to -1 before installing, so a later back press clears notifications
            // normally.
            updateState = -1;
            //运行更新
            ApkInstaller.install(this, apkPath);
        }
    }

    private void deletePushAlias(String alias) {
        // An empty alias sends nothing, which covers a user with no id.
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        PushManager.AliasMessage message = new PushManager.AliasMessage();
        message.action = PushManager.ACTION_DELETE;
        // The shared sequence is bumped before use, so each alias action passes a fresh number to
        // handleAction.
        PushManager.sequence++;
        message.alias = alias;
        message.isAliasAction = true;

        PushManager.getInstance().handleAction(getApplicationContext(),
                PushManager.sequence, message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The version request runs only when this screen's request code matches and every result
        // is granted. Any other result marks permission as missing and shows the settings dialog.
        if (requestCode == this.requestCode && allPermissionsGranted(grantResults)) {
            //权限已获得,检查更新
            permissionGranted = true;
            requestVersionInfo();
        } else {
            permissionGranted = false;
            showPermissionDialog();
        }
    }

    /**
     * Returns true for an empty result array, because the loop finds no denial.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int res : grantResults) {
            if (res == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog can't be dismissed by back or an outside tap. "退出" finishes this screen, and "设置"
     * opens this app's system details page.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("应用需要必要的运行权限");
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void openAppSettings() {
        Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        mIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(mIntent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        ArrayList<String> newPermissions = new ArrayList<>();
        // Android 6.0 以上判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean fineLocation = checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            if (!fineLocation) {
                newPermissions.add("android.permission.ACCESS_FINE_LOCATION");
            }

            boolean coarseLocation = checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            if (!coarseLocation) {
                newPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
            }

            boolean storage = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            if (!storage) {
                newPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            if (newPermissions.size() > 0) {
                requestPermissions(newPermissions.toArray(new String[newPermissions.size()]),
                        requestCode);
            }
            fineLocation = checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            coarseLocation = checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            storage = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            if (storage) {
                requestVersionInfo();
            }
        } else {
            // Below API 23, permissions are granted at install time, so the version request is
            // sent straight away.
            requestVersionInfo();
        }
    }

    /**
     * Creates the "update" channel with low importance, no sound and no vibration, so progress
     * reposts stay silent.
     */
    public void createUpdateChannel(NotificationManager notificationManager) {
        final String CHANNEL_ID = "update";
        final String CHANNEL_NAME = "update";
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW);
        mChannel.enableVibration(false);
        mChannel.setVibrationPattern(new long[]{0});
        mChannel.setSound(null, null);
        notificationManager.createNotificationChannel(mChannel);
    }
    @Override
    public void onDataFailed(String errorData, RequestType type) {
    }
}
