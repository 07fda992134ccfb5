/*
 * Connects SelfCheckListActivity's four view fields to their views by id in the constructor and
 * sends back-button clicks to the activity's onClick; unbind reverses both and can run only once.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelfCheckListActivity_ViewBinding implements Unbinder {
  private SelfCheckListActivity target;

  private View viewBtnLeft;

  public SelfCheckListActivity_ViewBinding(SelfCheckListActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is looked up once and kept in
    // viewBtnLeft for unbind.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelfCheckListActivity target = this.target;
    // A second call finds target already cleared and throws instead of touching fields that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
