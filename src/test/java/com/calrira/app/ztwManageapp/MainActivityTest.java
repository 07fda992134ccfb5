package com.calrira.app.ztwManageapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.utill.AppInfoUtils;
import com.calrira.app.ztwManageapp.view.XXYYDialog;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

public class MainActivityTest extends AppTestBase {

    /** Logs in from the launcher and opens the home screen the login starts. */
    public static MainActivity home(AppTestBase t, String account) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        t.waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The stand-in server's live data (AppTestBase keeps the server private). */
    public static JsonObject serverData() throws Exception {
        Field f = AppTestBase.class.getDeclaredField("server");
        f.setAccessible(true);
        return ((StubServer) f.get(null)).data();
    }

    private static String opened(MainActivity main, int id) {
        click(main, id);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next.getComponent().getShortClassName() + next.getIntExtra("type", 0);
    }

    private static View row(MainActivity main, int list) {
        RecyclerView rv = main.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void logsInEachTypeAndRefusesWrongOrEmptyInput() throws Exception {
        for (String account : new String[]{"zf", "yy", "sc"}) {
            home(this, account);
            assertEquals(account, MyApplication.instance.getUser().getName());
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "zf");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        type(login, R.id.et_account, "");
        click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void marketUserHomeShowsStallsAndSelfChecks() throws Exception {
        MainActivity main = home(this, "sc");
        waitUntil(() -> main.stallAdapter.getItemCount() == 5 && main.selfCheckAdapter.getItemCount() == 5);
        assertEquals(View.GONE, main.findViewById(R.id.navi).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_left_scan).getVisibility());
        assertEquals("摊位信息", ((TextView) main.findViewById(R.id.tv_tip_first)).getText().toString());
        row(main, R.id.recyclerview_first).performClick();
        assertEquals("1001", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        row(main, R.id.recyclerview_second).performClick();
        assertEquals("2001", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        assertEquals(".home.StallListActivity0", opened(main, R.id.ll_more_first));
        assertEquals(".home.SelfCheckListActivity0", opened(main, R.id.ll_more_second));
        MainActivity noMarket = home(this, "sc0");
        click(noMarket, R.id.ll_more_first);
        assertEquals("请先上传资质", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noMarket).getNextStartedActivity().getComponent());
    }

    @Test
    public void otherTypesHomeShowsWhatWaitsAndOpensEveryScreen() throws Exception {
        MainActivity zf = home(this, "zf");
        waitUntil(() -> zf.authenticationAdapter.getItemCount() == 4 && zf.reportAdapter.getItemCount() == 5);
        MainActivity main = home(this, "yy");
        waitUntil(() -> main.authenticationAdapter.getItemCount() == 5 && main.reportAdapter.getItemCount() == 5);
        row(main, R.id.recyclerview_first).performClick();
        assertEquals("3001", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        row(main, R.id.recyclerview_second).performClick();
        assertEquals("0", shadowOf(main).getNextStartedActivity().getStringExtra("state"));
        assertEquals(".home.AuthenticationListActivity0", opened(main, R.id.ll_more_first));
        assertEquals(".home.ReportListActivity0", opened(main, R.id.ll_more_second));
        assertEquals(".home.ReportListActivity0", opened(main, R.id.ll_report));
        assertEquals(".home.MarketListActivity0", opened(main, R.id.ll_manage));
        assertEquals(".home.AuthenticationListActivity0", opened(main, R.id.ll_attestation));
        assertEquals(".home.ScanActivity0", opened(main, R.id.img_left_scan));
        assertEquals(".home.home3.SettingActivity0", opened(main, R.id.img_right_head));
        int[] maps = {R.id.img_xg_map, R.id.img_shuic_map, R.id.img_td_map, R.id.img_sk_map, R.id.img_jz_map};
        for (int i = 0; i < maps.length; i++) {
            assertEquals(".home.MarketMapActivity" + (i + 1), opened(main, maps[i]));
        }
        for (int i = 0; i < 3; i++) {
            serverData().getAsJsonArray("authentications").get(i).getAsJsonObject().addProperty("state", "6");
        }
        main.refreshListener.onRefresh();
        waitUntil(() -> main.authenticationAdapter.getItemCount() == 5
                && "3004".equals(main.authenticationAdapter.items.get(0).get("id")));
    }

    private XXYYDialog updateDialog(MainActivity main, int grant) throws Exception {
        String[] perms = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        if (grant == PackageManager.PERMISSION_GRANTED) shadowOf(main.getApplication()).grantPermissions(perms);
        int[] results = new int[perms.length];
        Arrays.fill(results, grant);
        main.onRequestPermissionsResult(0x7F, perms, results);
        if (grant != PackageManager.PERMISSION_GRANTED) return null;
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof XXYYDialog && ShadowDialog.getLatestDialog().isShowing());
        return (XXYYDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(XXYYDialog d, int id) {
        View v = d.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void newerVersionOffersOrForcesTheDownload() throws Exception {
        // Robolectric hands a bound service a null binder: bind FileDownloader's own service in-process.
        FileDownloadService svc = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), svc.getClass()), svc.onBind(new Intent()));
        updateDialog(home(this, "zf"), PackageManager.PERMISSION_DENIED);
        assertEquals("权限已拒绝", ShadowToast.getTextOfLatestToast());
        MainActivity main = home(this, "yy");
        XXYYDialog optional = updateDialog(main, PackageManager.PERMISSION_GRANTED);
        assertEquals("取消", text(optional, R.id.btn_cancel));
        assertTrue(text(optional, R.id.tv_message).startsWith("1. 新增摊位照片管理"));
        optional.findViewById(R.id.btn_cancel).performClick();
        assertFalse(optional.isShowing());

        shadowOf(main.getApplication()).denyPermissions(shadowOf(main).getLastRequestedPermission().requestedPermissions);
        serverData().getAsJsonObject("version").addProperty("updateFlag", "1");
        main = home(this, "yy");
        XXYYDialog forced = updateDialog(main, PackageManager.PERMISSION_GRANTED);
        assertNull(text(forced, R.id.btn_cancel));
        assertEquals("开始更新", text(forced, R.id.btn_confirm));
        forced.findViewById(R.id.btn_confirm).performClick();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The downloader posts its callbacks with a delay: let the main looper's clock run.
        long deadline = System.currentTimeMillis() + 10000;
        while (nm.getActiveNotifications().length == 0 || main.updateStatus != -1) {
            assertTrue(System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View shown = shadowOf(nm).getAllNotifications().get(0).contentView.apply(main, null);
        assertEquals("100%", ((TextView) shown.findViewById(R.id.content_view_text1)).getText().toString());
        // The served APK is not signed like the app: deleted, never handed to the installer.
        assertFalse(new File(AppInfoUtils.getDownloadDir() + "ztwmanaapp/app.apk").exists());
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }
}
