/*
 * Looks up the name, scope and date text views of an authentication row by id and assigns them to
 * the holder's public fields; unbind sets them back to null.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class AuthenticationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthenticationAdapter.ViewHolder target;

  public AuthenticationAdapter$ViewHolder_ViewBinding(AuthenticationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view is not a
    // TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvScope = null;
    target.mTvDate = null;
  }
}
