/*
 * Connects SettingActivity's layout to its fields and its click handling. The constructor finds
 * each required view by id and casts it to the field's type. For clickable views it also attaches
 * a listener that forwards to target.onClick and keeps the view in a private field, so unbind can
 * detach the listener later. Construct the binding only after the layout holding all these ids is
 * set, since a missing id throws at once. unbind must run exactly once; it leaves the activity's
 * view fields null, and a second call throws.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

/**
 * Binds the settings rows, switch and labels, and routes the rows, switch, back and logout
 * buttons to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private SettingActivity target;

    /**
     * These keep each clickable view, so unbind can remove its listener even after the activity's
     * own field has been nulled.
     */
    private View viewLayoutTopbarBtnLeft;
    private View viewRlShouf;
    private View viewRlZizhi;
    private View viewBtnLogout;
    private View viewIvSwitch;
    private View viewLayoutSetting4;
    private View viewLayoutSetting8;
    private View viewLayoutSetting9;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description text only appears in the error thrown when the id is absent; it names
        // both the field and the handler that need this view.
        view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
        // castView throws when the found view is not a Button, so the layout type and the field
        // type must agree.
        target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
        viewLayoutTopbarBtnLeft = view;
        // Every clickable view shares the single onClick handler, which must tell them apart by
        // view id. The ButterKnife debouncing listener filters repeated clicks before forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views get a field and no listener.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.Rl_shouf, "field 'mRlShou' and method 'onClick'");
        target.mRlShou = Utils.castView(view, R.id.Rl_shouf, "field 'mRlShou'", RelativeLayout.class);
        viewRlShouf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Rl_zizhi, "field 'mRlZizhi' and method 'onClick'");
        target.mRlZizhi = Utils.castView(view, R.id.Rl_zizhi, "field 'mRlZizhi'", RelativeLayout.class);
        viewRlZizhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.img5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img5'", ImageView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
        viewBtnLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        viewIvSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting_4, "field 'layoutSetting4' and method 'onClick'");
        target.layoutSetting4 = Utils.castView(view, R.id.layout_setting_4, "field 'layoutSetting4'", RelativeLayout.class);
        viewLayoutSetting4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layoutSetting5 gets a field but no click listener, unlike the rows around it.
        target.layoutSetting5 = Utils.findRequiredViewAsType(source, R.id.layout_setting_5, "field 'layoutSetting5'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_setting_8, "field 'layoutSetting8' and method 'onClick'");
        target.layoutSetting8 = Utils.castView(view, R.id.layout_setting_8, "field 'layoutSetting8'", RelativeLayout.class);
        viewLayoutSetting8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOldPaw = Utils.findRequiredViewAsType(source, R.id.tv_old_paw, "field 'tvOldPaw'", TextView.class);
        target.tvShouwBb = Utils.findRequiredViewAsType(source, R.id.tv_shouw_bb, "field 'tvShouwBb'", TextView.class);
        target.tvShouwHc = Utils.findRequiredViewAsType(source, R.id.tv_shouw_hc, "field 'tvShouwHc'", TextView.class);
        // This row has a click listener but no field, so the activity can react to it but cannot
        // change it.
        view = Utils.findRequiredView(source, R.id.layout_setting_9, "method 'onClick'");
        viewLayoutSetting9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view references lets the destroyed layout be released.
        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.mRlShou = null;
        target.mRlZizhi = null;
        target.mTvAccount = null;
        target.mTvType = null;
        target.img5 = null;
        target.tv5 = null;
        target.tv8 = null;
        target.btnLogout = null;
        target.ivSwitch = null;
        target.layoutSetting4 = null;
        target.layoutSetting5 = null;
        target.layoutSetting8 = null;
        target.tvOldPaw = null;
        target.tvShouwBb = null;
        target.tvShouwHc = null;

        // Listeners are removed from the views themselves because each anonymous listener holds
        // the activity and could keep it alive through the view.
        viewLayoutTopbarBtnLeft.setOnClickListener(null);
        viewLayoutTopbarBtnLeft = null;
        viewRlShouf.setOnClickListener(null);
        viewRlShouf = null;
        viewRlZizhi.setOnClickListener(null);
        viewRlZizhi = null;
        viewBtnLogout.setOnClickListener(null);
        viewBtnLogout = null;
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
        viewLayoutSetting4.setOnClickListener(null);
        viewLayoutSetting4 = null;
        viewLayoutSetting8.setOnClickListener(null);
        viewLayoutSetting8 = null;
        viewLayoutSetting9.setOnClickListener(null);
        viewLayoutSetting9 = null;
    }
}
