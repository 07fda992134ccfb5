/*
 * Connects MainActivity's fields to the views in source and sends clicks from twelve views to its
 * single submit method, passing the clicked view along. Clicked views are kept in private fields
 * here so unbind can later remove every listener. unbind then nulls the activity's fields and its
 * own, and can run only once. Any required view that is missing from the layout, or is of the
 * wrong type, fails at construction with a message naming the field or method.
 */
package com.calrira.app.ztwManageapp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Binds the home screen's views and routes the map icons, "more" rows, navigation row, scan and
 * head buttons to submit.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its being null is how a repeated unbind is detected.
     */
    private MainActivity target;

    /**
     * One field per clicked view, each holding the exact view that was given a listener, whether
     * or not MainActivity also keeps it; unbind walks this same list in the same order.
     */
    private View viewImgLeftScan;
    private View viewImgXgMap;
    private View viewImgTdMap;
    private View viewImgJzMap;
    private View viewImgShuicMap;
    private View viewImgSkMap;
    private View viewLlMoreFirst;
    private View viewLlMoreSecond;
    private View viewLlReport;
    private View viewLlManage;
    private View viewLlAttestation;
    private View viewImgRightHead;

    /**
     * Fields are assigned in lookup order, so a failure part way leaves earlier fields set and
     * later ones untouched.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view with id content_coordinatorLayout is the one cast to CollapsingToolbarLayout; a
        // different class at that id throws here.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.content_coordinatorLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar_1, "field 'mAppBarLayout'", AppBarLayout.class);
        // For views that are both a field and a click source, findRequiredView fetches the view
        // once, castView checks its type for the field, and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.img_left_scan, "field 'mImagScan' and method 'submit'");
        target.mImagScan = Utils.castView(view, R.id.img_left_scan, "field 'mImagScan'", ImageView.class);
        viewImgLeftScan = view;
        // Each listener is debounced, so a second tap in quick succession is dropped rather than
        // reaching submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // submit receives the tapped view itself, which is the only thing that tells the
                // twelve sources apart.
                target.submit(p0);
            }
        });
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mTvTipFirst = Utils.findRequiredViewAsType(source, R.id.tv_tip_first, "field 'mTvTipFirst'", TextView.class);
        target.mTvTipSecond = Utils.findRequiredViewAsType(source, R.id.tv_tip_second, "field 'mTvTipSecond'", TextView.class);
        target.recyclerviewFirst = Utils.findRequiredViewAsType(source, R.id.recyclerview_first, "field 'recyclerviewFirst'", RecyclerView.class);
        target.recyclerviewSecond = Utils.findRequiredViewAsType(source, R.id.recyclerview_second, "field 'recyclerviewSecond'", RecyclerView.class);
        target.main_backdrop = Utils.findRequiredViewAsType(source, R.id.main_backdrop, "field 'main_backdrop'", ImageView.class);
        // mLlNavi is bound as a field only; no listener is set on it here.
        target.mLlNavi = Utils.findRequiredViewAsType(source, R.id.navi, "field 'mLlNavi'", LinearLayout.class);
        // The five map icons all follow this pattern, kept in MainActivity as mXgMap, mTdMap,
        // mJzMap, mShucMap and mSkMap and routed to submit.
        view = Utils.findRequiredView(source, R.id.img_xg_map, "field 'mXgMap' and method 'submit'");
        target.mXgMap = Utils.castView(view, R.id.img_xg_map, "field 'mXgMap'", ImageView.class);
        viewImgXgMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_td_map, "field 'mTdMap' and method 'submit'");
        target.mTdMap = Utils.castView(view, R.id.img_td_map, "field 'mTdMap'", ImageView.class);
        viewImgTdMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_jz_map, "field 'mJzMap' and method 'submit'");
        target.mJzMap = Utils.castView(view, R.id.img_jz_map, "field 'mJzMap'", ImageView.class);
        viewImgJzMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_shuic_map, "field 'mShucMap' and method 'submit'");
        target.mShucMap = Utils.castView(view, R.id.img_shuic_map, "field 'mShucMap'", ImageView.class);
        viewImgShuicMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_sk_map, "field 'mSkMap' and method 'submit'");
        target.mSkMap = Utils.castView(view, R.id.img_sk_map, "field 'mSkMap'", ImageView.class);
        viewImgSkMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        // The banner is only bound here; its pages and clicks are not set up here.
        target.convenientBanner1 = Utils.findRequiredViewAsType(source, R.id.convenientBanner_1, "field 'convenientBanner1'", ConvenientBanner.class);
        // From here on the views are click sources only. MainActivity gets no field for them, so
        // the private copies here are the only references used to unhook them.
        view = Utils.findRequiredView(source, R.id.ll_more_first, "method 'submit'");
        viewLlMoreFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_second, "method 'submit'");
        viewLlMoreSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report, "method 'submit'");
        viewLlReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_manage, "method 'submit'");
        viewLlManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_attestation, "method 'submit'");
        viewLlAttestation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        // The head image at img_right_head is the last click source and is wired like the rows
        // above.
        view = Utils.findRequiredView(source, R.id.img_right_head, "method 'submit'");
        viewImgRightHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared through target after this.target has been
        // nulled.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree once bindings are
        // released.
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.mAppBarLayout = null;
        target.mImagScan = null;
        target.mSwipeLayout = null;
        target.mTvTipFirst = null;
        target.mTvTipSecond = null;
        target.recyclerviewFirst = null;
        target.recyclerviewSecond = null;
        target.main_backdrop = null;
        target.mLlNavi = null;
        target.mXgMap = null;
        target.mTdMap = null;
        target.mJzMap = null;
        target.mShucMap = null;
        target.mSkMap = null;
        target.convenientBanner1 = null;

        // Every listener set in the constructor is removed, so the views no longer point back at
        // the activity through the anonymous listeners.
        viewImgLeftScan.setOnClickListener(null);
        viewImgLeftScan = null;
        viewImgXgMap.setOnClickListener(null);
        viewImgXgMap = null;
        viewImgTdMap.setOnClickListener(null);
        viewImgTdMap = null;
        viewImgJzMap.setOnClickListener(null);
        viewImgJzMap = null;
        viewImgShuicMap.setOnClickListener(null);
        viewImgShuicMap = null;
        viewImgSkMap.setOnClickListener(null);
        viewImgSkMap = null;
        viewLlMoreFirst.setOnClickListener(null);
        viewLlMoreFirst = null;
        viewLlMoreSecond.setOnClickListener(null);
        viewLlMoreSecond = null;
        viewLlReport.setOnClickListener(null);
        viewLlReport = null;
        viewLlManage.setOnClickListener(null);
        viewLlManage = null;
        viewLlAttestation.setOnClickListener(null);
        viewLlAttestation = null;
        // A new listener added in the constructor needs a matching pair here, or its view keeps
        // holding the activity.
        viewImgRightHead.setOnClickListener(null);
        viewImgRightHead = null;
    }
}
