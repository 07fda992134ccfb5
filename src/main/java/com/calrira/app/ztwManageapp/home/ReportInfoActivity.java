/*
 * Shows the details of one report and lets the signed-in user act on it according to their user
 * type. onCreate reads the report id and state, sets up a photo grid and a feedback list, and
 * requests the detail. onDataLoaded handles each reply by RequestType: it fills the views, shows
 * ban reasons, or goes back after a ban or an assignment. The handle button opens
 * ReportFeedbackActivity directly for type "3", or a bottom action popup whose buttons depend on
 * the user type. Back presses close an open popup first, and a RESULT_OK from the feedback screen
 * with request code 1 closes this screen.
 */
package com.calrira.app.ztwManageapp.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.FeedbackAdapter;
import com.calrira.app.ztwManageapp.adapter.ReportPhotoAdapter;
import com.calrira.app.ztwManageapp.bean.ReportInfoBean;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportInfoActivity extends BaseAutoActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ll_back)
    LinearLayout mLlback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_tsr)
    TextView mTvTsr;
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.recyclerview_photo)
    RecyclerView recyclerviewPhoto;
    @BindView(R.id.recyclerview_feedback)
    RecyclerView recyclerViewFeedback;
    @BindView(R.id.btn_handle)
    Button mBtnHandle;
    @BindView(R.id.main)
    RelativeLayout mRlMain;

    ReportPhotoAdapter photoAdapter;
    FeedbackAdapter feedbackAdapter;

    private String reportId;
    private String state;
    /**
     * This is set only when the reportDetail reply arrives, and it stays null until then.
     */
    ReportInfoBean reportInfo;

    /**
     * Ban reasons are cached after the first banReason reply, so later taps reuse them without a
     * new request. Each map holds a "name" and a "value".
     */
    List<Map<String,String>> reasonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("ReportInfoActivity", this);

        reportId = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");
        initRecyclerViews();
        // The state check runs only here, so a user of type "2" viewing a state "4" report never
        // sees the handle button.
        if("2".equals(MyApplication.instance.getUser().getType())&&"4".equals(state)){
            mBtnHandle.setVisibility(View.GONE);
        }

        loadDetail();
    }

    void initRecyclerViews(){
        // The grid shows three photos per row.
        recyclerviewPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewPhoto.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
        photoAdapter = new ReportPhotoAdapter(this);
        recyclerviewPhoto.setAdapter(photoAdapter);
        // Any photo tap opens the viewer with the whole comma-separated URL string rather than the
        // tapped path, so the viewer starts at its first page.
        photoAdapter.setOnItemClickListener((view, path)->{
            if(!TextUtils.isEmpty(reportInfo.getPicUrl())){
                Bundle bundle = new Bundle();
                bundle.putString("url", reportInfo.getPicUrl());
                navigateTo(bundle, PictureViewActivity.class);
            }
        });

        recyclerViewFeedback.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFeedback.setHasFixedSize(true);
        recyclerViewFeedback.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
        feedbackAdapter = new FeedbackAdapter(this);
        recyclerViewFeedback.setAdapter(feedbackAdapter);
    }

    @Override
    public void refresh() {
        mTitle.setText("投诉详情");
    }

    @Override
    public void onDataLoaded(String result, RequestType requestType) {
        switch (requestType) {
            case reportDetail:
                // showReport ignores a null result, but reportInfo is then left null.
                reportInfo = gson.fromJson(result, ReportInfoBean.class);
                showReport(reportInfo);
                break;
            case banReason:
                // The list is stored before it is shown, because reasonClickListener reads the
                // tapped entry back from reasonList.
                reasonList = gson.fromJson(result, new TypeToken<List<Map<String,String>>>(){}.getType());
                showListPopup(mRlMain, reasonList, "name", reasonClickListener);
                break;
            // A ban, an assignment and an assignment to market management all end the same way:
            // the server message is shown and the screen is left.
            case ban:
                showToast(result);
                onBackPressed();
                break;
            case fenpei:
                showToast(result);
                onBackPressed();
                break;
            case fenpei2market:
                showToast(result);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDataFailed(String result, RequestType requestType) {

    }

    @OnClick({R.id.btn_handle, R.id.ll_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_handle:
                // Type "3" users skip the popup and use navigateTo. Unlike the popup's feedback
                // button, this does not request a result, so onActivityResult does not close this
                // screen afterwards.
                if("3".equals(MyApplication.instance.getUser().getType())){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", reportId);
                    navigateTo(bundle, ReportFeedbackActivity.class);
                }else {
                    showActionPopup();
                }
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    private void loadDetail(){
        Map<String,String> params = new HashMap<>();
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("reportId", reportId);
        requestData(apiService.getReportDetail(params), RequestType.reportDetail);
    }

    /**
     * reasonClickListener passes the chosen reason's "value" as qdyy and its "name" as remark.
     */
    private void banReport(String qdyy, String remark){
        Map<String,String> params = new HashMap<>();
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("reportId", reportId);
        params.put("qdyy", qdyy);
        params.put("remark", remark);
        requestData(apiService.ban(params), RequestType.ban);
    }

    private void loadBanReasons(){
        requestData(apiService.getBanReasons(), RequestType.banReason);
    }

    private void assignReport(){
        Map<String,String> params = new HashMap<>();
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("reportId", reportId);
        requestData(apiService.allocate(params), RequestType.fenpei);
    }

    private void assignToMarketManager(){
        Map<String,String> params = new HashMap<>();
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("reportId", reportId);
        requestData(apiService.allocateToMarket(params), RequestType.fenpei2market);
    }

    private void showReport(ReportInfoBean reportInfo) {
        if (reportInfo == null) return;
        mTvTitle.setText(reportInfo.getTitle());
        mTvDate.setText(reportInfo.getTime());
        mTvTsr.setText(reportInfo.getTsr());
        mTvMarket.setText(reportInfo.getReType());
        mTvContent.setText(reportInfo.getDes());

        // The grid gets data only when the URL string is non-empty. For example "a,b,c" fills
        // three cells across one row.
        if(!TextUtils.isEmpty(reportInfo.getPicUrl())){
            String[] urls = reportInfo.getPicUrl().split(",");
            photoAdapter.setData(Arrays.asList(urls));
        }

        // The feedback list is filled from the detail's feedback entries every time a detail reply
        // is shown.
        feedbackAdapter.setItems(reportInfo.getDealFeek());
    }

    /**
     * The action popup is created once and reused on later calls.
     */
    private PopupWindow actionPopup;
    private void showActionPopup() {
        final View v = LayoutInflater.from(this).inflate(R.layout.layout_pop_tucl, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.relative_dialog);
        Button addpic_bot_btn1 = (Button) v.findViewById(R.id.addpic_bot_btn1);
        Button addpic_bot_btn2 = (Button) v.findViewById(R.id.addpic_bot_btn2);
        Button addpic_bot_btn3 = (Button) v.findViewById(R.id.addpic_bot_btn3);
        Button btn_to_zf = (Button) v.findViewById(R.id.btn_to_zf);
        View line_zf = v.findViewById(R.id.line_zf);
        // Type "2" users get the extra assign button and its divider, and the first button is
        // relabelled for handing the report to market management.
        if("2".equals(MyApplication.instance.getUser().getType())){
            btn_to_zf.setVisibility(View.VISIBLE);
            line_zf.setVisibility(View.VISIBLE);
            addpic_bot_btn1.setText("分配给市场管理");
        }

        if (null == actionPopup) {
            actionPopup = new PopupWindow(this);
            // A background drawable is set so that outside touches can dismiss the popup.
            actionPopup.setBackgroundDrawable(new BitmapDrawable());
            actionPopup.setTouchable(true);
            actionPopup.setOutsideTouchable(true);
            actionPopup.setContentView(v);
            actionPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            actionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        actionPopup.showAtLocation(mRlMain, Gravity.BOTTOM, 0, 0);
        actionPopup.update();
        addpic_bot_btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              // Type "1" users ban the report: reasons are fetched once and then reused from
              // reasonList. All other types hand the report to market management.
              if("1".equals(MyApplication.instance.getUser().getType())){
                  if(reasonList!=null){
                      showListPopup(mRlMain, reasonList, "name", reasonClickListener);
                  }else {
                      loadBanReasons();
                  }
              }else {
                  assignToMarketManager();
              }
                actionPopup.dismiss();
            }
        });
        addpic_bot_btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", reportId);
                // Request code 1 matches onActivityResult, which closes this screen once the
                // feedback succeeds.
                navigateForResult(bundle, ReportFeedbackActivity.class,1);
                actionPopup.dismiss();
            }
        });
        btn_to_zf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                assignReport();
                actionPopup.dismiss();
            }
        });
        addpic_bot_btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actionPopup.dismiss();
            }
        });

        // Tapping the popup's root layout also dismisses it.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actionPopup.dismiss();
            }
        });
    }

    PopupWindow listPopup;
    /**
     * position indexes reasonList. This lines up with the list rows because both showListPopup
     * calls pass reasonList as the data.
     */
    AdapterView.OnItemClickListener reasonClickListener = (parent, view, position, id) -> {
        Map<String, String> map = reasonList.get(position);
        banReport(map.get("value"), map.get("name"));
        listPopup.dismiss();
    };

    private void showListPopup(View parent, List<Map<String,String>> data, String textKey, AdapterView.OnItemClickListener itemClickListener) {
        final View v = LayoutInflater.from(this).inflate(R.layout.layout_simple_select, null);
        // A new popup as wide as the parent is built on each call, and it replaces the previous
        // listPopup reference.
        listPopup = new PopupWindow(v, parent.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        listPopup.setTouchable(true);
        listPopup.setFocusable(true);
        listPopup.setBackgroundDrawable(new BitmapDrawable());
        if (listPopup.isShowing()) {
            listPopup.dismiss();
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            listPopup.setAnimationStyle(R.style.PopupAnimationCard);
            listPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        listPopup.update();

        ListView list = (ListView) v.findViewById(R.id.list);
        // Each row shows the entry's textKey value, here "name", in txt_name.
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.list_item_simple,
               new String[]{textKey},
                new int[]{R.id.txt_name});
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onBackPressed() {
        // Back closes the action popup first, then the list popup, and only leaves the screen when
        // neither is showing. The reply handlers and onActivityResult use this same path.
        if(actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
            return;
        }
        if(listPopup != null && listPopup.isShowing()) {
            listPopup.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the feedback screen started from the popup uses request code 1, so only a
        // successful feedback submit closes this screen here.
        if(resultCode == RESULT_OK && requestCode == 1){
            onBackPressed();
        }
    }
}
