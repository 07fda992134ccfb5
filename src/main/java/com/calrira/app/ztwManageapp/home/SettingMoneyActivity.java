/*
 * Fee-setting form: the user types an amount and picks one of three radio types, and the commit
 * button returns both to the calling screen. The radio listener keeps moneyType in step with the
 * checked button. onClick checks that both the amount and the type are present, puts them into the
 * result Intent as "types" and "price" with result code 12, and finishes. The back button leaves
 * through onBackPressed without calling setResult.
 */
package com.calrira.app.ztwManageapp.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;

/**
 * 费用设定
 */
public class SettingMoneyActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_textview_title)
    TextView layoutTopbarTextviewTitle;
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_radio_1)
    RadioButton btnRadio1;
    @BindView(R.id.btn_radio_2)
    RadioButton btnRadio2;
    @BindView(R.id.btn_radio_3)
    RadioButton btnRadio3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;


    /**
     * Holds "1", "2" or "3" for the checked radio button, and stays null until the user checks
     * one.
     */
    private String moneyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_money);
        ActivityStack.getInstance().registerActivity("SettingMoneyActivity", this);
        ButterKnife.bind(this);
        // Set after binding, because radioGroup is null before that; a button already checked in
        // the layout does not fire it, so moneyType stays null until the checked button changes.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_radio_1:
                        moneyType = "1";
                        break;
                    case R.id.btn_radio_2:
                        moneyType = "2";
                        break;
                    case R.id.btn_radio_3:
                        moneyType = "3";
                        break;
                }
            }
        });
    }

    @Override
    public void refresh() {
        layoutTopbarTextviewTitle.setText("费用设定");
        mBtnLeft.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDataLoaded(String r, RequestType type) {

    }

    @Override
    public void onDataFailed(String r, RequestType type) {

    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.btn_commit:
                // The amount is trimmed, so input of only spaces counts as empty; it is sent as
                // text and never parsed, for example " 25 " becomes "25".
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    showToast("请输入金额");
                    return;
                }
                if (TextUtils.isEmpty(moneyType)) {
                    showToast("请选择类型");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("types", moneyType);
                intent.putExtra("price", etMoney.getText().toString().trim());
                // The caller must compare the result code with 12 before reading these extras.
                setResult(12, intent);
                finish();
                break;
        }
    }

}
