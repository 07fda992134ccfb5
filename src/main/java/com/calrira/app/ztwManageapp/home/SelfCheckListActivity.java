/*
 * Shows a paged list of report records for the user held by MyApplication and opens a record's
 * detail when it is tapped. onCreate binds the views, builds the list in initView, then calls
 * loadReports for page 1. Each response reaches onDataLoaded, which parses it into string maps and
 * hands them to the adapter. pageIndex is the state shared by the three ways of loading: the first
 * call, pull-to-refresh (which resets it to 1) and load-more at the end of the list (which
 * increments it).
 */
package com.calrira.app.ztwManageapp.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.SelfCheckAdapter;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfCheckListActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    /**
     * One-based page number sent with each request; after two load-more events it is 3, and a
     * refresh sets it back to 1.
     */
    int pageIndex = 1;
    SelfCheckAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check_list);
        // Views must be bound before initView, because initView dereferences the bound fields.
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("SelfCheckListActivity", this);
        initView();

        // initView must run first, since it creates the adapter that onDataLoaded fills.
        loadReports();
    }

    private void initView() {
        // refreshListener and loadMoreListener are field initializers, so they already exist when
        // this runs inside onCreate.
        mRefreshLayout.setOnRefreshListener(refreshListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));

        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 跳转到详情界面
            	Map<String,String> detail = adapter.items.get(position);
            	Bundle bd = new Bundle();
            	bd.putString("id", detail.get("id"));
            	bd.putString("state", detail.get("state"));
            	navigateTo(bd,ReportInfoActivity.class);
            }
        });

        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(loadMoreListener);
        
        adapter =new SelfCheckAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("投诉自查");
    }

    @Override
    public void onDataLoaded(String response, RequestType type) {
        switch (type){
            case reportList:
                List<Map<String,String>> list = gson.fromJson(response, new TypeToken<List<Map<String,String>>>() {
                }.getType());
                adapter.setData(list);
                // A null or empty page is reported through the first flag; the second flag is
                // passed as true for every page.
                recyclerView.loadMoreFinish(list==null||list.size()==0, true);
                break;
        }
    }

    @Override
    public void onDataFailed(String response, RequestType type) {
        // Every failed request, whatever its type, puts the load-more footer into its error state
        // with code 0 and a network-failure message.
        recyclerView.loadMoreError(0, "请求网络失败");
    }

    @OnClick({R.id.layout_topbar_btn_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The list is emptied before page 1 is requested, and the spinner is switched off
            // right after loadReports returns, not in onDataLoaded.
            adapter.setData(null);
            pageIndex = 1;
            loadReports();
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageIndex++;
            loadReports();
        }
    };
    
    private void loadReports() {
    	Map<String, String> args = new HashMap<>();
        // Page number and size are sent as strings, for example pageIndex "2" with the size from
        // AppConstants, plus the id of the user held by MyApplication.instance.
        args.put("pageIndex", "" + pageIndex);
        args.put("pageSize", "" + AppConstants.PAGE_SIZE);
        args.put("userId",MyApplication.instance.getUser().getUserId());

        requestData(apiService.getReportList(args), RequestType.reportList);
	}
}
