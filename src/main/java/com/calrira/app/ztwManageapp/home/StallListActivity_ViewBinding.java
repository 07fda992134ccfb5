/*
 * Wires the views of a stall-list layout into fields of StallListActivity and sends taps on five
 * of them to its onClick method; unbind later undoes both. The constructor looks up each view
 * under the given source view. It casts the view to the field's type. It keeps every clickable
 * view in a private field so unbind can remove its listener later. unbind may run only once, and
 * the target field doubles as the flag that says whether the bindings are still live.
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

public class StallListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings were already
   * released.
   */
  private StallListActivity target;

  /**
   * Clickable views are kept apart from the target's fields because unbind nulls those fields
   * before it detaches listeners, so it needs its own references.
   */
  private View viewBtnLeft;

  private View viewBtnRight;

  private View viewScope;

  private View viewType;

  private View viewState;

  public StallListActivity_ViewBinding(final StallListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description string if the source has no
    // view with this id, so a renamed or removed view breaks the screen at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    // The debouncing listener ignores taps that come in quick succession after one has fired.
    // Every listener here forwards to the same target.onClick, which tells the views apart by id.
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
    // Views without handlers are bound in one step by findRequiredViewAsType, which combines the
    // lookup and the type check.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    // The scope, type and state rows are LinearLayouts, so a tap anywhere in a row reaches
    // onClick. tvScope, tvType and tvState are bound on their own as TextViews.
    view = Utils.findRequiredView(source, R.id.ll_scope, "field 'llScope' and method 'onClick'");
    target.llScope = Utils.castView(view, R.id.ll_scope, "field 'llScope'", LinearLayout.class);
    viewScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onClick'");
    target.llState = Utils.castView(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
    viewState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    StallListActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.tvType = null;
    target.tvScope = null;
    target.llScope = null;
    target.llType = null;
    target.llState = null;
    target.tvState = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewScope.setOnClickListener(null);
    viewScope = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewState.setOnClickListener(null);
    viewState = null;
  }
}
