/*
 * Reads the height in pixels from the display metrics of the given context's resources.
 */
package com.calrira.app.ztwManageapp.utill;

import android.content.Context;

public class ScreenUtils {

    /**
     * The screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
