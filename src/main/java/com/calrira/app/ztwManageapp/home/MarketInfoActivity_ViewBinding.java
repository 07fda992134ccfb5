/*
 * Wires a MarketInfoActivity to its layout. It assigns the title, banner, text views and photo
 * grid to the activity's fields, and it attaches click listeners to the back view and the
 * stall-list view, both forwarding to the activity's onClick. The two clickable views are not
 * stored in activity fields, so this binding keeps them itself and later uses them in unbind to
 * detach the listeners.
 */
package com.calrira.app.ztwManageapp.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calrira.app.ztwManageapp.R;

public class MarketInfoActivity_ViewBinding implements Unbinder {
  private MarketInfoActivity target;

  private View backView;

  private View stallListView;

  public MarketInfoActivity_ViewBinding(final MarketInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is absent from the source hierarchy or the
    // view is of another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'mTvScope'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvCountLease = Utils.findRequiredViewAsType(source, R.id.tv_count_lease, "field 'mTvCountLease'", TextView.class);
    target.mTvCountFree = Utils.findRequiredViewAsType(source, R.id.tv_count_free, "field 'mTvCountFree'", TextView.class);
    target.recyclerviewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo, "field 'recyclerviewPhoto'", RecyclerView.class);
    // These views have no activity field, so only the method name appears in the error text, and
    // the binding holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a tap that arrives while a previous click is still being
    // handled, so back or the stall list opens once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stalllist, "method 'onClick'");
    stallListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketInfoActivity target = this.target;
    // A cleared target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.convenientBanner = null;
    target.mTvMarket = null;
    target.mTvAddress = null;
    target.mTvScope = null;
    target.mTvLevel = null;
    target.mTvCount = null;
    target.mTvCountLease = null;
    target.mTvCountFree = null;
    target.recyclerviewPhoto = null;

    // Listeners are detached through the stored views, then those references are dropped so the
    // binding holds no views.
    backView.setOnClickListener(null);
    backView = null;
    stallListView.setOnClickListener(null);
    stallListView = null;
  }
}
