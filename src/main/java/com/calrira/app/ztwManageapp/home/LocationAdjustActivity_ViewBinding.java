/*
 * Binds LocationAdjustActivity's six view fields from its layout and routes clicks on both top-bar
 * buttons to the activity's single onClick, which separates them by view id. The constructor fails
 * at once if an id is missing or a view has the wrong type. unbind nulls every field, detaches
 * both listeners, and throws if it has already run.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calrira.app.ztwManageapp.R;

public class LocationAdjustActivity_ViewBinding implements Unbinder {
    private LocationAdjustActivity target;
    private View viewBtnLeft;
    /**
     * Both button views are kept so unbind can remove their listeners.
     */
    private View viewBtnRight;

    public LocationAdjustActivity_ViewBinding(final LocationAdjustActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
        target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
        viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
        // The right button must be a Button, or castView throws.
        view = Utils.findRequiredView(source, R.id.layout_topbar_btn_right, "field 'mBtnRight' and method 'onClick'");
        target.mBtnRight = Utils.castView(view, R.id.layout_topbar_btn_right, "field 'mBtnRight'", Button.class);
        viewBtnRight = view;
        // Clicks pass through a debouncing listener before reaching onClick, which applies its own
        // fast-click check too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
        // The map view is bound here, so the activity can forward its lifecycle to mMapView right
        // after ButterKnife.bind returns.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        LocationAdjustActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.mBtnRight = null;
        target.mEtSearch = null;
        target.mListView = null;
        target.mMapView = null;

        // Detaching the listeners drops the buttons' references to the activity once the binding
        // is released.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
    }
}
