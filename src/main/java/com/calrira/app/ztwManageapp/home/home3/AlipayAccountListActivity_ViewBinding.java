/*
 * Binds the back button, title and RecyclerView of AlipayAccountListActivity, and routes clicks on
 * the back and add buttons to its onClick. unbind clears the fields and listeners and throws if it
 * is called twice.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class AlipayAccountListActivity_ViewBinding implements Unbinder {
    private AlipayAccountListActivity target;

    /**
     * Kept only for unbind. btn_add has no field on the activity, so viewAdd is the only reference
     * to it.
     */
    private View viewBtnLeft;
    private View viewAdd;

    public AlipayAccountListActivity_ViewBinding(final AlipayAccountListActivity target, View source) {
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
        // The activity's initRecycler uses this field, so this binding must happen before
        // initRecycler is called.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        viewAdd = view;
        // Debounced, so repeated taps before the main thread re-enables clicking open the add
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlipayAccountListActivity target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.recyclerView = null;

        // Removing the listeners drops their captured reference to the activity.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
