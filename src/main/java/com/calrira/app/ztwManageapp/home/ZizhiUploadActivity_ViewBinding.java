/*
 * Wires the views of a ZizhiUploadActivity into its fields and sends clicks on six views to the
 * activity's single onClick method, then undoes both in unbind. The constructor looks up each view
 * by resource id inside the given source view and assigns it to the target. For the six clickable
 * views it also keeps its own reference, so unbind can detach the listeners later. The listeners
 * do not tell the clicks apart, so the activity's onClick must branch on the view id itself.
 * unbind may run only once: a second call finds target already null and throws.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ZizhiUploadActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; that null value is how unbind recognises a
     * second call.
     */
    private ZizhiUploadActivity target;

    /**
     * These six references exist only so unbind can remove the listeners. rl_location, rl_address
     * and ll_managers have no field on the activity, so these are the only handles on them.
     */
    private View viewBtnLeft;
    private View viewScope;
    private View viewConfirm;
    private View viewLocation;
    private View viewAddress;
    private View viewManagers;

    public ZizhiUploadActivity_ViewBinding(final ZizhiUploadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted text names the field in that error.
        target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
        target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", RecyclerView.class);
        target.mGvPhotoMarket = Utils.findRequiredViewAsType(source, R.id.gv_photo_market, "field 'mGvPhotoMarket'", RecyclerView.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // field and the listener share the same View object.
        view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
        target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
        viewBtnLeft = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
        // clicking after the previous one. The effect is shared by all debounced listeners, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
        target.mEtMarket = Utils.findRequiredViewAsType(source, R.id.et_market, "field 'mEtMarket'", EditText.class);
        target.mEtFaren = Utils.findRequiredViewAsType(source, R.id.et_faren, "field 'mEtFaren'", EditText.class);
        target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mEtjysj = Utils.findRequiredViewAsType(source, R.id.et_scope_sj, "field 'mEtjysj'", EditText.class);
        target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_scope, "field 'llScope' and method 'onClick'");
        target.llScope = Utils.castView(view, R.id.ll_scope, "field 'llScope'", LinearLayout.class);
        viewScope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mEtTTdqjs = Utils.findRequiredViewAsType(source, R.id.et_tdw_js_up, "field 'mEtTTdqjs'", EditText.class);
        // rl_location, rl_address and ll_managers are bound for clicks only, so the result is kept
        // locally and not stored on the activity.
        view = Utils.findRequiredView(source, R.id.rl_location, "method 'onClick'");
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_managers, "method 'onClick'");
        viewManagers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZizhiUploadActivity target = this.target;
        // Guards against a second unbind, whose target would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the steps below, so any later call hits the guard even if one of those
        // steps throws.
        this.target = null;

        // Nulling the fields releases the activity's views; any code that touches them afterwards
        // gets a NullPointerException instead of working on stale views.
        target.mLlMain = null;
        target.mGvPic = null;
        target.mGvPhotoMarket = null;
        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.mEtMarket = null;
        target.mEtFaren = null;
        target.mEtTel = null;
        target.mEtAddress = null;
        target.mTvLocation = null;
        target.mEtjysj = null;
        target.tvScope = null;
        target.llScope = null;
        target.mBtnConfirm = null;
        target.mTvAddress = null;
        target.mEtTTdqjs = null;

        // Removing each listener drops the anonymous listener's captured reference to the activity
        // along with the view reference.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewScope.setOnClickListener(null);
        viewScope = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewManagers.setOnClickListener(null);
        viewManagers = null;
    }
}
