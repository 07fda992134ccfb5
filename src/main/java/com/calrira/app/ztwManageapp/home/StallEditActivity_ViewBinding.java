/*
 * Connects StallEditActivity's views and clicks. The constructor looks up each view by id and
 * assigns it to the matching field, and for the five clickable ids it attaches a
 * DebouncingOnClickListener that forwards to the activity's onClick. The clickable views are also
 * kept here so unbind can remove their listeners; unbind then nulls every field, and a second
 * unbind throws.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class StallEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StallEditActivity target;

  /**
   * Kept only so unbind can clear the listener set on this view, as with the four fields below.
   */
  private View btnLeftView;

  private View llTypeView;

  private View llScopeView;

  private View llFeeView;

  private View btnConfirmView;

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
   * when the id is absent from source; castView also checks the view's type.
   */
  public StallEditActivity_ViewBinding(final StallEditActivity target, View source) {
    this.target = target;

    View view;
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", RelativeLayout.class);
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, then calls
    // doClick, which forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etMarket = Utils.findRequiredViewAsType(source, R.id.et_market, "field 'etMarket'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.etAcreage = Utils.findRequiredViewAsType(source, R.id.et_acreage, "field 'etAcreage'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scope, "field 'llScope' and method 'onClick'");
    target.llScope = Utils.castView(view, R.id.ll_scope, "field 'llScope'", LinearLayout.class);
    llScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_fee and btn_confirm bind no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.ll_fee, "method 'onClick'");
    llFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StallEditActivity target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlMain = null;
    target.mGvPic = null;
    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.etNumber = null;
    target.etMarket = null;
    target.etAddress = null;
    target.etRemark = null;
    target.mTvFee = null;
    target.etAcreage = null;
    target.tvType = null;
    target.tvScope = null;
    target.llScope = null;
    target.llType = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    llScopeView.setOnClickListener(null);
    llScopeView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llFeeView.setOnClickListener(null);
    llFeeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
