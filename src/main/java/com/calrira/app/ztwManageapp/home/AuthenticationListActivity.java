/*
 * Shows records as a paged list filtered by a state tab; tapping a row opens
 * AuthenticationInfoActivity with that row's "id". The fields state and pageIndex are shared by
 * every request. Tab taps, pull-to-refresh and each onResume clear the adapter and ask again for
 * page 1, while load-more increments pageIndex and asks for the next page. The user type chooses
 * the first tab's state: type "1" uses "3" and hides the handling tab, and any other type uses "2"
 * and shows it.
 */
package com.calrira.app.ztwManageapp.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.AuthenticationAdapter;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationListActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.tv_untreated)
    TextView mTvUntreated;
    @BindView(R.id.tv_handing)
    TextView mTvHanding;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_refruse)
    TextView mTvRefruse;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_handing)
    LinearLayout mLlHanding;


    /**
     * The highlighted tab label; it goes back to black when another tab is picked.
     */
    TextView selectedTab;
    AuthenticationAdapter adapter;
    /**
     * Sent as the "state" request parameter; each tab writes its own code here before reloading.
     */
    String state;// 未处理2，处理中3，已通过6，已拒绝5
    /**
     * Page number starting at 1. reload and pull-to-refresh reset it, and load-more raises it
     * before each request.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_list);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("AuthenticationListActivity", this);
        // The untreated tab starts highlighted; the state behind it is chosen just below.
        mTvUntreated.setTextColor(getResources().getColor(R.color.button_blue));
        selectedTab = mTvUntreated;
        setupRecyclerView();

        // Writing the constant first means a null user type falls to the else branch instead of
        // throwing.
        if ("1".equals(MyApplication.instance.getUser().getType())) {
            state = "3";
            mLlHanding.setVisibility(View.GONE);

        } else {
            state = "2";
            mLlHanding.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume also covers the first display, so onCreate sends no request
        // itself. It also refreshes the list after returning from the detail screen.
        super.onResume();
        reload();
    }

    private void setupRecyclerView() {
        mRefreshLayout.setOnRefreshListener(refreshListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        recyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // Position indexes adapter.items. The id goes in the "id" extra that
                // AuthenticationInfoActivity reads in onCreate.
                bundle.putString("id", adapter.items.get(position).get("id"));
                navigateTo(bundle, AuthenticationInfoActivity.class);
            }
        });
        // Adds the library's default load-more footer; scrolling to the end calls
        // loadMoreListener.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(loadMoreListener);

        adapter = new AuthenticationAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("认证列表");
    }

    @Override
    public void onDataLoaded(String response, RequestType type) {
        switch (type) {
            case rzList:
                // A null or empty page tells loadMoreFinish that the data is empty. The second
                // argument is always true.
                List<Map<String, String>> list = gson.fromJson(response, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                adapter.setItems(list);
                recyclerView.loadMoreFinish(list == null || list.size() == 0, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(String response, RequestType type) {
        // Any failed request shows the failure in the load-more footer, with code 0.
        recyclerView.loadMoreError(0, "请求网络失败");
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.ll_untreated, R.id.ll_handing, R.id.ll_refruse, R.id.ll_complete})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            // Each tab follows the same steps: reset the old label, highlight the new one, set
            // state, then reload from page 1.
            case R.id.ll_untreated://未处理
                if (selectedTab != null) {
                    selectedTab.setTextColor(getResources().getColor(R.color.text_black));
                }
                mTvUntreated.setTextColor(getResources().getColor(R.color.button_blue));
                selectedTab = mTvUntreated;
                // Matches the choice in onCreate, so this tab asks for "3" for type "1" users and
                // "2" for everyone else.
                if ("1".equals(MyApplication.instance.getUser().getType())) {
                    state = "3";
                } else {
                    state = "2";
                }
                reload();
                break;
            case R.id.ll_handing://处理中
                if (selectedTab != null) {
                    selectedTab.setTextColor(getResources().getColor(R.color.text_black));
                }
                mTvHanding.setTextColor(getResources().getColor(R.color.button_blue));
                selectedTab = mTvHanding;
                state = "3";
                reload();
                break;
            case R.id.ll_complete:// 完成
                if (selectedTab != null) {
                    selectedTab.setTextColor(getResources().getColor(R.color.text_black));
                }
                mTvComplete.setTextColor(getResources().getColor(R.color.button_blue));
                selectedTab = mTvComplete;
                state = "6";
                reload();
                break;
            case R.id.ll_refruse:// 已拒绝
                if (selectedTab != null) {
                    selectedTab.setTextColor(getResources().getColor(R.color.text_black));
                }
                mTvRefruse.setTextColor(getResources().getColor(R.color.button_blue));
                selectedTab = mTvRefruse;
                state = "5";
                reload();
                break;
            default:
                break;
        }
    }

    private void reload() {
        // Clearing before the request empties the list until the new page arrives.
        adapter.setItems(null);
        pageIndex = 1;
        requestList();
    }

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        // Both numbers are sent as strings. After one load-more from a fresh list, pageIndex is 2.
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + AppConstants.PAGE_SIZE);
        params.put("state", state);
        params.put("userId", MyApplication.instance.getUser().getUserId());
        requestData(apiService.getRzList(params), RequestType.rzList);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            adapter.setItems(null);
            pageIndex = 1;
            requestList();
            // The spinner stops as soon as the request is sent, not when its data arrives.
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the request, so the first load-more after a reload asks for page
            // 2.
            pageIndex++;
            requestList();
        }
    };

}
