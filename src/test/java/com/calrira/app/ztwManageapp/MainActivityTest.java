/*
 * Drives MainActivity end to end against StubServer. It covers login for each seeded account type,
 * the home lists and the screens its buttons open, the version check with its permission request,
 * and the optional and forced update downloads through FileDownloader. home() performs a real
 * login through LoginActivity and builds MainActivity from the intent that login started. Each
 * opened screen is compared as its short class name plus its type and id extras, so one string
 * assertion covers one navigation.
 */
package com.calrira.app.ztwManageapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.home.home3.SettingActivity;
import com.calrira.app.ztwManageapp.utill.AppInfoUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;


public class MainActivityTest extends AppTestBase {

    /** Logs in from the launcher and opens the home screen the login starts. */
    public static MainActivity home(AppTestBase t, String account) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The login screen finishes itself once the server accepts the login, and only then is its
        // started home intent read.
        t.waitUntil(login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static String opened(MainActivity main, int id) {
        // An id of 0 skips the click, for a caller such as firstRow that has already triggered the
        // start itself.
        if (id > 0) click(main, id);
        Intent next = shadowOf(main).getNextStartedActivity();
        // For example, .home.StallInfoActivity with type 0 and id 1001 gives
        // .home.StallInfoActivity01001; a missing id appends the text null.
        return next.getComponent().getShortClassName() + next.getIntExtra("type", 0) + next.getStringExtra("id");
    }

    private static String firstRow(MainActivity main, int list) {
        RecyclerView rv = main.findViewById(list);
        // Measuring and laying the list out at 480 by 2000 px makes sure row 0 has a view holder
        // that can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return opened(main, 0);
    }

    @Test
    public void logsInEachTypeAndRefusesWrongOrEmptyInput() throws Exception {
        // Each seeded account type must log in and become the stored user, whose name equals the
        // account.
        for (String account : new String[]{"zf", "yy", "sc"}) {
            home(this, account);
            assertEquals(account, MyApplication.instance.getUser().getName());
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "zf");
        // The empty-password and empty-account refusals are checked right after the click, while
        // the wrong password is awaited, because it needs the server's reply.
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        type(login, R.id.et_account, "");
        click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts may close the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void marketUserHomeShowsStallsAndSelfChecks() throws Exception {
        MainActivity main = home(this, "sc");
        waitUntil(() -> main.stallAdapter.getItemCount() == 5 && main.selfCheckAdapter.getItemCount() == 5);
        // The sc account's home hides navi and the scan button.
        assertEquals(View.GONE, main.findViewById(R.id.navi).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_left_scan).getVisibility());
        assertEquals(".home.StallInfoActivity01001", firstRow(main, R.id.recyclerview_first));
        assertEquals(".home.ReportInfoActivity02001", firstRow(main, R.id.recyclerview_second));
        assertEquals(".home.StallListActivity0null", opened(main, R.id.ll_more_first));
        assertEquals(".home.SelfCheckListActivity0null", opened(main, R.id.ll_more_second));
        // The sc0 account gets a toast instead of the stall list when it taps the same entry.
        MainActivity noMarket = home(this, "sc0");
        click(noMarket, R.id.ll_more_first);
        assertEquals("请先上传资质", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noMarket).getNextStartedActivity().getComponent()); // only its permission request
    }

    @Test
    public void otherTypesHomeShowsWhatWaitsAndOpensEveryScreen() throws Exception {
        MainActivity main = home(this, "yy");
        waitUntil(() -> main.authenticationAdapter.getItemCount() == 5 && main.reportAdapter.getItemCount() == 5);
        assertEquals(".home.AuthenticationInfoActivity03001", firstRow(main, R.id.recyclerview_first));
        assertEquals(".home.ReportInfoActivity02001", firstRow(main, R.id.recyclerview_second));
        // Every button's destination is gathered into one string, and the null left by a missing
        // id becomes a space so the expected text stays readable.
        int[] ids = {R.id.ll_more_first, R.id.ll_more_second, R.id.ll_report, R.id.ll_manage, R.id.ll_attestation,
                R.id.img_left_scan, R.id.img_right_head, R.id.img_xg_map, R.id.img_shuic_map, R.id.img_td_map,
                R.id.img_sk_map, R.id.img_jz_map};
        StringBuilder all = new StringBuilder();
        for (int id : ids) all.append(opened(main, id).replace("null", " "));
        assertEquals(".home.AuthenticationListActivity0 .home.ReportListActivity0 .home.ReportListActivity0 "
                + ".home.MarketListActivity0 .home.AuthenticationListActivity0 .home.ScanActivity0 "
                + ".home.home3.SettingActivity0 .home.MarketMapActivity1 .home.MarketMapActivity2 "
                + ".home.MarketMapActivity3 .home.MarketMapActivity4 .home.MarketMapActivity5 ", all.toString());
        // Setting state 6 on the first waiting authentication on the server and refreshing leaves
        // 5 rows, now headed by 3002.
        serverData().getAsJsonArray("authentications").get(0).getAsJsonObject().addProperty("state", "6");
        main.refreshListener.onRefresh();
        waitUntil(() -> main.authenticationAdapter.getItemCount() == 5
                && "3002".equals(main.authenticationAdapter.items.get(0).get("id")));
    }

