/*
 * Connects ZizhiInfoActivity's views to its fields and sends taps on the back button, the edit
 * button and the managers row to its onClick. The constructor fetches each view by id and checks
 * that it exists and has the field's type. It keeps the three clickable views so unbind can detach
 * their listeners after nulling the activity's fields. unbind works only once; a null target marks
 * the bindings as released.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class ZizhiInfoActivity_ViewBinding implements Unbinder {
  private ZizhiInfoActivity target;

  private View viewBtnLeft;

  private View viewBtnRight;

  /**
   * The managers row has click handling but no field in the activity, so this is the binding's
   * only reference to it.
   */
  private View viewManagers;

  public ZizhiInfoActivity_ViewBinding(final ZizhiInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time with its description text if the id is missing from
    // the source view, so layout and field changes must be made together.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_right2, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.layout_topbar_btn_right2, "field 'mBtnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
    target.mTvFaren = Utils.findRequiredViewAsType(source, R.id.tv_faren, "field 'mTvFaren'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.tvPcd = Utils.findRequiredViewAsType(source, R.id.tv_pcd, "field 'tvPcd'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The two photo grids are bound as plain RecyclerViews; the activity attaches their layout
    // managers and adapters itself after binding.
    target.recyclerviewPhotoZizhi = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo_license, "field 'recyclerviewPhotoZizhi'", RecyclerView.class);
    target.recyclerviewPhotoTuji = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo_market, "field 'recyclerviewPhotoTuji'", RecyclerView.class);
    // The et_tdw_js id is cast to TextView, so the widget declared there must be a TextView or a
    // subclass of it.
    target.mTvTTdqjs = Utils.findRequiredViewAsType(source, R.id.et_tdw_js, "field 'mTvTTdqjs'", TextView.class);
    // Only a method is named in the description because no field is bound to ll_managers.
    view = Utils.findRequiredView(source, R.id.ll_managers, "method 'onClick'");
    viewManagers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZizhiInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mTvMarket = null;
    target.mTvScope = null;
    target.mTvFaren = null;
    target.mTvTel = null;
    target.tvPcd = null;
    target.tvAddress = null;
    target.recyclerviewPhotoZizhi = null;
    target.recyclerviewPhotoTuji = null;
    target.mTvTTdqjs = null;

    // Listeners are removed through the saved views because the matching activity fields are
    // already null at this point.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewManagers.setOnClickListener(null);
    viewManagers = null;
  }
}
