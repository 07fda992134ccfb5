/*
 * Looks up the name, status, type and date text views of a self-check row by id and stores them in
 * SelfCheckAdapter.ViewHolder. unbind clears all four. Construction throws if a view is missing or
 * has another type.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class SelfCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelfCheckAdapter.ViewHolder target;

  public SelfCheckAdapter$ViewHolder_ViewBinding(SelfCheckAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is absent or not a TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfCheckAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvType = null;
    target.mTvDate = null;
  }
}