    private View updateDialog(MainActivity main, int grant) throws Exception {
        // Reads the permissions MainActivity asked for at startup and answers that request the way
        // the user would.
        String[] perms = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        if (grant == PackageManager.PERMISSION_GRANTED) shadowOf(main.getApplication()).grantPermissions(perms);
        main.onRequestPermissionsResult(0x7F, perms, new int[]{grant});
        if (grant != PackageManager.PERMISSION_GRANTED) return null;
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Once the dialog is up, the permission is withdrawn again, so the rest of the test sees
        // storage denied until it grants it anew.
        shadowOf(main.getApplication()).denyPermissions(perms);
        // The root view of the confirm button is the dialog's content, and both buttons are looked
        // up from it.
        return ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).getRootView();
    }

    @Test
    public void versionIsCheckedWithStorageGrantedAndBelowApi23AndTakesADecimalCode() throws Exception {
        // A verCode of 2.0 must still be read as newer than the app's version, or the awaited
        // dialog never appears.
        serverData().getAsJsonObject("version").addProperty("verCode", "2.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home(this, "yy");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1); // a phone below API 23
        try {
            // The finally block restores the real SDK level right after setup, so only code run
            // during setup sees the older level.
            Robolectric.buildActivity(MainActivity.class).setup();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // A second dialog, different from the dismissed one, shows that the check also ran at the
        // older level.
        waitUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Like waitUntil, letting the main looper's clock run: the downloader posts its callbacks delayed. */
    private static void runClock(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Unlike waitUntil, the deadline is asserted before each round, and each round moves the
        // looper clock forward 50 ms so that delayed posts become due.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue(System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void newerVersionOffersOrForcesTheDownload() throws Exception {
        // The app lowercases the whole download path (harmless on a device's storage path): a lowercase root.
        File storage = java.nio.file.Files.createTempDirectory("ztw").toFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Gives StatFs readings for the temp folder: 1000 blocks in total, 1000 free and 1000
        // available.
        ShadowStatFs.registerStats(storage, 1000, 1000, 1000);
        // With storage denied for zf, the test waits for no dialog, only for the refusal toast.
        updateDialog(home(this, "zf"), PackageManager.PERMISSION_DENIED);
        assertEquals("权限已拒绝", ShadowToast.getTextOfLatestToast());
        View optional = updateDialog(home(this, "yy"), PackageManager.PERMISSION_GRANTED);
        // An ordinary newer version shows a cancel button, and tapping it closes the dialog.
        assertEquals(View.VISIBLE, optional.findViewById(R.id.btn_cancel).getVisibility());
        optional.findViewById(R.id.btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Robolectric binds a service with a null binder: bind FileDownloader's own service in-process.
        FileDownloadService svc = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), svc.getClass()), svc.onBind(new Intent()));
        // With updateFlag set to 1 on the server, the next check offers a forced update whose
        // cancel button is hidden.
        serverData().getAsJsonObject("version").addProperty("updateFlag", "1");
        MainActivity main = home(this, "yy");
        View forced = updateDialog(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
        forced.findViewById(R.id.btn_confirm).performClick();
        NotificationManager nm = main.getSystemService(NotificationManager.class);
        // Waits until main.updateStatus reaches -1, letting the downloader's delayed callbacks run
        // in the meantime.
        runClock(() -> main.updateStatus == -1);
        // The progress notification's RemoteViews is inflated against the activity to read the
        // last text it showed.
        View shown = shadowOf(nm).getAllNotifications().get(0).contentView.apply(main, null);
        assertEquals("100%", ((TextView) shown.findViewById(R.id.content_view_text1)).getText().toString());
        // The served APK is not signed like the app: deleted, never handed to the installer.
        assertFalse(new File(AppInfoUtils.getDownloadDir() + "ztwmanaapp/app.apk").exists());
        // Drains every started intent; none may be an ACTION_VIEW install request.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
        // Settings' own update has no signature check: its download goes to the installer.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is granted again before the settings screen is opened from the head button,
        // because updateDialog withdrew it.
        click(main, R.id.img_right_head);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity settings = controller.get();
        click(settings, R.id.layout_setting_8);
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Peeking leaves the intent queued, so the next line can still take it.
        runClock(() -> Intent.ACTION_VIEW.equals(shadowOf(settings).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + "application/vnd.android.package-archive", install.getAction() + install.getType());
        // The APK is handed over through the app's FileProvider under its external root, which is
        // why the FileProvider root cache is cleared before each test.
        assertEquals("content://com.calrira.app.ztwManageapp.fileprovider/external/ztwmanaapp/app.apk", install.getData().toString());
        // A relogin hands the downloaded file to the installer again.
        controller.newIntent(new Intent().putExtra("relogin", true));
        // Delivering a new intent with relogin set to true to the same settings activity starts
        // another install for the same file.
        assertEquals(install.getData(), shadowOf(settings).getNextStartedActivity().getData());
    }
}
