/*
 * Connects a ReportInfoActivity to the views of its layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view under source and writes it into a field of
 * the activity. It also wires the back row and the handle button to the activity's single onClick
 * method. unbind undoes that work and can run only once per instance, because it clears target
 * first and throws on a second call.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ReportInfoActivity_ViewBinding implements Unbinder {
  private ReportInfoActivity target;

  /**
   * Kept apart from target.mLlback so unbind can still detach the listener after the activity's
   * fields have been nulled.
   */
  private View viewLlBack;

  private View viewBtnHandle;

  public ReportInfoActivity_ViewBinding(final ReportInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted description names
    // the field and method in that error, so a layout lacking ll_back stops binding here instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlback' and method 'onClick'");
    target.mLlback = Utils.castView(view, R.id.ll_back, "field 'mLlback'", LinearLayout.class);
    viewLlBack = view;
    // Both clickable views forward to the same target.onClick, which must tell them apart by view
    // id; the debouncing wrapper lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mRlMain'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTsr = Utils.findRequiredViewAsType(source, R.id.tv_tsr, "field 'mTvTsr'", TextView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.recyclerviewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo, "field 'recyclerviewPhoto'", RecyclerView.class);
    target.recyclerViewFeedback = Utils.findRequiredViewAsType(source, R.id.recyclerview_feedback, "field 'recyclerViewFeedback'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_handle, "field 'mBtnHandle' and method 'onClick'");
    target.mBtnHandle = Utils.castView(view, R.id.btn_handle, "field 'mBtnHandle'", Button.class);
    viewBtnHandle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportInfoActivity target = this.target;
    // The first unbind sets target to null just below, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlback = null;
    target.mTitle = null;
    target.mRlMain = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvTsr = null;
    target.mTvMarket = null;
    target.mTvContent = null;
    target.recyclerviewPhoto = null;
    target.recyclerViewFeedback = null;
    target.mBtnHandle = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnHandle.setOnClickListener(null);
    viewBtnHandle = null;
  }
}
