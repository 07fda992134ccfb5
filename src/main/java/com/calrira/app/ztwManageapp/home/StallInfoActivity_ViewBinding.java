/*
 * Connects StallInfoActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the activity's fields, and puts debounced click listeners on the back button and the
 * seller row that forward to the activity's onClick. unbind reverses this by nulling the
 * activity's fields and removing both listeners. A second call to unbind throws.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calrira.app.ztwManageapp.R;

public class StallInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what makes a second unbind throw.
   */
  private StallInfoActivity target;

  /**
   * Held so that unbind can detach the click listener from the back button.
   */
  private View viewBtnLeft;

  /**
   * ll_seller is bound only for clicks, so its view is held here rather than in a field of the
   * activity.
   */
  private View viewSeller;

  public StallInfoActivity_ViewBinding(final StallInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description when the id is missing from the layout or the
    // view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    // The debouncing listener drops rapid repeat taps and passes the rest to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'mTvSeller'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvAcreage = Utils.findRequiredViewAsType(source, R.id.tv_acreage, "field 'mTvAcreage'", TextView.class);
    target.mTvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'mTvExpiryDate'", TextView.class);
    // Bound only to the click method; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_seller, "method 'onClick'");
    viewSeller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StallInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.convenientBanner = null;
    target.mIvPhoto = null;
    target.mTvSeller = null;
    target.mTvDate = null;
    target.mTvNumber = null;
    target.mTvMarket = null;
    target.mTvAddress = null;
    target.mTvType = null;
    target.mTvScope = null;
    target.mTvFee = null;
    target.mTvRemark = null;
    target.mTvAcreage = null;
    target.mTvExpiryDate = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewSeller.setOnClickListener(null);
    viewSeller = null;
  }
}
