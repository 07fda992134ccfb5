/*
 * Binds the activity's views for ButterKnife: it finds each view in `source`, assigns it to the
 * matching field, and sends clicks on four views to `target.onClick`. `unbind` undoes this by
 * clearing the fields and listeners. It may run only once per binding.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private PersonInfoActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners again.
   */
  private View btnLeftView;

  private View layoutHeadView;

  private View layoutJgView;

  private View btnSubmitView;

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    // findRequiredView throws if the id is missing from the layout. The description names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'mIvAvatar'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.tvPersonJg = Utils.findRequiredViewAsType(source, R.id.tv_person_jg, "field 'tvPersonJg'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtCommunity = Utils.findRequiredViewAsType(source, R.id.et_community, "field 'mEtCommunity'", EditText.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    // The avatar area has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onClick'");
    layoutHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jg, "method 'onClick'");
    layoutJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Guards against a second unbind after the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlMain = null;
    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mEtName = null;
    target.tvPersonJg = null;
    target.mEtAddress = null;
    target.mEtCommunity = null;
    target.mRbMale = null;

    // Removing each listener drops the anonymous class's hold on the activity, and nulling the
    // field lets the view itself be released.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;
    layoutJgView.setOnClickListener(null);
    layoutJgView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
