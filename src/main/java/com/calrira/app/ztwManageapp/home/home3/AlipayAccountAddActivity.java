/*
 * Screen for adding one account. On save it sends the current user's id and the typed account text
 * through requestData. The base class reports the result back through onDataLoaded, tagged with
 * the RequestType that was passed in. For alipayAccountAdd, the response text is shown as a toast
 * and the screen closes. refresh shows the back button and sets the title.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class AlipayAccountAddActivity extends BaseAutoActivity{
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account_add);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("AlipayAccountAddActivity", this);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("添加支付宝账号");
    }

    @Override
    public void onDataLoaded(String data, RequestType requestType) {
        switch (requestType) {
            case alipayAccountAdd:
                showToast(data);
                // Closing returns to the list screen, which fetches again in its onResume and so
                // shows the new account.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(String data, RequestType requestType) {

    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                // Leaves the screen without sending anything.
                super.onBackPressed();
                break;
            case R.id.btn_save:
                submitAccount();
                break;
            default:
                break;
        }
    }

    private void submitAccount() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", MyApplication.instance.getUser().getUserId());
        // The account text is sent exactly as typed, without trimming.
        paramMap.put("account", mEtAccount.getText().toString());
        requestData(apiService.addAlipayAccount(paramMap), RequestType.alipayAccountAdd);
    }
}
