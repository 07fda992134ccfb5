/*
 * Binds this screen's views: it looks up the back button and the title by id, stores them in the
 * activity's fields, and sends back-button clicks to the activity's onClick. unbind clears those
 * fields and the click listener. After the first unbind, a second call throws.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class AuthenricationDealActivity_ViewBinding implements Unbinder {
    private AuthenricationDealActivity target;

    private View viewBtnLeft;

    public AuthenricationDealActivity_ViewBinding(final AuthenricationDealActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the message names the field and method
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
        target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
        // The button is kept here so that unbind can remove its listener later.
        viewBtnLeft = view;
        // The debouncing listener ignores a second click that comes too quickly, so one tap cannot
        // trigger two back navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthenricationDealActivity target = this.target;
        // The target is cleared below, so a second unbind fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeft = null;
        target.mTvTitle = null;

        // Removing the listener stops the button from holding a reference back to the activity.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
    }
}
