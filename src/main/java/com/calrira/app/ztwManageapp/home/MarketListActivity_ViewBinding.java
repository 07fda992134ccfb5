/*
 * Connects MarketListActivity's annotated fields and click handler to views found inside a given
 * source view. Four fields receive their views by id, and four ids get a debouncing click listener
 * that forwards to target.onClick. The clicked views are kept so that unbind can detach their
 * listeners. unbind clears everything and may run only once; a second call throws
 * IllegalStateException.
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

public class MarketListActivity_ViewBinding implements Unbinder {
  private MarketListActivity target;

  private View viewBtnLeft;

  private View viewBtnRight2;

  private View viewLeft1;

  private View viewRight1;

  public MarketListActivity_ViewBinding(final MarketListActivity target, View source) {
    this.target = target;

    View view;
    // This id is both a bound field and a click target, so one lookup serves both and the
    // description names each of them.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    // DebouncingOnClickListener drops repeat clicks that arrive close together before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    // This view is only a click target, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_right2, "method 'onClick'");
    viewBtnRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_left_1, "method 'onClick'");
    viewLeft1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_right_1, "method 'onClick'");
    viewRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketListActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through their click handlers.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight2.setOnClickListener(null);
    viewBtnRight2 = null;
    viewLeft1.setOnClickListener(null);
    viewLeft1 = null;
    viewRight1.setOnClickListener(null);
    viewRight1 = null;
  }
}
