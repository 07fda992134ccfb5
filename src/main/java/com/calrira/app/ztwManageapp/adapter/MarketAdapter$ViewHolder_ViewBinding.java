/*
 * Fills a MarketAdapter row holder's name, address and scope text views from its item view,
 * failing straight away if the row layout lacks any of them. unbind clears all three and throws on
 * a second call.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class MarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketAdapter.ViewHolder target;

  public MarketAdapter$ViewHolder_ViewBinding(MarketAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvScope = null;
  }
}
