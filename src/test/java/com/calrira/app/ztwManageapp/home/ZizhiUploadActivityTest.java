package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ZizhiUploadActivityTest extends AppTestBase {

    @Test
    public void firstUploadGivesTheUserAMarket() throws Exception {
        login("sc0");
        ZizhiUploadActivity up = Robolectric.buildActivity(ZizhiUploadActivity.class).setup().get();
        assertEquals("资质上传", text(up, R.id.layout_topbar_textview_title));
        click(up, R.id.btn_confirm);
        assertEquals("请输入市场名称", ShadowToast.getTextOfLatestToast());

        type(up, R.id.et_market, "新桥市场");
        type(up, R.id.et_faren, "王五");
        type(up, R.id.et_tel, "13900000000");
        click(up, R.id.rl_address);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<ListView> levels = new ArrayList<>();
        lists(picker.getWindow().getDecorView(), levels);
        levels.get(0).performItemClick(null, 1, 1);
        levels.get(2).performItemClick(null, 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省杭州市西湖区", text(up, R.id.tv_address));
        click(up, R.id.ll_scope);
        waitUntil(() -> popupList() != null);
        popupList().performItemClick(null, 1, 1);
        assertEquals("水产品", text(up, R.id.tv_scope));
        pickPlace(up, null, 0);
        assertEquals("南门摊点群", text(up, R.id.tv_location));
        addGalleryPhoto(up, R.id.gv_pic, "yellow.png");

        click(up, R.id.btn_confirm);
        waitUntil(up::isFinishing);
        assertEquals("资质上传成功", ShadowToast.getTextOfLatestToast());
        String marketId = MyApplication.instance.getUser().getMarketId();
        assertTrue(!marketId.isEmpty() && "新桥市场".equals(MyApplication.instance.getUser().getMarketName()));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("user", "")
                .contains("\"" + marketId + "\""));

        ZizhiInfoActivity info = Robolectric.buildActivity(ZizhiInfoActivity.class).setup().get();
        waitUntil(() -> "新桥市场".equals(text(info, R.id.tv_market)));
        assertEquals("水产品", text(info, R.id.tv_scope));
        assertEquals("王五", text(info, R.id.tv_faren));
        assertEquals("浙江省杭州市西湖区", text(info, R.id.tv_pcd));
        assertEquals(1, grid(info, R.id.recyclerview_photo_license).getAdapter().getItemCount());
    }

    @Test
    public void viewShowsTheRecordAndOpensPhotosAndManagers() throws Exception {
        login("sc");
        ZizhiInfoActivity info = Robolectric.buildActivity(ZizhiInfoActivity.class).setup().get();
        waitUntil(() -> "东城农贸市场".equals(text(info, R.id.tv_market)));
        assertEquals("农副产品", text(info, R.id.tv_scope));
        assertEquals("负责人甲", text(info, R.id.tv_faren));
        assertEquals("北京市北京市东城区", text(info, R.id.tv_pcd));
        assertEquals("建设路18号", text(info, R.id.tv_address));
        grid(info, R.id.recyclerview_photo_license).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(info).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("url").endsWith("yellow.png"));
        grid(info, R.id.recyclerview_photo_market).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, shadowOf(info).getNextStartedActivity().getStringExtra("url").split(",").length);
        click(info, R.id.ll_managers);
        assertEquals(ManagerListActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editFillsTheFormAndSavesPhotoChanges() throws Exception {
        login("sc");
        ActivityController<ZizhiInfoActivity> infoScreen = Robolectric.buildActivity(ZizhiInfoActivity.class).setup();
        ZizhiInfoActivity info = infoScreen.get();
        waitUntil(() -> "东城农贸市场".equals(text(info, R.id.tv_market)));
        click(info, R.id.layout_topbar_btn_right2);
        ZizhiUploadActivity up = Robolectric.buildActivity(ZizhiUploadActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("确认修改", text(up, R.id.btn_confirm));
        assertEquals("负责人甲", text(up, R.id.et_faren));
        assertEquals("农副产品", text(up, R.id.tv_scope));
        assertEquals(3, grid(up, R.id.gv_photo_market).getAdapter().getItemCount());
        type(up, R.id.et_faren, "负责人乙");
        addGalleryPhoto(up, R.id.gv_photo_market, "red.png");
        addGalleryPhoto(up, R.id.gv_photo_market, "green.png");
        for (int position : new int[]{2, 0, 0}) {  // the first local photo, then both server photos
            grid(up, R.id.gv_photo_market).findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.iv_delete).performClick();
        }
        click(up, R.id.btn_confirm);
        waitUntil(up::isFinishing);

        infoScreen.pause().resume();
        waitUntil(() -> "负责人乙".equals(text(info, R.id.tv_faren)));
        RecyclerView market = grid(info, R.id.recyclerview_photo_market);
        assertEquals(1, market.getAdapter().getItemCount());
        market.findViewHolderForAdapterPosition(0).itemView.performClick();
        String url = shadowOf(info).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.matches(".*/files/up\\d+\\.png"));
    }

    @Test
    public void placePickingListsNearbyPlacesAndSearches() throws Exception {
        login("sc");
        ZizhiUploadActivity up = Robolectric.buildActivity(ZizhiUploadActivity.class).setup().get();
        pickPlace(up, "人民", 1);
        assertEquals("人民公园", text(up, R.id.tv_location));
    }

    /** Opens the place screen from the form at the device's location, searches keyword (null: the nearby list), picks row. */
    private void pickPlace(ZizhiUploadActivity up, String keyword, int row) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9280);
        here.setLongitude(116.4100);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(up, R.id.rl_location);
        Intent next = shadowOf(up).getNextStartedActivityForResult().intent;
        LocationAdjustActivity place = Robolectric.buildActivity(LocationAdjustActivity.class, next).setup().get();
        ListView list = place.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("南门摊点群", ((PoiItem) list.getAdapter().getItem(0)).getTitle());
        if (keyword != null) {
            TextView search = place.findViewById(R.id.et_search);
            search.setText(keyword);
            search.onEditorAction(EditorInfo.IME_ACTION_DONE);
            waitUntil(() -> ((PoiItem) list.getAdapter().getItem(0)).getTitle().contains(keyword));
        }
        list.getAdapter().getView(row, null, list).findViewById(R.id.main).performClick();
        click(place, R.id.layout_topbar_btn_right);
        assertTrue(place.isFinishing());
        shadowOf(up).receiveResult(next, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
    }

    private void addGalleryPhoto(ZizhiUploadActivity up, int gridId, String file) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = grid(up, gridId);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.addpic_bot_btn1).performClick();
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + file);
        shadowOf(up.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("stubs/server/files", file))));
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static RecyclerView grid(Activity activity, int id) {
        RecyclerView grid = activity.findViewById(id);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        return grid;
    }

    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : (ListView) popup.getContentView().findViewById(R.id.list);
    }

    private static void lists(View view, List<ListView> found) {
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
