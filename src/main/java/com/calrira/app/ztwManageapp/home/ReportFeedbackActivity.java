/*
 * Lets the user write feedback on one report and submit it. onCreate reads the report id from the
 * "id" extra. The submit button sends userId, reportId and the typed content through requestData.
 * The subFeed reply shows the server message, sets RESULT_OK and goes back, and the top bar's left
 * button simply leaves.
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

public class ReportFeedbackActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;

    String reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_feedback);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("ReportFeedbackActivity", this);

        // The id stays null if the caller omitted the extra, and it is then put into the request
        // map as null.
        reportId = getIntent().getStringExtra("id");
    }
    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("投诉反馈");
    }

    @Override
    public void onDataLoaded(String result, RequestType requestType) {
        switch (requestType) {
            case subFeed:
                showToast(result);
                // The result is set before leaving, so ReportInfoActivity, which opens this screen
                // from its popup with request code 1, closes itself as well.
                setResult(RESULT_OK);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDataFailed(String result, RequestType requestType) {

    }

    @OnClick({R.id.btn_submit, R.id.layout_topbar_btn_left})
    void onClick(View view){
        switch (view.getId()){
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback(){
        Map<String,String> params = new HashMap<>();
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("reportId", reportId);
        // The text is sent exactly as typed, even when it is empty, because nothing checks it
        // before the request.
        params.put("content", mEtContent.getText().toString());
        requestData(apiService.submitFeedback(params), RequestType.subFeed);
    }
}
