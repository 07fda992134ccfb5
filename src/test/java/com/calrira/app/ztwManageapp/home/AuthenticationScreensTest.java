/*
 * Exercises the authentication list, detail, scan and deal screens against StubServer, logged in
 * as yy or zf. The list is checked by item count and first id on each tab, after paging and after
 * a refresh. The detail screen is checked by its text fields, its photo grids and which state
 * badge and buttons it shows. A pass or refusal is checked by where the record is listed
 * afterwards. Every check polls through waitUntil, because replies arrive on the main looper.
 */
package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

public class AuthenticationScreensTest extends AppTestBase {
    /**
     * TemporaryFolder gives each test a fresh folder; the scan test writes its QR image there and
     * sets qrcode.camera.dir to it.
     */
    @Rule
    public TemporaryFolder camera = new TemporaryFolder();

    @Test
    public void listsByTabRefreshesPagesAndOpensOne() throws Exception {
        login("yy");
        AuthenticationListActivity list = Robolectric.buildActivity(AuthenticationListActivity.class).setup().get();
        assertIds(list, 10, "3001");
        // Scrolling far past the end asks for the next page, and two seconds of looper time let
        // the scroll and the reply finish, so 10 rows grow to 12.
        list.recyclerView.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertIds(list, 12, "3001");
        // A refresh drops the extra page and loads the first 10 rows again.
        pullToRefresh(list.mRefreshLayout);
        assertIds(list, 10, "3001");
        // Each tab reloads with its own count and first id: 4, 9 and then 3 records.
        click(list, R.id.ll_handing);
        assertIds(list, 4, "3013");
        click(list, R.id.ll_complete);
        assertIds(list, 9, "3017");
        click(list, R.id.ll_refruse);
        assertIds(list, 3, "3026");
        openRow(list, 1);

        login("zf");
        // For zf the handing tab is hidden, and the list opens with the 4 records headed by 3013,
        // the same set yy saw on its handing tab.
        list = Robolectric.buildActivity(AuthenticationListActivity.class).setup().get();
        assertEquals(View.GONE, list.mLlHanding.getVisibility());
        assertIds(list, 4, "3013");
        click(list, R.id.ll_refruse);
        assertIds(list, 3, "3026");
        click(list, R.id.ll_untreated);
        assertIds(list, 4, "3013");
    }

    @Test
    public void detailsShowFieldsPhotosAndStateRules() throws Exception {
        login("yy");
        AuthenticationInfoActivity info = open("3001");
        // The fields are joined with a bar so that one assertion covers all three text views.
        assertEquals("王记鲜蔬铺|蔬菜水果|06:00-18:00", info.tvShmc.getText() + "|" + info.tvScope.getText() + "|" + info.tvDate.getText());
        // Record 3001 shows no badge, and both the pass and refuse buttons are visible.
        assertState(info, 0, View.VISIBLE);
        assertPictures(info, info.recyclerviewPhotoZizhi, "yellow.png,gray.png");
        assertPictures(info, info.recyclerviewPhotoTuji, "green.png,orange.png");
        assertState(open("3017"), R.drawable.bg_accept, View.GONE);
        info = open("3026");
        assertState(info, R.drawable.bg_refuse, View.GONE);
        assertTrue(info.llReason.getVisibility() == View.VISIBLE && info.tvReason.getText().length() > 0);
        assertState(open("3013"), R.drawable.bg_handling, View.GONE);
        // As zf, record 3013, which yy saw with the handling badge, shows no badge and both
        // buttons.
        login("zf");
        assertState(open("3013"), 0, View.VISIBLE);
    }

    @Test
    public void passAndRefuseMoveTheRecordToItsTab() throws Exception {
        login("yy");
        ActivityController<AuthenticationListActivity> c = Robolectric.buildActivity(AuthenticationListActivity.class).setup();
        AuthenticationListActivity list = c.get();
        assertIds(list, 10, "3001");
        AuthenticationInfoActivity other = open("3001");
        // Two detail screens of the same record are open at once; the second pass is turned away
        // with a toast and leaves its screen open.
        AuthenticationInfoActivity info = openRow(list, 0);
        click(info, R.id.btn_pass);
        waitForToast("认证已通过");
        assertTrue(info.isFinishing());
        click(other, R.id.btn_pass);
        waitForToast("该认证已处理");
        assertFalse(other.isFinishing());

        // Pausing and resuming the list reloads it, so the passed record 3001 no longer heads it.
        c.pause().resume();
        assertIds(list, 10, "3002");
        AuthenticationInfoActivity refuse = openRow(list, 0);
        click(refuse, R.id.btn_refuse);
        waitUntil(() -> refuse.selectPopup != null && refuse.selectPopup.isShowing());
        ListView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        // Clicks the second reason, at position 1, whose text is later shown on the refused
        // record.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        waitForToast("认证已拒绝");
        assertTrue(refuse.isFinishing());

        c.pause().resume();
        // After both decisions, 3001 heads the complete tab and 3002 heads the refused tab, which
        // grows from 3 records to 4.
        assertIds(list, 10, "3003");
        click(list, R.id.ll_complete);
        assertIds(list, 10, "3001");
        click(list, R.id.ll_refruse);
        assertIds(list, 4, "3002");
        assertEquals("证件照片不清晰", open("3002").tvReason.getText().toString());
    }

