/*
 * Connects a ReportListActivity to the views of its layout through ButterKnife's Unbinder
 * contract. The constructor finds each required view under source and stores it in the activity's
 * fields. The left and right top-bar buttons and the target and state filter rows all forward
 * clicks to the activity's one onClick, which tells them apart by view id. The four clickable
 * views are also kept here so that unbind can detach their listeners after the activity's fields
 * are cleared. unbind works once per instance.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  private View viewBtnLeft;

  /**
   * Holds the right top-bar button, the same view that is cast to Button for mBtnRight.
   */
  private View viewTvRight;

  private View viewLlTarget;

  private View viewLlState;

  public ReportListActivity_ViewBinding(final ReportListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the quoted description names
    // the field and method in that error, so a layout without this button fails here rather than
    // leaving mBtnLeft null.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    // The debouncing wrapper lets a click that closely follows another reach onClick only once, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.layout_topbar_btn_right, "field 'mBtnRight'", Button.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh layout, recycler and text views carry no click handler, so only their fields are
    // set.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_target, "field 'llTarget' and method 'onClick'");
    target.llTarget = Utils.castView(view, R.id.ll_target, "field 'llTarget'", LinearLayout.class);
    viewLlTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onClick'");
    target.llState = Utils.castView(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
    viewLlState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportListActivity target = this.target;
    // target is set to null just below, so a repeated unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.tvTarget = null;
    target.llTarget = null;
    target.tvState = null;
    target.llState = null;

    // Listeners are removed through the views kept in this class, because the activity's own
    // fields were nulled above.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlTarget.setOnClickListener(null);
    viewLlTarget = null;
    viewLlState.setOnClickListener(null);
    viewLlState = null;
  }
}
