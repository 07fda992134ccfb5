/*
 * Wires a MarketBlackListActivity to its layout by finding each required view and assigning it to
 * the activity's fields. Only the left top-bar button gets a click listener, which forwards to the
 * activity's onClick. That view is kept here so unbind can detach the listener after clearing the
 * fields.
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

public class MarketBlackListActivity_ViewBinding implements Unbinder {
  private MarketBlackListActivity target;

  private View btnLeftView;

  public MarketBlackListActivity_ViewBinding(final MarketBlackListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    btnLeftView = view;
    // The debouncing listener drops repeat taps that arrive while an earlier click is being
    // handled, so the back action runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    // findRequiredViewAsType both locates and type-checks the view, and it throws if the id is
    // absent or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketBlackListActivity target = this.target;
    // A cleared target means unbind already ran, and a second call throws instead of touching the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    // The listener is removed through the view kept in this binding because mBtnLeft has already
    // been set to null.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
