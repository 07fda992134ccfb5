/*
 * Collects a manager's name and phone number and sends them, with the signed-in user's ids, as an
 * add-manager request. Views are bound in onCreate. A save click validates the two fields and
 * builds the parameter map. A successful reply shows the server's message and leaves the screen.
 */
package com.calrira.app.ztwManageapp.home;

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

public class ManagerAddActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_tel)
    EditText mEtTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_add);
        ButterKnife.bind(this);
        // Registers this instance in the shared ActivityStack, keyed by its class name as a
        // string.
        ActivityStack.getInstance().registerActivity("ManagerAddActivity", this);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("添加管理人");
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_save})
    void onClick(View view) {
        // The top-bar back button and the save button both route here, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.btn_save:
                submit();
                break;
        }
    }

    private void submit() {
        String account = mEtAccount.getText().toString();
        String tel = mEtTel.getText().toString();
        // Only an exactly empty field is rejected, so a value of spaces such as "  " passes and is
        // sent as typed. The name is checked first, so if both fields are empty only the name
        // prompt appears.
        if (account.equals("")) {
            showToast("请填写姓名");
            return;
        }
        if (tel.equals("")) {
            showToast("请填写电话");
            return;
        }
        // userId and marketId are read from the user held by the application instance, so a user
        // must be set before this screen submits.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.instance.getUser().getUserId());
        map.put("marketId", MyApplication.instance.getUser().getMarketId());
        map.put("managerName", account);
        map.put("managerTel", tel);
        // This RequestType is the value onDataLoaded switches on when the reply comes back.
        requestData(apiService.addManager(map), RequestType.addManager);
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case addManager:
                // The reply text itself becomes the toast, and then the screen goes back.
                showToast(data);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDataFailed(String data, RequestType type) {

    }
}
