// Stand-in for com.yanzhenjie:loading's LoadingView (not served): the spinner that recyclerview-swipe's
// DefaultLoadMoreView shows in the list footer while the next page loads. A plain view here.
package com.yanzhenjie.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the colours and draws nothing, unlike the library's animated spinner.
     */
    public void setCircleColors(int color1, int color2, int color3) {
    }
}
