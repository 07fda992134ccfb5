/*
 * Binds the back button, title and account field of AlipayAccountAddActivity, and routes clicks on
 * the back and save buttons to its onClick. unbind reverses this and throws if it is called a
 * second time.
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

public class AlipayAccountAddActivity_ViewBinding implements Unbinder {
    private AlipayAccountAddActivity target;

    /**
     * Kept so unbind can detach the listeners. btn_save has no field on the activity, so viewSave
     * is the only reference to it.
     */
    private View viewBtnLeft;
    private View viewSave;

    public AlipayAccountAddActivity_ViewBinding(final AlipayAccountAddActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
        target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
        viewBtnLeft = view;
        // Debounced, so taps that arrive before the main thread re-enables clicking are dropped.
        // This keeps a quick double tap on save from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        // Bound for the click only; the activity never reads this view.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlipayAccountAddActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.mEtAccount = null;

        // Removing the listeners drops their captured reference to the activity.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
