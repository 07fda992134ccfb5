/*
 * Rate-limits clicks per view id with a 500 ms window held in one instance.
 */
package com.calrira.app.ztwManageapp.utill;

import android.os.SystemClock;

/**
 * Drops repeated clicks: one instance remembers the last clicked view id and when it was clicked.
 */
public class AppUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    private int lastViewId = -1;
    private long lastClickTime;

    /**
     * True when the same view id was clicked less than 500 ms ago; the caller then ignores the
     * click. A click on another view is never fast.
     */
    public boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastViewId = viewId;
        // The time is updated even on a rejected click, so taps 400 ms apart on one view keep
        // being dropped; clicks at 1000 and 1300 ms make the second one fast.
        lastClickTime = now;
        return fast;
    }
}
