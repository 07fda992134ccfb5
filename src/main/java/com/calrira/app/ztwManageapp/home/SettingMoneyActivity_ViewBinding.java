/*
 * Binds SettingMoneyActivity's seven view fields to layout views by id and attaches click
 * listeners to the back and commit buttons, both of which call the activity's onClick with the
 * tapped view. Each lookup fails with the quoted field name if the layout lacks that id. unbind
 * clears the fields and detaches both listeners, and a second call throws.
 */
package com.calrira.app.ztwManageapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.ztwManageapp.R;

public class SettingMoneyActivity_ViewBinding implements Unbinder {
  private SettingMoneyActivity target;

  private View viewBtnLeft;

  private View viewBtnCommit;

  /**
   * target is final so the anonymous listeners can call it.
   */
  public SettingMoneyActivity_ViewBinding(final SettingMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTopbarTextviewTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'layoutTopbarTextviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.btnRadio1 = Utils.findRequiredViewAsType(source, R.id.btn_radio_1, "field 'btnRadio1'", RadioButton.class);
    target.btnRadio2 = Utils.findRequiredViewAsType(source, R.id.btn_radio_2, "field 'btnRadio2'", RadioButton.class);
    target.btnRadio3 = Utils.findRequiredViewAsType(source, R.id.btn_radio_3, "field 'btnRadio3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // The commit button has no field, only a click handler, so viewBtnCommit is the only reference
    // unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
    // Both listeners pass the tapped view on, and onClick tells the two buttons apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingMoneyActivity target = this.target;
    // Clearing target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarTextviewTitle = null;
    target.mBtnLeft = null;
    target.etMoney = null;
    target.btnRadio1 = null;
    target.btnRadio2 = null;
    target.btnRadio3 = null;
    target.radioGroup = null;

    // The listeners hold the activity, so removing them lets the buttons release it.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
