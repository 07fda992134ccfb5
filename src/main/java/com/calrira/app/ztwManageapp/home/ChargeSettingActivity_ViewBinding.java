/*
 * Binds ChargeSettingActivity's back button and title fields from its layout and forwards
 * back-button clicks to the activity's onClick through a debouncing listener. unbind nulls both
 * fields, detaches the listener, and throws if it has already run.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ChargeSettingActivity_ViewBinding implements Unbinder {
    private ChargeSettingActivity target;
    private View viewBtnLeft;

    public ChargeSettingActivity_ViewBinding(final ChargeSettingActivity target, View source) {
        this.target = target;

        View view;
        // Both ids must exist in the layout and the back button must be a Button, or binding fails
        // while the activity is being created.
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
    }

    @Override
    public void unbind() {
        ChargeSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeft = null;
        target.mTvTitle = null;

        // Removing the listener drops the button's reference to the activity once the binding is
        // released.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
    }
}
