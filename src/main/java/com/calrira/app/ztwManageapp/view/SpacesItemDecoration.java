/*
 * Gives every RecyclerView item the same four offsets, read on each call from a named map of pixel
 * values; a key that is absent counts as zero.
 */
package com.calrira.app.ztwManageapp.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Spacing around each item, from the "top_decoration", "bottom_decoration", "left_decoration" and
 * "right_decoration" values (pixels).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The field holds the caller's map itself, so a later change to that map shows up at the next
     * offset pass.
     */
    private final HashMap<String, Integer> spaces;

    public SpacesItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space("top_decoration");
        outRect.bottom = space("bottom_decoration");
        outRect.left = space("left_decoration");
        outRect.right = space("right_decoration");
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        // Unboxing a null Integer would throw, so a missing key becomes 0 spacing on that side.
        return value == null ? 0 : value;
    }
}
