/*
 * Fills a MarketBlackListAdapter row holder's name, remark and date text views from its item view,
 * failing immediately if the row layout lacks one. unbind clears them and throws if repeated.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class MarketBlackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketBlackListAdapter.ViewHolder target;

  public MarketBlackListAdapter$ViewHolder_ViewBinding(MarketBlackListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // The date view is looked up under tv_date and is later filled from the map's time key by the
    // adapter.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketBlackListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvRemark = null;
    target.mTvDate = null;
  }
}
