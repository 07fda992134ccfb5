/*
 * Connects an AuthenticationListActivity to the views of its inflated layout. The constructor
 * looks up each view by id under source, stores the typed ones in the activity's fields, and wires
 * five clickable views to the activity's single onClick. Those five are the top-bar back button
 * and the four ll_ layouts (untreated, handing, complete, refruse), so onClick must tell them
 * apart by view id. unbind reverses the constructor by nulling the activity's fields and detaching
 * every listener, and it may run only once per binding.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AuthenticationListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private AuthenticationListActivity target;
    /**
     * The clickable views are kept apart from the activity's fields so unbind can detach their
     * listeners, even for the last three, which have no field in the activity.
     */
    private View viewBtnLeft;
    private View viewLlHanding;
    private View viewLlUntreated;
    private View viewLlComplete;
    private View viewLlRefruse;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is absent from source, so the
     * layout must contain every id used here. The quoted text only names the field or method in
     * that error.
     */
    public AuthenticationListActivity_ViewBinding(final AuthenticationListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
        target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
        viewBtnLeft = view;
        // The debouncing listener drops clicks that arrive before the re-enable step posted by the
        // previous click has run, then calls target.onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.mTvUntreated = Utils.findRequiredViewAsType(source, R.id.tv_untreated, "field 'mTvUntreated'", TextView.class);
        target.mTvHanding = Utils.findRequiredViewAsType(source, R.id.tv_handing, "field 'mTvHanding'", TextView.class);
        target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        target.mTvRefruse = Utils.findRequiredViewAsType(source, R.id.tv_refruse, "field 'mTvRefruse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_handing, "field 'mLlHanding' and method 'onClick'");
        target.mLlHanding = Utils.castView(view, R.id.ll_handing, "field 'mLlHanding'", LinearLayout.class);
        viewLlHanding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_untreated is bound for its click only, and the activity gets no field for it, which
        // is why the description names just the method.
        view = Utils.findRequiredView(source, R.id.ll_untreated, "method 'onClick'");
        viewLlUntreated = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_complete, "method 'onClick'");
        viewLlComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refruse, "method 'onClick'");
        viewLlRefruse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AuthenticationListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mTvUntreated = null;
        target.mTvHanding = null;
        target.mTvComplete = null;
        target.mTvRefruse = null;
        target.mLlHanding = null;

        // The listeners are removed so these views no longer hold references back to the released
        // activity.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewLlHanding.setOnClickListener(null);
        viewLlHanding = null;
        viewLlUntreated.setOnClickListener(null);
        viewLlUntreated = null;
        viewLlComplete.setOnClickListener(null);
        viewLlComplete = null;
        viewLlRefruse.setOnClickListener(null);
        viewLlRefruse = null;
    }
}
