/*
 * Login screen: a click checks that both trimmed fields are non-empty and posts them as an
 * account/password map through the base request path. On a status-1 reply it parses the payload
 * into a UserBean, stores it in MyApplication's UserStore, starts MainActivity and finishes
 * itself.
 */
package com.calrira.app.ztwManageapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.ztwManageapp.bean.UserBean;
import com.calrira.app.ztwManageapp.constant.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: posts account and password, keeps the returned user and opens the home screen.
 * A refused login is toasted by the base with the server's message.
 */
public class LoginActivity extends BaseAutoActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_login)
    void onClick(View view) {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and stopped here with a prompt, before any
        // request is made.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        requestData(apiService.login(map), RequestType.login);
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case login:
                UserBean user = gson.fromJson(data, UserBean.class);
                // The user is saved before MainActivity starts, so the next screen can read it
                // from the store.
                MyApplication.instance.saveUser(user);
                navigateTo(null, MainActivity.class);
                // Finishing removes the login screen from the back stack, so pressing back on the
                // home screen does not return here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(String data, RequestType type) {

    }

    @Override
    public void refresh() {

    }
}
