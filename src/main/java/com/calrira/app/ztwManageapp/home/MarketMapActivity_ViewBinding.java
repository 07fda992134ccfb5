/*
 * Wires the top bar of MarketMapActivity. The constructor finds the right button, the left button
 * and the title text in the source view and stores them on the target's fields. Clicks on both
 * buttons go to the target's onClick through a debouncing listener. unbind clears those fields and
 * listeners, and a second call throws because the target is already null.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class MarketMapActivity_ViewBinding implements Unbinder {
  private MarketMapActivity target;

  private View viewBtnRight;

  private View viewBtnLeft;

  public MarketMapActivity_ViewBinding(final MarketMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_right2, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.layout_topbar_btn_right2, "field 'mBtnRight'", Button.class);
    // The view is kept here as well as on the target, so unbind can still remove its listener
    // after target.mBtnRight has been set to null.
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.mBtnRight = null;
    target.mbtnleft = null;
    target.mTvtitle = null;

    // These views are reached through this class's own references because the target's fields were
    // nulled just above.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
