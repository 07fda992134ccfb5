/*
 * Looks up the four views of an account list row by resource id and assigns them to the row
 * holder's fields, then sets those fields back to null on unbind. The constructor must run before
 * unbind, and unbind may run only once per binding.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.calrira.app.ztwManageapp.R;

public class AlipayAccountListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlipayAccountListAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType fails with an error naming the field if an id is absent from source or
   * the view is not of the given class, so the row layout must contain all four ids.
   */
  public AlipayAccountListAdapter$ViewHolder_ViewBinding(AlipayAccountListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    AlipayAccountListAdapter.ViewHolder target = this.target;
    // Because this.target is nulled before the fields are cleared, a second unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.mTvName = null;
    target.mTvEdit = null;
    target.mTvDelete = null;
  }
}
