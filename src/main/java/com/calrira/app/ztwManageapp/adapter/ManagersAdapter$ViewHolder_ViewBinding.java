/*
 * Fills a ManagersAdapter row holder's name and phone text views from its item view, failing at
 * once if the layout lacks either id. unbind clears them and throws if called a second time.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ManagersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagersAdapter.ViewHolder target;

  public ManagersAdapter$ViewHolder_ViewBinding(ManagersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views must exist in the row layout and be TextViews, or construction throws.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvTel = null;
  }
}
