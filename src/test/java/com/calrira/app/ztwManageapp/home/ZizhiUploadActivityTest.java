/*
 * Drives the market qualification screens end to end under Robolectric: ZizhiUploadActivity fills
 * and submits the form, ZizhiInfoActivity shows the saved record, and LocationAdjustActivity picks
 * the place. Each test logs in through AppTestBase and builds the screens it needs. When a screen
 * starts another for a result, the test builds that one from the captured intent and hands its
 * result back by hand. Server replies arrive asynchronously, so any assertion that depends on them
 * sits behind waitUntil. The helpers pickPlace, addGalleryPhoto and grid hold the multi-step
 * gestures the tests share.
 */
package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ZizhiUploadActivityTest extends AppTestBase {

    /**
     * Granting these before each test lets the activities' checks for camera, storage and location
     * permission pass, so no test stops at a permission request.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void firstUploadGivesTheUserAMarket() throws Exception {
        // sc0 is the account that SettingActivityTest sends to the upload form rather than to the
        // info screen, so it has no market record yet.
        login("sc0");
        ZizhiUploadActivity up = Robolectric.buildActivity(ZizhiUploadActivity.class).setup().get();
        // An empty form is refused on the first rule it breaks, the missing market name, and only
        // a toast results.
        click(up, R.id.btn_confirm);
        assertEquals("请输入市场名称", ShadowToast.getTextOfLatestToast());
        type(up, R.id.et_market, "新桥市场");
        type(up, R.id.et_faren, "王五");
        click(up, R.id.rl_address);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds a container whose children are the level lists. The first
        // and third lists get a click at position 1 and the second gets none. The positive button
        // commits the choice, which the info screen later shows as one joined
        // province-city-district string.
        ViewGroup levels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((ListView) levels.getChildAt(0)).performItemClick(null, 1, 1);
        ((ListView) levels.getChildAt(2)).performItemClick(null, 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The picked address reaches the form through a task posted to the main looper, and idling
        // runs that task before the next step reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        click(up, R.id.ll_scope);
        // The scope popup appears only once its list is ready, so the test waits for it before
        // clicking row 1, the scope the info screen shows afterwards.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list)).performItemClick(null, 1, 1);
        pickPlace(up, null, 0);
        addGalleryPhoto(up, R.id.gv_pic, "yellow.png");
        click(up, R.id.btn_confirm);
        // The form finishes itself once the upload is accepted, which is why finishing is the
        // signal to check the success toast.
        waitUntil(up::isFinishing);
        assertEquals("资质上传成功", ShadowToast.getTextOfLatestToast());
        // The new market id must reach both the in-memory user and the saved copy under the "user"
        // preference. Wrapping it in quotes makes the search match a whole JSON string value, not
        // part of a longer one.
        String marketId = MyApplication.instance.getUser().getMarketId();
        assertEquals("新桥市场", MyApplication.instance.getUser().getMarketName());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "")
                .contains("\"" + marketId + "\""));

        // A freshly built info screen reads the record back, which shows the upload was stored and
        // not only displayed.
        ZizhiInfoActivity info = Robolectric.buildActivity(ZizhiInfoActivity.class).setup().get();
        waitUntil(() -> "新桥市场".equals(text(info, R.id.tv_market)));
        assertEquals("水产品|王五|浙江省杭州市西湖区", text(info, R.id.tv_scope) + "|" + text(info, R.id.tv_faren)
                + "|" + text(info, R.id.tv_pcd));
        assertEquals(1, grid(info, R.id.recyclerview_photo_license).getAdapter().getItemCount());
    }

    @Test
    public void viewShowsTheRecordAndOpensPhotosAndManagers() throws Exception {
        login("sc");
        ZizhiInfoActivity info = Robolectric.buildActivity(ZizhiInfoActivity.class).setup().get();
        waitUntil(() -> "东城农贸市场".equals(text(info, R.id.tv_market)));
        assertEquals("农副产品|负责人甲|北京市北京市东城区|建设路18号", text(info, R.id.tv_scope) + "|"
                + text(info, R.id.tv_faren) + "|" + text(info, R.id.tv_pcd) + "|" + text(info, R.id.tv_address));
        // Tapping a licence photo opens the viewer on that one file. Tapping a market photo
        // (position 1 here) passes a comma-joined list holding both market photo URLs.
        grid(info, R.id.recyclerview_photo_license).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(info).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("url").endsWith("/yellow.png"));
        grid(info, R.id.recyclerview_photo_market).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, shadowOf(info).getNextStartedActivity().getStringExtra("url").split(",").length);
        click(info, R.id.ll_managers);
        assertEquals(ManagerListActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editFillsTheFormAndSavesPhotoChanges() throws Exception {
        login("sc");
        // The controller is kept so the info screen can be paused and resumed after the edit, and
        // resuming makes it load the record again.
        ActivityController<ZizhiInfoActivity> screen = Robolectric.buildActivity(ZizhiInfoActivity.class).setup();
        ZizhiInfoActivity info = screen.get();
        waitUntil(() -> "东城农贸市场".equals(text(info, R.id.tv_market)));
        // The edit screen is the upload form started with an intent from the info screen. Building
        // it from that intent is what fills the fields and gives the button its edit label.
        click(info, R.id.layout_topbar_btn_right2);
        ZizhiUploadActivity up = Robolectric.buildActivity(ZizhiUploadActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("确认修改|负责人甲|农副产品|东城农贸市场，便民惠民，管理规范。", text(up, R.id.btn_confirm) + "|"
                + text(up, R.id.et_faren) + "|" + text(up, R.id.tv_scope) + "|" + text(up, R.id.et_tdw_js_up));
        type(up, R.id.et_faren, "负责人乙");
        addGalleryPhoto(up, R.id.gv_photo_market, "red.png");
        addGalleryPhoto(up, R.id.gv_photo_market, "green.png");
        // Trace: the grid starts as server photo A, server photo B, red, green, then the add tile.
        // Deleting at 2 drops red and leaves A, B, green. Two deletions at 0 then drop A and then
        // B, so only green is saved. Deleting at 0 first would shift red to position 1 and make
        // the 2 hit green.
        for (int position : new int[]{2, 0, 0}) {  // the first local photo, then both server photos
            grid(up, R.id.gv_photo_market).findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.iv_delete).performClick();
        }
        grid(up, R.id.gv_pic).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();  // the licence
        click(up, R.id.btn_confirm);
        waitUntil(up::isFinishing);
        // Pausing and resuming reruns the info screen's load, and the wait covers the round trip.
        screen.pause().resume();
        waitUntil(() -> "负责人乙".equals(text(info, R.id.tv_faren)));
        assertEquals(1, grid(info, R.id.recyclerview_photo_market).getAdapter().getItemCount());
        assertEquals(0, grid(info, R.id.recyclerview_photo_license).getAdapter().getItemCount());
    }

    @Test
    public void placePickingListsNearbyPlacesAndSearches() throws Exception {
        login("sc");
        ZizhiUploadActivity up = Robolectric.buildActivity(ZizhiUploadActivity.class).setup().get();
        pickPlace(up, "人民", 1);
        // The title of the chosen search row is what the form shows as its location.
        assertEquals("人民公园", text(up, R.id.tv_location));
    }

    @Test
    public void placeScreenConfirmsOnlyAListedPlaceAndChecksOnlyTheTappedOne() throws Exception {
        login("sc");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationAdjustActivity place = Robolectric.buildActivity(LocationAdjustActivity.class).setup().get();
        // GPS is on but has reported no position, so nothing is listed and confirming must leave
        // the screen open.
        click(place, R.id.layout_topbar_btn_right);               // no fix yet, so no place listed
        assertFalse(place.isFinishing());
        shadowOf(lm).simulateLocation(here());
        ListView list = place.findViewById(R.id.list);
        // More than one row is awaited so that position 1 exists for the recycling check below.
        waitUntil(() -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.main).performClick();
        // scrolling: the tapped row's view is used for another place, and the tapped one gets a new view
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, row, list).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_selected).getVisibility());
    }

    /**
     * A fixed GPS fix shared by the tests, so each test asks for nearby places around the same
     * point.
     */
    private static Location here() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9280);
        here.setLongitude(116.4100);
        return here;
    }

    /** From the form, at the device's location: the nearby list, the keyword's (unless null), picks a row, confirms. */
    private void pickPlace(ZizhiUploadActivity up, String keyword, int row) throws Exception {
        LocationManager lm = (LocationManager) up.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A last-known fix lets the place screen list nearby places as soon as it opens, without a
        // simulated location update.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here());
        click(up, R.id.rl_location);
        // The form starts the place screen for a result. The captured intent both builds that
        // screen and, in receiveResult below, tells Robolectric which request the result answers.
        Intent next = shadowOf(up).getNextStartedActivityForResult().intent;
        LocationAdjustActivity place = Robolectric.buildActivity(LocationAdjustActivity.class, next).setup().get();
        ListView list = place.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("南门摊点群", ((PoiItem) list.getAdapter().getItem(0)).getTitle());
        if (keyword != null) {
            TextView search = place.findViewById(R.id.et_search);
            search.setText(keyword);
            search.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Searching replaces the nearby list. Waiting until the first title contains the
            // keyword tells the search results apart from the nearby ones still shown.
            waitUntil(() -> ((PoiItem) list.getAdapter().getItem(0)).getTitle().contains(keyword));
        }
        // A fresh row view from the adapter is enough to select a row, because the selection is
        // kept by position, as the test above shows.
        list.getAdapter().getView(row, null, list).findViewById(R.id.main).performClick();
        click(place, R.id.layout_topbar_btn_right);
        // The place screen was built separately from the form, so its result code and intent are
        // delivered to the form by hand.
        shadowOf(up).receiveResult(next, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
    }

    private void addGalleryPhoto(ZizhiUploadActivity up, int gridId, String file) throws Exception {
        RecyclerView grid = grid(up, gridId);
        // The add tile is the grid's last item, hence the click at itemCount - 1.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        // addpic_bot_btn1 is the popup choice that starts the image picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.addpic_bot_btn1).performClick();
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        // The picked image is served through the shadow content resolver from a file under
        // stubs/server/files, so the activity reads real image bytes from a content URI. That path
        // is resolved against the directory the tests run in.
        Uri uri = Uri.parse("content://media/external/images/media/" + file);
        shadowOf(up.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("stubs/server/files", file))));
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static RecyclerView grid(Activity activity, int id) {
        RecyclerView grid = activity.findViewById(id);
        // A RecyclerView creates view holders only when laid out. Measuring with 0 (UNSPECIFIED)
        // and laying it out at 480 by 2000 pixels gives every item these tests touch a holder, so
        // findViewHolderForAdapterPosition does not return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        return grid;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
