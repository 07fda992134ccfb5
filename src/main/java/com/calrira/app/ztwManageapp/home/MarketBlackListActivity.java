/*
 * Shows a paged, pull-to-refresh list of blacklist entries for the current user and opens a detail
 * screen for a tapped row. pageIndex is the shared state. onResume and pull-to-refresh clear the
 * adapter and reset it to 1, while load-more increments it, and then each calls loadData. loadData
 * sends the page, the page size and the user id through requestData. The response comes back
 * through onDataLoaded or onDataFailed, which hand the parsed page to the adapter and update the
 * recycler's load-more footer.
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
import com.calrira.app.ztwManageapp.adapter.MarketBlackListAdapter;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketBlackListActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    MarketBlackListAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; it is reset only on resume or refresh.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_black_list);
        ButterKnife.bind(this);
        // Registers this activity in ActivityStack under the key "StallListActivity".
        ActivityStack.getInstance().registerActivity("StallListActivity", this);
        // initView creates the adapter, so it must run before onResume, which calls
        // adapter.setData.
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, including the first one after onCreate, so returning
        // from the detail screen shows fresh data.
        adapter.setData(null);
        pageIndex = 1;
        loadData();
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        recyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                // Copies id, name, remark and time from the tapped row's map into the bundle
                // passed to MarketBlackInfoActivity.
                Map<String, String> data = adapter.items.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", data.get("id"));
                bundle.putString("name", data.get("name"));
                bundle.putString("remark", data.get("remark"));
                bundle.putString("time", data.get("time"));
                navigateTo(bundle, MarketBlackInfoActivity.class);
            }
        });
        // The library's default footer triggers loadMoreListener when the list is scrolled to its
        // end.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(loadMoreListener);
        adapter = new MarketBlackListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            adapter.setData(null);
            pageIndex = 1;
            loadData();
            // The spinner is turned off as soon as loadData returns and does not wait for
            // onDataLoaded.
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Moves to the next page before requesting it, for example from 1 to 2.
            pageIndex++;
            loadData();
        }
    };

    @Override
    public void refresh() {
        // Shows the back button and sets the title to the blacklist heading.
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("黑名单列表");
    }

    @OnClick({R.id.layout_topbar_btn_left})
    void onClick(View v) {
        if (v.getId() == R.id.layout_topbar_btn_left) {
            super.onBackPressed();
        }
    }

    /**
     * 加载黑名单数据
     */

    private void loadData() {
        Map<String, String> param = new HashMap<>();
        // The request parameters are a String-to-String map, so the numbers are concatenated into
        // strings.
        param.put("pageIndex", "" + pageIndex);
        param.put("pageSize", "" + AppConstants.PAGE_SIZE);
        param.put("userId", MyApplication.instance.getUser().getUserId());
        requestData(apiService.markBlank(param), RequestType.blank);
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case blank:

                // The TypeToken keeps the generic element type so that Gson builds a list of
                // string maps.
                List<Map<String, String>> list = gson.fromJson(data, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                adapter.setData(list);
                // The first argument is true when the page is null or empty, e.g. when a 0-item
                // page follows the last full page. The second argument is always true.
                recyclerView.loadMoreFinish(list == null || list.size() == 0, true);
                break;
        }

    }

    @Override
    public void onDataFailed(String data, RequestType type) {
        // Any failed request, whatever its type, shows the load-more error footer with code 0 and
        // a fixed network-failure message.
        recyclerView.loadMoreError(0, "请求网络失败");
    }


}
