/*
 * Finds the name, content, date and fee text views of a charge-history row by id in the given
 * view, assigns them to the holder's fields, and sets them back to null on unbind.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ChargeHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargeHistoryAdapter.ViewHolder target;

  public ChargeHistoryAdapter$ViewHolder_ViewBinding(ChargeHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is absent or the
    // view is not a TextView, so the row layout must define all four ids.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeHistoryAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding; the stored target is cleared first, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvContent = null;
    target.mTvDate = null;
    target.mTvFee = null;
  }
}
