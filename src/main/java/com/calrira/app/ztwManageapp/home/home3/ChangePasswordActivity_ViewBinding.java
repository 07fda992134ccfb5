/*
 * Binds the back button, title, submit button and three password fields of ChangePasswordActivity,
 * and routes clicks on the back and submit buttons to its onClick. unbind clears all six fields
 * and both listeners. It throws if called again after the bindings are cleared.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * Kept so unbind can remove the two click listeners. Both views are also stored on the
     * activity's fields, which unbind nulls separately.
     */
    private View viewBtnLeft;
    private View viewSubmit;

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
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
        // Looked up once, then cast, so the submit field and its listener refer to the same View
        // object.
        view = Utils.findRequiredView(source, R.id.btn_changep_sub, "field 'btnChangepSub' and method 'onClick'");
        target.btnChangepSub = Utils.castView(view, R.id.btn_changep_sub, "field 'btnChangepSub'", Button.class);
        viewSubmit = view;
        // Debounced, so a fast double tap on submit reaches onClick once and sends one change
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each lookup throws if its id is missing from the layout or the view is not an EditText.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etAgainNewPwd = Utils.findRequiredViewAsType(source, R.id.et_again_new_pwd, "field 'etAgainNewPwd'", EditText.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.btnChangepSub = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etAgainNewPwd = null;

        // Removing the listeners drops their captured reference to the activity.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
