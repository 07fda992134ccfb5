/*
 * Wires ReportFeedbackActivity's views. The constructor looks up the left top bar button, the
 * title, the content field and the submit button in the source view. It stores the first three on
 * the target, and clicks on both buttons go to the target's onClick through debouncing listeners.
 * unbind clears the fields and both listeners, and it throws if it runs twice.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ReportFeedbackActivity_ViewBinding implements Unbinder {
  private ReportFeedbackActivity target;

  private View viewBtnLeft;

  private View viewBtnSubmit;

  public ReportFeedbackActivity_ViewBinding(final ReportFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The submit button has no field on the target, only a click route, so viewBtnSubmit is the
    // only reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, which makes any repeat unbind call fail at the check above.
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mEtContent = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
