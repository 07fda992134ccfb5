/*
 * Catches the IllegalArgumentException that ViewPager's touch interception can throw during a
 * pinch on a zoomable page. The gesture then stays with the child view, and the pager does not
 * crash.
 */
package com.calrira.app.ztwManageapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable photos: a multi-touch gesture on a photo can make ViewPager throw
 * IllegalArgumentException (pointer index out of range); the event is then not intercepted.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so that gesture never starts a page
            // swipe.
            return false;
        }
    }
}
