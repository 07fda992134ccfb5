/*
 * Caches child-view lookups for a row view. The cache is a SparseArray, keyed by view id, that is
 * stored in the row's tag, so each id is looked up with findViewById only once per row.
 */
package com.calrira.app.ztwManageapp.bean;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    public static <T extends View> T get(View view, int id) {
        // The row's tag must be unused or already hold this cache; any other tag object makes this
        // cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A null result is stored but still fails this check, so an id that is not present is
        // searched for again on each call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
