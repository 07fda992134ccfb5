/*
 * Password change screen. The submit click validates the three fields in order and stops at the
 * first failure with a toast. If all checks pass, submitChange sends the old and new passwords,
 * the user id, and a user type code mapped from the stored user type. The response is handled in
 * onDataLoaded: its msg text is shown and the screen closes.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.btn_changep_sub)
    Button btnChangepSub;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_again_new_pwd)
    EditText etAgainNewPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("ChangePasswordActivity", this);
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_changep_sub})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_changep_sub:
                // Values are trimmed before checking, so input made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(etOldPwd.getText().toString().trim())) {
                    showToast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
                    showToast("请输入新密码");
                    return;
                }
                // The confirmation has no emptiness check of its own. An empty confirmation fails
                // here, because the new password has already passed the check above.
                if (!etNewPwd.getText().toString().trim().equals(etAgainNewPwd.getText().toString().trim())) {
                    showToast("两次密码不一致");
                    return;
                }
                submitChange();
                break;
            default:
                break;
        }
    }

    private void submitChange() {
        Map<String, String> paramMap = new HashMap<>();
        // Sent trimmed, as in the checks, so leading or trailing spaces in a password are not
        // sent.
        paramMap.put("password", etOldPwd.getText().toString().trim());
        paramMap.put("newpassword", etNewPwd.getText().toString().trim());
        paramMap.put("userId", MyApplication.instance.getUser().getUserId());
        // The server expects its own user type code for each account type.
        switch (MyApplication.instance.getUser().getType()){
            // For example, a stored type of 1 is sent as userType 3, type 2 stays 2, and type 3
            // becomes 4. Any other type sends no userType key.
            case "1":
                paramMap.put("userType", "3");
                break;
            case "2":
                paramMap.put("userType", "2");
                break;
            case "3":
                paramMap.put("userType", "4");
                break;
            default:
                break;
        }
        requestData(apiService.changePassword(paramMap), RequestType.password);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("密码修改");
    }

    @Override
    public void onDataLoaded(String data, RequestType requestType) {
        Map<String, String> map;
        switch (requestType) {
            case password:
                // Expects a JSON object with string values; map.get returns null when msg is
                // absent.
                map = gson.fromJson(data, new TypeToken<Map<String, String>>(){}.getType());
                showToast(map.get("msg"));
                // Leaves the screen after any response of this type, whatever msg says.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(String data, RequestType requestType) {

    }
}
