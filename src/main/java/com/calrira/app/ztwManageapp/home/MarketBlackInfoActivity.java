/*
 * Shows one market blacklist record passed in through intent extras and lets the user cancel it.
 * The "id" extra is sent as blankId, together with the user's id, in a cancelBlank request. A
 * successful reply shows the server's text and closes the screen.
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
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;

import java.util.HashMap;
import java.util.Map;

public class MarketBlackInfoActivity extends BaseAutoActivity {

    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    /**
     * Saved in onCreate for the cancel request. It is null if the launching intent had no "id"
     * extra.
     */
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_black_info);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("MarketBlackInfoActivity", this);
        recordId = getIntent().getStringExtra("id");
        // Extras are shown as given. A missing one yields null, which leaves that TextView blank.
        String market = getIntent().getStringExtra("name");
        String remark = getIntent().getStringExtra("remark");
        String time = getIntent().getStringExtra("time");
        tvMarket.setText(market);
        tvRemark.setText(remark);
        tvDate.setText(time);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("市场黑名单");
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_submit})
    void onClick(View view) {
        // The back button and the submit button both route here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.btn_submit:
                submitCancel();
                break;
        }
    }

    private void submitCancel() {
        Map<String, String> map = new HashMap<>();
        // userId comes from the application's current user, so a user must be set before
        // cancelling.
        map.put("userId", MyApplication.instance.getUser().getUserId());
        map.put("blankId", recordId);
        requestData(apiService.cancelBlank(map), RequestType.cancelBlank);
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case cancelBlank:
                showToast(data);
                // Closes this screen after showing the server's reply text.
                finish();
                break;
        }
    }

    @Override
    public void onDataFailed(String data, RequestType type) {

    }
}
