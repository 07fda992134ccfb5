/*
 * Shows the current user's charge history as a paged list. onCreate binds the views, registers the
 * screen with ActivityStack, configures the recycler and asks for page 1. Pull-to-refresh clears
 * the adapter and restarts at page 1, while reaching the list end raises pageIndex and asks for
 * the next page. Each request goes through the base class's requestData, and its payHistory reply
 * arrives in onDataLoaded to be parsed and handed to the adapter. A failed request shows an error
 * row instead.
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
import com.calrira.app.ztwManageapp.adapter.ChargeHistoryAdapter;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeHistoryActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Page to request next, counted from 1. Refresh sets it back to 1 and each load-more adds 1,
     * so after two scrolls to the end the third request sends pageIndex 3.
     */
    int pageIndex = 1;
    ChargeHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_history);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("ChargeHistoryActivity", this);
        initRecyclerView();
        loadPayHistory();
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
        // Enables the library's default load-more footer; the listener set next then runs when the
        // list is scrolled to its end.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(loadMoreListener);
        adapter = new ChargeHistoryAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The adapter is emptied and the page counter reset before reloading, and the spinner
            // is hidden at once without waiting for the reply.
            adapter.setItems(null);
            pageIndex = 1;
            loadPayHistory();
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageIndex++;
            loadPayHistory();
        }
    };

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("收费历史");
    }

    @OnClick({R.id.layout_topbar_btn_left})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
        }
    }

    private void loadPayHistory() {
        Map<String, String> map = new HashMap<>();
        // getUser() must already hold a user, since its id is read without a null check. Every
        // value is sent as a string, so pageIndex 2 goes out as "2".
        map.put("userId", MyApplication.instance.getUser().getUserId());
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", AppConstants.PAGE_SIZE + "");
        requestData(apiService.getPayHistory(map), RequestType.payHistory);
    }

    @Override
    public void onDataLoaded(String json, RequestType type) {
        switch (type) {
            case payHistory:
                // The reply is parsed as a JSON array of flat objects with string values; each map
                // is one history row for the adapter.
                List<Map<String, String>> items = gson.fromJson(json, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                adapter.setItems(items);
                // The first flag is true when the page came back null or empty, and the second is
                // passed as true on every page.
                recyclerView.loadMoreFinish(items == null || items.size() == 0, true);
                break;
        }
    }

    @Override
    public void onDataFailed(String json, RequestType type) {
        // Every failure, whatever its request type, is shown as a load-more error row with code 0.
        recyclerView.loadMoreError(0, "请求网络失败");
    }
}
