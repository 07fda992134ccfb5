package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ScanActivityTest extends AppTestBase {
    @Rule
    public TemporaryFolder camera = new TemporaryFolder();

    @Before
    public void showQrToCamera() throws Exception {
        BitMatrix bits = new QRCodeWriter().encode("3001", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage qr = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                qr.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(qr, "png", new File(camera.getRoot(), "qr.png"));
        System.setProperty("qrcode.camera.dir", camera.getRoot().getPath());
    }

    @After
    public void clearCamera() {
        System.clearProperty("qrcode.camera.dir");
    }

    @Test
    public void scannedIdOpensThatAuthentication() throws Exception {
        login("yy");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        waitUntil(scan::isFinishing);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals("3001", next.getStringExtra("id"));
        AuthenticationInfoActivity info = Robolectric.buildActivity(AuthenticationInfoActivity.class, next).setup().get();
        waitUntil(() -> "王建国".equals(info.tvName.getText().toString()));
    }

    @Test
    public void deniedCameraStartsNothing() throws Exception {
        login("zf");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(scan).getNextStartedActivity();
        scan.onRequestPermissionsResult(0, scan.permissions, new int[]{PackageManager.PERMISSION_DENIED});
        ViewGroup scanner = scan.findViewById(R.id.zxingview);
        assertEquals(View.GONE, scanner.getChildAt(0).getVisibility());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(!scan.isFinishing());
    }
}
