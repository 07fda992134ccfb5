/*
 * Binds ChargeHistoryActivity's four view fields from its layout and routes clicks on the top-bar
 * back button to the activity's onClick. The constructor fails at once if any of the four ids is
 * missing. unbind clears the fields and the listener, and throws if it is called a second time.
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

public class ChargeHistoryActivity_ViewBinding implements Unbinder {
    private ChargeHistoryActivity target;
    /**
     * Only the back button has a listener, so it is the one view kept for unbind to detach.
     */
    private View viewBtnLeft;

    public ChargeHistoryActivity_ViewBinding(final ChargeHistoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
        target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
        viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading and nulling target first makes a repeated unbind throw instead of clearing
        // twice.
        ChargeHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;

        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
    }
}
