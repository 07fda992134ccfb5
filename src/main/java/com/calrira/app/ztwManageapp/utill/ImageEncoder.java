/*
 * Turns a picture from a content Uri or a file path into Base64 text, optionally capping its byte
 * size. encodeImageToBase64 reads all the bytes into memory and calls shrink only when a positive
 * limit is exceeded, then encodes the result. shrink decodes the bytes to a bitmap and compresses
 * it again as JPEG.
 */
package com.calrira.app.ztwManageapp.utill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageEncoder {

    /**
     * Reads a picture and returns it as Base64 text (no line breaks). The Uri is read through the
     * ContentResolver; the path is used only when the Uri is null, and with neither an IOException
     * is thrown. When maxBytes is above 0 and the picture is larger, it is re-encoded as JPEG with
     * falling quality, then scaled down, until it fits.
     */
    public static String encodeImageToBase64(Context context, Uri uri, String path, int maxBytes) throws IOException {
        InputStream in;
        if (uri != null) {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
        } else if (path != null) {
            in = new FileInputStream(path);
        } else {
            throw new IOException("No picture");
        }
        byte[] bytes;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } finally {
            // The stream is closed even if reading fails.
            in.close();
        }
        // A picture within the limit is returned unchanged in its own format; only an oversized
        // one is turned into JPEG.
        if (maxBytes > 0 && bytes.length > maxBytes) {
            bytes = shrink(bytes, maxBytes);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] shrink(byte[] bytes, int maxBytes) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Not a picture");
        }
        // Example: qualities 90, 80 and so on down to 30 are tried, seven tries in all. If 30 is
        // still too large, each further pass cuts both sides to three quarters at quality 30, for
        // instance 1000x800 to 750x600 to 562x450.
        int quality = 90;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes) {
                return out.toByteArray();
            }
            if (quality > 30) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 || bitmap.getHeight() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 3 / 4),
                        Math.max(1, bitmap.getHeight() * 3 / 4), true);
            } else {
                // Only a 1x1 bitmap that still exceeds the limit ends the loop with an error, so
                // the loop always terminates.
                throw new IOException("Picture does not fit in " + maxBytes + " bytes");
            }
        }
    }

    /**
     * MEDIA_MOUNTED means external storage is present with read and write access.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
