// Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.PhotoView (not served by any registry).
// The picture viewer only creates it and loads a picture into it: an image view showing the whole picture.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        // Only fits the picture in the view; unlike PhotoView, no pinch or double-tap zoom is
        // handled.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
