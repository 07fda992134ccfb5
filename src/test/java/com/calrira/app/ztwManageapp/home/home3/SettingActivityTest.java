/*
 * Tests the settings screen as reached from the home screen. It covers which edition label and
 * rows each account type sees, where each row leads, the notification switch, the update check and
 * logout. settings() builds the home screen for an account and opens settings from its header
 * button. Server effects are read back from AppTestBase's server data, where index 2 of the users
 * array is the record these tests change when acting as sc.
 */
package com.calrira.app.ztwManageapp.home.home3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.*;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class SettingActivityTest extends AppTestBase {
    /**
     * The home screen behind the latest settings screen, kept so the logout test can check that it
     * finishes too.
     */
    private MainActivity main;

    private SettingActivity settings(String account) throws Exception {
        main = MainActivityTest.home(this, account);
        click(main, R.id.img_right_head);
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the started activity's class name relative to the app package, hence the leading dot
     * in the expected names.
     */
    private static String opened(Activity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonObject serverUser(int index) throws Exception {
        return serverData().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    @Test
    public void showsEditionAndAccountPerTypeAndOpensItsRows() throws Exception {
        SettingActivity zf = settings("zf");
        assertEquals("zf 执法版 执法版1.0", text(zf, R.id.tv_account) + " " + text(zf, R.id.tv_type) + " " + text(zf, R.id.tv_shouw_bb));
        // The zf edition has no charge row, so that row is hidden as GONE.
        assertEquals(View.GONE, zf.findViewById(R.id.Rl_shouf).getVisibility());
        // Account type decides where the qualification row leads. sc0, with no record yet, goes to
        // the upload form, while sc, which has one, goes to the info screen.
        assertEquals(".home.ZizhiUploadActivity", opened(settings("sc0"), R.id.Rl_zizhi));
        SettingActivity sc = settings("sc");
        assertEquals("市场管理版", text(sc, R.id.tv_type));
        assertEquals(".home.ChargeHistoryActivity", opened(sc, R.id.Rl_shouf));
        assertEquals(".home.ZizhiInfoActivity", opened(sc, R.id.Rl_zizhi));
        assertEquals(".home.home3.ChangePasswordActivity", opened(sc, R.id.layout_setting_4));
        click(sc, R.id.layout_setting_9);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(sc).getNextStartedActivity()).setup().get();
        // The about text is filled in after the screen opens, so the test waits for how it starts
        // instead of reading it at once.
        waitUntil(() -> text(about, R.id.tv_about).startsWith("市场管理助手"));
    }

    @Test
    public void notifySwitchUpdateCheckAndLogout() throws Exception {
        SettingActivity sc = settings("sc");
        // Notification state is a string code, "2" here and "1" after the switch. A newly built
        // settings screen also reads "1", so the change outlives the screen.
        assertEquals("2", sc.notifyState);
        click(sc, R.id.iv_switch);
        waitForToast("已开启消息通知");
        assertEquals("1", serverUser(2).get("notify").getAsString());
        assertEquals("1", Robolectric.buildActivity(SettingActivity.class).setup().get().notifyState);

        // Grants whatever permissions the settings screen last requested, then runs the update
        // check against two server version codes.
        String[] perms = shadowOf(sc).getLastRequestedPermission().requestedPermissions;
        shadowOf(sc.getApplication()).grantPermissions(perms);
        // With the server's code at 1 the app counts itself current and toasts. With 2.0 it sees a
        // newer version and shows a dialog instead.
        serverData().getAsJsonObject("version").addProperty("verCode", "1");
        click(sc, R.id.layout_setting_8);
        waitForToast("已是最新版本!");
        serverData().getAsJsonObject("version").addProperty("verCode", "2.0"); // a decimal code, as checkVersion reads it
        click(sc, R.id.layout_setting_8);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertEquals(".LoginActivity", opened(sc, R.id.btn_logout));
        // Logout finishes both the settings and the home screen and clears the logged-in user.
        assertTrue(main.isFinishing() && sc.isFinishing());
        assertNull(MyApplication.instance.getUser());
    }

    @Test
    public void personInfoIsSubmitted() throws Exception {
        login("sc");
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // Tapping the avatar row asks for permissions. Robolectric does not answer such requests,
        // so the test grants them and reports the result itself. The all-zero result array means
        // every permission was granted, since PERMISSION_GRANTED is 0.
        click(activity, R.id.layout_head);
        String[] perms = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity.getApplication()).grantPermissions(perms);
        activity.onRequestPermissionsResult(0, perms, new int[perms.length]);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.addpic_bot_btn1).performClick();
        // The gallery choice starts an ACTION_GET_CONTENT picker. Its result here is a file URI to
        // red.png, resolved against the directory the tests run in.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.fromFile(new File("stubs/server/files/red.png").getAbsoluteFile());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        type(activity, R.id.et_name, "张三");
        type(activity, R.id.et_address, "建设路1号");
        type(activity, R.id.et_community, "东城社区");
        // Choosing female is stored on the server as gender "0".
        click(activity, R.id.rb_female);
        // The layout_jg dialog is confirmed without any change, so the field shows the picker's
        // starting values once idling runs the posted result.
        click(activity, R.id.layout_jg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("江苏省南京市玄武区", text(activity, R.id.tv_person_jg));
        click(activity, R.id.btn_submit);
        waitForToast("个人信息已保存");
        JsonObject u = serverUser(2);
        StringBuilder kept = new StringBuilder();
        for (String k : new String[]{"name", "address", "community", "gender", "nativeName"}) kept.append(u.get(k).getAsString()).append('|');
        assertEquals("张三|建设路1号|东城社区|0|江苏省南京市玄武区|", kept.toString());
        // The avatar is only checked to differ from purple.png, not compared with any particular
        // new value.
        assertNotEquals("purple.png", u.get("avatar").getAsString());
    }
}