    @Test
    public void scanOpensTheAuthenticationOnlyWithTheCamera() throws Exception {
        // Encodes id 3001 as a 300 by 300 QR code and copies it pixel by pixel into a PNG, black
        // for set modules and white otherwise; i % 300 is the column and i / 300 the row.
        BitMatrix bits = new QRCodeWriter().encode("3001", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage qr = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 300 * 300; i++) {
            qr.setRGB(i % 300, i / 300, bits.get(i % 300, i / 300) ? 0 : 0xFFFFFF);
        }
        ImageIO.write(qr, "png", new File(camera.getRoot(), "qr.png"));
        System.setProperty("qrcode.camera.dir", camera.getRoot().getPath());
        try {
            login("zf");
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
            ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
            assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
            // Discards the activity started during setup, so the later null check only sees what
            // the denial starts.
            shadowOf(scan).getNextStartedActivity();
            scan.onRequestPermissionsResult(0, scan.permissions, new int[]{PackageManager.PERMISSION_DENIED});
            // With the camera denied, the first child of the scanner view is hidden and no screen
            // opens.
            assertEquals(View.GONE, ((ViewGroup) scan.findViewById(R.id.zxingview)).getChildAt(0).getVisibility());
            assertNull(shadowOf(scan).getNextStartedActivity());

            login("yy");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            ScanActivity granted = Robolectric.buildActivity(ScanActivity.class).setup().get();
            // With the camera granted, the scanner finishes and starts the detail screen of the
            // record encoded in the PNG.
            waitUntil(granted::isFinishing);
            assertEquals("王建国", open(shadowOf(granted).getNextStartedActivity()).tvName.getText().toString());
        } finally {
            // Clearing the property in finally keeps the folder away from other tests even when an
            // assertion fails.
            System.clearProperty("qrcode.camera.dir");
        }
    }

    @Test
    public void dealScreenStartedDirectlyShowsTitleAndGoesBack() throws Exception {
        login("yy");
        AuthenricationDealActivity deal = Robolectric.buildActivity(AuthenricationDealActivity.class).setup().get();
        assertEquals("认证处理", deal.mTvTitle.getText().toString());
        click(deal, R.id.layout_topbar_btn_left);
        assertTrue(deal.isFinishing());
    }

    private void assertIds(AuthenticationListActivity list, int count, String firstId) throws Exception {
        waitUntil(() -> list.adapter.getItemCount() == count && firstId.equals(list.adapter.items.get(0).get("id")));
    }

    /** badge 0: no badge shown. */
    private static void assertState(AuthenticationInfoActivity info, int badge, int buttons) {
        // A missing badge is INVISIBLE, not GONE, and a shown badge is matched by the drawable
        // resource it was created from.
        assertEquals(badge == 0 ? View.INVISIBLE : View.VISIBLE, info.mIvState.getVisibility());
        if (badge != 0) {
            assertEquals(badge, shadowOf(info.mIvState.getBackground()).getCreatedFromResId());
        }
        // The pass and refuse buttons must both have the expected visibility.
        assertTrue(info.btnPass.getVisibility() == buttons && info.btnRefuse.getVisibility() == buttons);
    }

    private AuthenticationInfoActivity open(Intent intent) throws Exception {
        AuthenticationInfoActivity info = Robolectric.buildActivity(AuthenticationInfoActivity.class, intent).setup().get();
        // A detail screen counts as open only once detailData has arrived from the server.
        waitUntil(() -> info.detailData != null);
        return info;
    }

    private AuthenticationInfoActivity open(String id) throws Exception {
        return open(new Intent().putExtra("id", id));
    }

    private AuthenticationInfoActivity openRow(AuthenticationListActivity list, int row) throws Exception {
        layout(list.recyclerView).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The row click must carry that row's id, and the opened screen must show that row's name.
        assertEquals(list.adapter.items.get(row).get("id"), next.getStringExtra("id"));
        AuthenticationInfoActivity info = open(next);
        assertEquals(list.adapter.items.get(row).get("name"), info.tvName.getText().toString());
        return info;
    }

    private static void assertPictures(Activity info, RecyclerView grid, String names) {
        // Clicks the photo at position 1 of the grid; the url extra of the started intent holds
        // all of the grid's paths, separated by commas.
        layout(grid).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The regex strips everything up to each /files/, so a/files/yellow.png,b/files/gray.png
        // becomes yellow.png,gray.png.
        assertEquals(names, shadowOf(info).getNextStartedActivity().getStringExtra("url").replaceAll("[^,]*/files/", ""));
    }

    private static RecyclerView layout(RecyclerView view) {
        // Measuring and laying the view out at 480 by 2000 px gives the clicked positions their
        // view holders.
        view.measure(0, 0);
        view.layout(0, 0, 480, 2000);
        return view;
    }
}
