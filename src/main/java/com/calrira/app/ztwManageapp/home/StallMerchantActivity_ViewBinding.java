/*
 * Binds the back button and title TextView of StallMerchantActivity and sends debounced
 * back-button taps to its onClick. unbind clears both fields, detaches that listener, and throws
 * if it is called a second time.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class StallMerchantActivity_ViewBinding implements Unbinder {
  private StallMerchantActivity target;

  /**
   * Kept so unbind can still detach the listener after it has nulled target.mBtnLeft.
   */
  private View viewBtnLeft;

  public StallMerchantActivity_ViewBinding(final StallMerchantActivity target, View source) {
    this.target = target;

    View view;
    // The source view must contain this id, or binding fails with an error naming mBtnLeft and
    // onClick.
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
  }

  @Override
  public void unbind() {
    StallMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
