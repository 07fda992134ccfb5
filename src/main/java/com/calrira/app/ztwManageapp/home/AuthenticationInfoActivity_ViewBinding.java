/*
 * Connects AuthenticationInfoActivity's view fields to the views found under a source view. Taps
 * on the back, pass and refuse buttons are sent to its onClick. The constructor fills every field
 * in one pass, and unbind later nulls them and removes the three click listeners. unbind may run
 * only once per instance.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class AuthenticationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private AuthenticationInfoActivity target;

  /**
   * The three clickable views are kept separately so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewBtnLeft;

  private View viewBtnPass;

  private View viewBtnRefuse;

  public AuthenticationInfoActivity_ViewBinding(final AuthenticationInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source. The description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    // Checks that the found view is a Button before it is assigned. A wrong view type fails here,
    // not at first use.
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so one burst of taps sends a
    // single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Lookup and type check in one call, used for views that take no click handler.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onClick'");
    target.btnPass = Utils.castView(view, R.id.btn_pass, "field 'btnPass'", Button.class);
    viewBtnPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onClick'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    viewBtnRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.recyclerviewPhotoZizhi = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo_zizhi, "field 'recyclerviewPhotoZizhi'", RecyclerView.class);
    target.recyclerviewPhotoTuji = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo_tuji, "field 'recyclerviewPhotoTuji'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShmc = Utils.findRequiredViewAsType(source, R.id.tv_shmc, "field 'tvShmc'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationInfoActivity target = this.target;
    // A second unbind fails here instead of touching the now-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mLlMain = null;
    target.llReason = null;
    target.btnPass = null;
    target.btnRefuse = null;
    target.mIvState = null;
    target.recyclerviewPhotoZizhi = null;
    target.recyclerviewPhotoTuji = null;
    target.tvName = null;
    target.tvShmc = null;
    target.tvId = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvScope = null;
    target.tvDate = null;
    target.tvReason = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // reference the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnPass.setOnClickListener(null);
    viewBtnPass = null;
    viewBtnRefuse.setOnClickListener(null);
    viewBtnRefuse = null;
  }
}
