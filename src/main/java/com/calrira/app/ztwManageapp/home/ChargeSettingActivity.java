/*
 * Shows a charge-setting screen whose top bar has a title and a back button. When a reply of type
 * alipayAccountAdd arrives, its raw text is shown as a toast and the screen closes. Replies of
 * other types and all failures are ignored.
 */
package com.calrira.app.ztwManageapp.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;

public class ChargeSettingActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("ChargeSettingActivity", this);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("收费设定");
    }

    @OnClick({R.id.layout_topbar_btn_left})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onDataLoaded(String json, RequestType type) {
        switch (type) {
            case alipayAccountAdd:
                // The reply body itself is the message shown, with no parsing; finish then closes
                // the screen.
                showToast(json);
                finish();
                break;
        }
    }

    @Override
    public void onDataFailed(String json, RequestType type) {

    }
}
