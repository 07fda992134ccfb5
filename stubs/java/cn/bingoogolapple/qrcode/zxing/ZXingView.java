// Stand-in for BGAQRCode-Android's cn.bingoogolapple.qrcode.zxing.ZXingView (not served by any registry; the camera
// is a device that can't be had here): decodes the stand-in camera's frames with ZXing.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ZXingView extends QRCodeView {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public ZXingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * The library's view decodes camera preview frames, while this stub decodes whole bitmaps. It
     * tries the hybrid binarizer and then the global histogram one, and gives null when neither
     * finds a code.
     */
    @Override
    protected String processBitmapData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Transparent parts of a picture are seen on white, as on paper.
        for (int i = 0; i < pixels.length; i++) {
            int alpha = pixels[i] >>> 24;
            if (alpha != 0xFF) {
                int r = ((pixels[i] >> 16 & 0xFF) * alpha + 0xFF * (0xFF - alpha)) / 0xFF;
                int g = ((pixels[i] >> 8 & 0xFF) * alpha + 0xFF * (0xFF - alpha)) / 0xFF;
                int b = ((pixels[i] & 0xFF) * alpha + 0xFF * (0xFF - alpha)) / 0xFF;
                pixels[i] = 0xFF000000 | r << 16 | g << 8 | b;
            }
        }
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (ReaderException e2) {
                return null;
            }
        }
    }
}
