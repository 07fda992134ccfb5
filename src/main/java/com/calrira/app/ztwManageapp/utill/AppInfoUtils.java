/*
 * Reads the app's own version code from the package manager and gives the root folder for
 * downloaded files.
 */
package com.calrira.app.ztwManageapp.utill;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * The installed version code and the external folder that update downloads go under.
 */
public class AppInfoUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The fallback 0 sorts below any positive version code.
            return 0;
        }
    }

    /**
     * The external storage root, created if missing, ending in a separator so a folder name can
     * be appended directly.
     */
    public static String getDownloadDir() {
        File dir = Environment.getExternalStorageDirectory();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: "/storage/emulated/0" becomes "/storage/emulated/0/".
        return dir.getAbsolutePath() + File.separator;
    }
}
