// Stand-in for BGAQRCode-Android's cn.bingoogolapple.qrcode.core.QRCodeView (not served by any registry; the camera
// it drives is a device that can't be had here). Its camera takes its frames from the PNG/JPG files of the folder
// named by the system property "qrcode.camera.dir"; the subclass decodes each frame.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Arrays;

public abstract class QRCodeView extends RelativeLayout {
    private static final long FRAME_INTERVAL_MS = 300;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View scanRect;
    private Delegate mDelegate;
    private File cameraDir;
    private volatile Thread spotThread;

    public QRCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable box = new GradientDrawable();
        box.setStroke((int) (2 * density), Color.GREEN);
        scanRect = new View(context);
        scanRect.setBackground(box);
        scanRect.setVisibility(GONE);
        LayoutParams lp = new LayoutParams((int) (220 * density), (int) (220 * density));
        lp.addRule(CENTER_IN_PARENT);
        addView(scanRect, lp);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * This stub opens no camera, unlike the library, which opens the device camera here. It only
     * records the frame folder, and a missing folder plays the part of a camera that fails to
     * open.
     */
    public void startCamera() {
        if (cameraDir != null) {
            return;
        }
        String dir = System.getProperty("qrcode.camera.dir");
        if (dir == null || !new File(dir).isDirectory()) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraDir = new File(dir);
    }

    public void showScanRect() {
        scanRect.setVisibility(VISIBLE);
    }

    /** Decodes camera frames on a worker thread until one holds a code, which goes to the delegate. */
    public void startSpot() {
        // This stub reads image files in name order and rereads the folder every 300 ms, where the
        // library decodes the live camera preview.
        if (cameraDir == null || spotThread != null) {
            return;
        }
        final File dir = cameraDir;
        spotThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread self = Thread.currentThread();
                while (spotThread == self) {
                    File[] frames = dir.listFiles();
                    if (frames != null) {
                        Arrays.sort(frames);
                        for (File frame : frames) {
                            String name = frame.getName().toLowerCase();
                            if (spotThread != self) {
                                return;
                            }
                            if (!(name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                                continue;
                            }
                            Bitmap bitmap = BitmapFactory.decodeFile(frame.getPath());
                            String result = bitmap == null ? null : processBitmapData(bitmap);
                            if (result != null && result.length() > 0) {
                                deliver(self, result);
                                return;
                            }
                        }
                    }
                    try {
                        Thread.sleep(FRAME_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "QRCodeView-spot");
        spotThread.setDaemon(true);
        spotThread.start();
    }

    private void deliver(final Thread worker, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (spotThread != worker) {
                    return;
                }
                spotThread = null;
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    public void stopCamera() {
        Thread worker = spotThread;
        spotThread = null;
        if (worker != null) {
            worker.interrupt();
        }
        cameraDir = null;
        scanRect.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Gives the text of the code found in the frame, or null. Called on the worker thread. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
