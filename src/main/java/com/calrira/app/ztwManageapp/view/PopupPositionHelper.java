/*
 * Computes where to show a popup so that it sits directly under its anchor view, based on the
 * anchor's position on screen.
 */
package com.calrira.app.ztwManageapp.view;

import android.view.View;

public class PopupPositionHelper {

    /**
     * The screen position {x, y} that puts the popup content just below the anchor, its left edge
     * on the anchor's left edge. The returned array may be changed by the caller.
     */
    public static int[] getShowLocation(View anchor, View content) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For example, an anchor at screen (40, 300) that is 60 px tall gives (40, 360).
        return new int[]{location[0], location[1] + anchor.getHeight()};
    }
}
