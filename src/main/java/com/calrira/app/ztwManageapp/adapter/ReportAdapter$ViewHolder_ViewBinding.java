/*
 * Looks up the five text views of a report row by id and stores them in ReportAdapter.ViewHolder's
 * fields. unbind clears them again. Construction fails if a view is missing or has another type.
 * unbind may run only once per binding.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ViewHolder target;

  public ReportAdapter$ViewHolder_ViewBinding(ReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a TextView; the quoted field name
    // appears in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTsr = Utils.findRequiredViewAsType(source, R.id.tv_tsr, "field 'mTvTsr'", TextView.class);
    target.mTvTsdx = Utils.findRequiredViewAsType(source, R.id.tv_tsdx, "field 'mTvTsdx'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvState'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvTsr = null;
    target.mTvTsdx = null;
    target.mTvDate = null;
    target.mTvState = null;
  }
}
