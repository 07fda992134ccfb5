/*
 * Looks up the photo and six text views of a stall row by id and stores them in
 * StallAdapter.ViewHolder. unbind sets every field back to null. Construction fails on the first
 * view that is missing or has another type. A second unbind throws IllegalStateException.
 */
package com.calrira.app.ztwManageapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class StallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StallAdapter.ViewHolder target;

  public StallAdapter$ViewHolder_ViewBinding(StallAdapter.ViewHolder target, View source) {
    this.target = target;

    // The photo is checked as an ImageView and the other six as TextViews; the quoted field name
    // is used in the error message.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'mTvSeller'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    StallAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding cannot be unbound again.
    this.target = null;

    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvSeller = null;
    target.mTvTel = null;
    target.mTvScope = null;
    target.mTvDate = null;
  }
}
