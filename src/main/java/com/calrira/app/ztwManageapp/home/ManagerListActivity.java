/*
 * Shows a paged list of managers with pull-to-refresh, load-more and a swipe-to-delete menu, and
 * can open the add screen. The refresh, load-more and resume paths share pageIndex. Each one sets
 * it and calls loadList, whose reply reaches onDataLoaded as getListManager and goes to the
 * adapter. A delete stores the row's position in clickedPosition before sending the request, and
 * the delete reply removes that row. Each resume resets to page 1 and reloads, so returning from
 * the add screen shows the updated list.
 */
package com.calrira.app.ztwManageapp.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.ManagersAdapter;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerListActivity extends BaseAutoActivity {

    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    RecyclerView.LayoutManager layoutManager;

    ManagersAdapter adapter;
    /**
     * Page number sent to the server. It starts at 1, is reset to 1 by refresh and reload, and
     * grows by one per load-more.
     */
    int pageIndex = 1;
    /**
     * Adapter position of the row whose delete was last requested. It is read back when the delete
     * reply arrives.
     */
    int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_list);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("ManagerListActivity", this);
        // A type extra of 1 hides the add button, and 1 is also the default when the extra is
        // missing. Any other value shows the button.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            btnAdd.setVisibility(View.GONE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
        }
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate fetches the list on first show and again on every
        // return from another screen, such as ManagerAddActivity.
        reload();
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(refreshListener);//刷新
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));//添加分割线
        recyclerView.useDefaultLoadMore();//使用加载更多
        recyclerView.setLoadMoreListener(loadMoreListener);//加载更多监听
        adapter = new ManagersAdapter(this);
        recyclerView.setSwipeMenuCreator(menuCreator);//创建滑动菜单
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);//设置滑动菜单item单击监听
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("管理人员名单");
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.btn_add:
                navigateTo(null, ManagerAddActivity.class);
                break;
        }
    }

    private void loadList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.instance.getUser().getUserId());
        map.put("marketId", MyApplication.instance.getUser().getMarketId());
        // Both page values are sent as strings. For the third page, the map holds pageIndex "3"
        // and pageSize as the text of AppConstants.PAGE_SIZE.
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "" + AppConstants.PAGE_SIZE);
        requestData(apiService.getManagerList(map), RequestType.getListManager);
    }

    private void deleteManager(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.instance.getUser().getUserId());
        map.put("managerId", id);
        requestData(apiService.deleteManager(map), RequestType.deleteManager);
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case getListManager: {
                // The reply is parsed as a JSON array of string-to-string objects. Each map is one
                // manager row, and the delete path later reads its "id" key.
                List<Map<String, String>> itemList = gson.fromJson(data, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                adapter.setData(itemList);
                // The first argument tells the load-more footer whether this page came back empty
                // (null or zero items), and the second says more may follow. For example, asking
                // for page 4 after three full pages returns nothing, and the page is marked empty.
                recyclerView.loadMoreFinish(itemList == null || itemList.size() == 0, true);
                break;
            }
            case deleteManager: {
                showToast(data);
                // Removes the row at the position stored on the menu click, so clickedPosition
                // must still index that manager when the reply arrives. notifyItemRemoved runs the
                // removal animation, and notifyDataSetChanged then rebinds every row.
                adapter.items.remove(clickedPosition);
                adapter.notifyItemRemoved(clickedPosition);//通知移除动画
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDataFailed(String data, RequestType type) {
        switch (type) {
            case getListManager:
                // A failed list request shows this message in the load-more footer with code 0.
                // Failures of other request types take no action.
                recyclerView.loadMoreError(0, "请求网络失败");
                break;
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clearing the adapter first means the page 1 reply fills an empty list.
            // setRefreshing(false) stops the spinner as soon as the request is sent, not when the
            // reply arrives.
            adapter.setData(null);
            pageIndex = 1;
            loadList();
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advancing the page before loadList makes the request ask for the next page, for
            // example going from 1 to 2.
            pageIndex++;
            loadList();
        }
    };

    /**
     * 1.创建item的左滑右滑菜单。
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Every row gets the same single red delete item on its right side, 200 pixels wide
            // and full row height. The position argument does not change it.
            SwipeMenuItem deleteItem = new SwipeMenuItem(ManagerListActivity.this)
                    .setBackgroundColor(Color.RED)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(200);
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
        }
    };

    /**
     * 2.设置item的菜单点击监听。
     */
    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu closes before the request is sent. Each row has only the delete item, so
            // any menu click here deletes that row, sending the row map's "id" value.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            clickedPosition = adapterPosition;
            String id = adapter.items.get(clickedPosition).get("id");
            deleteManager(id);
        }
    };

    private void reload() {
        // The same reset as the pull-to-refresh listener, without the spinner step.
        adapter.setData(null);
        pageIndex = 1;
        loadList();
    }
}
