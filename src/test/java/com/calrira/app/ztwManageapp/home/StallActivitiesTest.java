/*
 * Tests of the stall screens: the stall list with its type, state and scope filters, paging,
 * refresh and swipe menu; adding and editing a stall with its fee and photos; the stall details;
 * the fee screen; the charge history; and two screens that only show a title. The helpers lay
 * views out 480 pixels wide with exact specs, so rows and banner pages exist without a real
 * window. Photos come from files under stubs/server/files. Gallery photos are served through the
 * shadow content resolver, and camera photos are written to the Uri the camera intent hands out.
 * setFee runs SettingMoneyActivity and passes its result back to the edit screen, in the same way
 * the photo helpers pass their results back.
 */
package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.yanzhenjie.recyclerview.swipe.R.id;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

public class StallActivitiesTest extends AppTestBase {

    static View layout(View v, int height) {
        // Exact specs give the view this size whatever its layout params, and the method returns
        // it so calls can chain.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, height);
        return v;
    }

    static View row(RecyclerView rv, int position) {
        // A height of 2000 is enough for every row the tests click to get a view holder.
        return ((RecyclerView) layout(rv, 2000)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its end as a user would, so load-more fires. */
    static void scrollToEnd(RecyclerView rv) {
        // A height of 400 is shorter than the list, so the scroll is real. The 5 s of idle time
        // lets the smooth scroll finish and load-more fire.
        layout(rv, 400);
        rv.smoothScrollToPosition(rv.getLayoutManager().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static void pick(PopupWindow popup, int position) {
        ((ListView) popup.getContentView().findViewById(R.id.list)).performItemClick(null, position, position);
    }

    static Intent next(Activity a, Class<?> target) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        // The texts are joined with single spaces and no leading space, giving for example "A-01
        // 固定摊位 农副产品 3600元".
        for (int i : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) a.findViewById(i)).getText());
        return b.toString();
    }

    static <T extends Activity> T open(Class<T> c, String... id) {
        // With no id the intent is null, so Robolectric starts the activity with its default
        // intent.
        return Robolectric.buildActivity(c, id.length == 0 ? null : new Intent().putExtra("id", id[0])).setup().get();
    }

    /** "+" in the photo grid, then the picker's button; returns the intent the button starts. */
    static Intent photoPicker(StallEditActivity edit, int button) {
        // Camera and storage permissions are granted first, so the picker's buttons go straight on
        // to start their intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The last grid cell is the "+" cell that opens the picker popup.
        row(edit.mGvPic, edit.mGvPic.getAdapter().getItemCount() - 1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        return shadowOf(edit).getNextStartedActivity();
    }

    /** The gallery returns the file as a content Uri. */
    static void pickFromGallery(StallEditActivity edit, String file) throws Exception {
        Intent gallery = photoPicker(edit, R.id.addpic_bot_btn1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + file);
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/server/files/" + file));
        // The bytes are read once. Each open of the Uri gets a new stream over them.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The camera writes the file to the Uri it is handed. */
    static void takePhoto(StallEditActivity edit, String file) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent camera = photoPicker(edit, R.id.addpic_bot_btn2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file is written through the resolver to the EXTRA_OUTPUT Uri, as a camera app would
        // do. The result then carries no data intent.
        try (OutputStream out = edit.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(Paths.get("stubs/server/files/" + file)));
        }
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Each toast is checked on a commit before the amount is typed. */
    static void setFee(StallEditActivity edit, String money, String... toasts) {
        click(edit, R.id.ll_fee);
        Intent request = next(edit, SettingMoneyActivity.class);
        SettingMoneyActivity fee = Robolectric.buildActivity(SettingMoneyActivity.class, request).setup().get();
        // The loop takes one toast per step: commit, check the toast, then type the amount. With "
        // 50 " the first commit gives "请输入金额", and after typing the second gives "请选择类型".
        for (String toast : toasts) {
            click(fee, R.id.btn_commit);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            type(fee, R.id.et_money, money);
        }
        // After the toasts the amount is typed again, radio 2 is chosen, and the commit succeeds.
        type(fee, R.id.et_money, money);
        click(fee, R.id.btn_radio_2);
        click(fee, R.id.btn_commit);
        // The fee screen's result code and intent are passed back to the edit screen as the result
        // of its request.
        shadowOf(edit).receiveResult(request, shadowOf(fee).getResultCode(), shadowOf(fee).getResultIntent());
    }

    @Test
    public void listFiltersPagesRefreshesAndOpens() throws Exception {
        login("sc");
        StallListActivity list = open(StallListActivity.class);
        waitUntil(() -> list.adapter.getItemCount() == 10);
        scrollToEnd(list.recyclerView);
        waitUntil(() -> list.adapter.getItemCount() == 14);
        // Type pick 1 leaves 7 rows, state pick 1 leaves 4, and scope pick 0 leaves 1.
        int[] tabs = {R.id.ll_type, R.id.ll_state, R.id.ll_scope}, counts = {7, 4, 1};
        for (int i = 0; i < 3; i++) {
            click(list, tabs[i]);
            waitUntil(() -> list.popupWindow.isShowing());
            pick(list.popupWindow, i == 2 ? 0 : 1);
            // The count is copied into an effectively final local so the lambda can read it.
            int count = counts[i];
            waitUntil(() -> list.adapter.getItemCount() == count);
        }
        assertEquals("B-06 流动摊位 未租 农副产品", list.adapter.items.get(0).get("name") + " " + text(list, R.id.tv_type, R.id.tv_state, R.id.tv_scope));
        pullToRefresh(list.mRefreshLayout);
        // A refresh keeps all three filters, so the list still has one row.
        waitUntil(() -> list.adapter.getItemCount() == 1);
        ((ViewGroup) row(list.recyclerView, 0).findViewById(id.swipe_content)).getChildAt(0).performClick();
        assertEquals("1013", next(list, StallInfoActivity.class).getStringExtra("id"));
    }

    static void swipeMenu(RecyclerView rv, int position, int item) {
        ViewGroup swipe = (ViewGroup) row(rv, position);
        ViewGroup menu = swipe.findViewById(id.swipe_right);
        // Scrolling by the menu's width shows the right-hand menu. Item 0 edits and item 1
        // deletes.
        swipe.scrollTo(menu.getWidth(), 0);
        menu.getChildAt(item).performClick();
    }

    @Test
    public void swipeEditsAndDeletes() throws Exception {
        login("sc");
        ActivityController<StallListActivity> c = Robolectric.buildActivity(StallListActivity.class).setup();
        StallListActivity list = c.get();
        waitUntil(() -> list.adapter.getItemCount() == 10);
        swipeMenu(list.recyclerView, 1, 0);
        StallEditActivity edit = Robolectric.buildActivity(StallEditActivity.class, next(list, StallEditActivity.class)).setup().get();
        waitUntil(() -> "A-02".equals(edit.etNumber.getText().toString()));
        swipeMenu(list.recyclerView, 1, 1);
        // Deleting row 1 removes it at once, and A-03 moves up into its place.
        waitUntil(() -> list.adapter.getItemCount() == 9 && "A-03".equals(list.adapter.items.get(1).get("name")));
        c.pause().resume();
        // Reloading on resume still shows A-03 second, so the delete was kept.
        waitUntil(() -> list.adapter.getItemCount() == 10 && "A-03".equals(list.adapter.items.get(1).get("name")));
    }

    @Test
    public void addsAStallWithFeeAndPhoto() throws Exception {
        login("sc");
        ActivityController<StallListActivity> c = Robolectric.buildActivity(StallListActivity.class).setup();
        StallListActivity list = c.get();
        click(list, R.id.layout_topbar_btn_right2);
        StallEditActivity edit = Robolectric.buildActivity(StallEditActivity.class, next(list, StallEditActivity.class)).setup().get();
        String[] toasts = {"请输入摊位编号", "请输入摊位面积", "请输入收费标准"}, values = {"A-01", "5", "C区09号"};
        int[] fields = {R.id.et_number, R.id.et_acreage, R.id.et_address};
        // Each confirm stops at the first empty field, in this order: number, area, fee standard.
        // The loop fills that field before the next confirm.
        for (int i = 0; i < 3; i++) {
            click(edit, R.id.btn_confirm);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(edit, fields[i], values[i]);
        }
        click(edit, R.id.ll_type);
        pick(edit.popupWindow, 0);
        click(edit, R.id.ll_scope);
        // The scope popup shows asynchronously, unlike the type popup picked just before.
        waitUntil(() -> edit.popupWindow.isShowing());
        pick(edit.popupWindow, 1);
        setFee(edit, "200");
        takePhoto(edit, "red.png");
        click(edit, R.id.btn_confirm);
        // Number A-01 is already taken, so the first confirm is refused. C-09 is then accepted.
        waitForToast("摊位编号已存在");
        type(edit, R.id.et_number, "C-09");
        click(edit, R.id.btn_confirm);
        waitForToast("摊位添加成功");
        c.pause().resume();
        waitUntil(() -> list.adapter.getItemCount() == 10 && "C-09".equals(list.adapter.items.get(0).get("name")));
        // The scope pick 1 and type pick 0 are stored as "水产品" and "1".
        assertEquals("水产品 1", list.adapter.items.get(0).get("jyfw") + " " + list.adapter.items.get(0).get("twlx"));
        // The new stall's picture url serves exactly the bytes of red.png.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/red.png")), new URL(list.adapter.items.get(0).get("picUrl")).openStream().readAllBytes());
    }

    @Test
    public void editsAStallAndItsPictures() throws Exception {
        login("sc");
        StallEditActivity edit = open(StallEditActivity.class, "1001");
        // The wait is for the stall's fields to load before pictures are added.
        waitUntil(() -> "A-01 固定摊位 农副产品 3600元".equals(text(edit, R.id.et_number, R.id.tv_type, R.id.tv_scope, R.id.tv_fee)));
        pickFromGallery(edit, "red.png");
        pickFromGallery(edit, "blue.png");
        // Each delete shifts the later pictures down, so deleting position 0 twice removes two
        // pictures in a row from the front.
        for (int position : new int[] {2, 0, 0}) {
            row(edit.mGvPic, position).findViewById(R.id.iv_delete).performClick();
        }
        type(edit, R.id.et_remark, "已翻新");
        click(edit, R.id.btn_confirm);
        waitForToast("摊位修改成功");
        StallInfoActivity info = open(StallInfoActivity.class, "1001");
        waitUntil(() -> "已翻新 A-01 3600元".equals(text(info, R.id.tv_remark, R.id.tv_number, R.id.tv_fee)));
        // After the edits the saved image is blue.png, the last one picked.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/blue.png")), new URL(info.stallInfo.get("imageUrl")).openStream().readAllBytes());
    }

    static View bannerPage(StallInfoActivity info) {
        // The banner laid out 300 high holds a pager, and the first child of the pager is the page
        // clicked.
        return ((ViewGroup) ((ViewGroup) layout(info.convenientBanner, 300)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void detailsOpenPicturesAndSeller() throws Exception {
        login("sc");
        StallInfoActivity info = open(StallInfoActivity.class, "1002");
        waitUntil(() -> "出摊商户：高洁 A-02 300元".equals(text(info, R.id.tv_seller, R.id.tv_number, R.id.tv_fee)));
        bannerPage(info).performClick();
        // The url lists every banner picture in order, green.png before orange.png.
        assertTrue(next(info, PictureViewActivity.class).getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/files/green\\.png,.*/files/orange\\.png"));
        click(info, R.id.ll_seller);
        // The seller row opens the merchant's authentication details with id 3018.
        assertEquals("3018", next(info, AuthenticationInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void feeScreenReturnsAmountAndPeriod() throws Exception {
        login("sc");
        StallEditActivity edit = open(StallEditActivity.class);
        setFee(edit, " 50 ", "请输入金额", "请选择类型");
        // The padded " 50 " shows as "50". Radio 2 gives "按月", followed by three spaces.
        assertEquals("按月   50元", edit.mTvFee.getText().toString());
    }

    @Test
    public void chargeHistoryPages() throws Exception {
        login("sc");
        ChargeHistoryActivity history = open(ChargeHistoryActivity.class);
        waitUntil(() -> history.adapter.getItemCount() == 10);
        scrollToEnd(history.recyclerView);
        // Scrolling to the end loads a second page of 3 rows.
        waitUntil(() -> history.adapter.getItemCount() == 13);
    }

    @Test
    public void unreachedScreensShowTitleAndGoBack() throws Exception {
        login("sc");
        for (Class<? extends Activity> c : new Class[] {StallMerchantActivity.class, ChargeSettingActivity.class}) {
            Activity a = open(c);
            // Both screens show their title and a visible back button. Pressing back finishes
            // them.
            assertTrue(text(a, R.id.layout_topbar_textview_title).matches("摊位商户|收费设定") && a.findViewById(R.id.layout_topbar_btn_left).isShown());
            click(a, R.id.layout_topbar_btn_left);
            assertTrue(a.isFinishing());
        }
    }
}
