// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptorFactory (the AMap 3D map can't run here: its engine
// is Android native code and its tiles come from AMap's servers).
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }

    /**
     * Keeps the live view where AMap copies it into a bitmap, so later changes to the view still
     * show on a marker that uses it.
     */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return new BitmapDescriptor(view, 0);
    }
}
