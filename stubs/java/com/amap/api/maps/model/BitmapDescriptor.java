// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (the AMap 3D map can't run here: its engine is
// Android native code and its tiles come from AMap's servers). A marker icon: a view or a drawable resource.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

public final class BitmapDescriptor {
    private final View view;
    private final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }

    /** Used by the map stand-in: the view that shows this icon on the map. */
    public View createView(Context context) {
        if (view != null && view.getParent() == null) {
            return view;
        }
        ImageView image = new ImageView(context);
        if (view == null) {
            image.setImageResource(resourceId);
        } else {
            // The icon's view already shows another marker: this one shows a picture of it.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            image.setImageBitmap(bitmap);
        }
        return image;
    }
}
