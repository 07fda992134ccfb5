/*
 * Lists the stalls of one market page by page, filtered by stall type, rental state and business
 * scope. Every filter pick, every pull-to-refresh and every return to the screen resets to page 1
 * and calls requestStallList, which sends the current filter strings. Scrolling to the end raises
 * pageIndex and requests the next page. All replies arrive in onDataLoaded, routed by RequestType:
 * pages go to the adapter, a delete removes the row at clickedPosition, and scope options are
 * cached and then shown. Filter choices come from dropdown popups built by showSelectPopup, and
 * each row's swipe menu offers edit and delete.
 */
package com.calrira.app.ztwManageapp.home;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.StallAdapter;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @title 摊位列表
 */
public class StallListActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.layout_topbar_btn_right2)
    Button mBtnRight;
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.ll_scope)
    LinearLayout llScope;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Holds the shown rows; item clicks and deletes index directly into its items list.
     */
    StallAdapter adapter;

    /**
     * Sent as marketId with every page request.
     */
    String marketId;

    /**
     * Set by the swipe menu before a delete is sent and read again when the delete reply arrives.
     */
    int clickedPosition;// 点击的列表item位置

    /**
     * One-based page number; reset to 1 on every reload and raised by one for each load-more.
     */
    int pageIndex = 1;
    /**
     * The popup shown last; each filter listener dismisses it after a pick.
     */
    PopupWindow popupWindow;

    /**
     * Type and state options are built locally in onCreate; scopeItems stays null until the shop
     * types are fetched.
     */
    List<Map<String, String>> stateItems, typeItems, scopeItems;

    /**
     * Empty strings mean no filter, matching the 全部 entries whose code is empty.
     */
    String typeFilter = "";
    String stateFilter = "";
    String scopeFilter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stall_list);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("StallListActivity", this);

        // Users of type 3 browse their own market and may add stalls; other users get the market
        // from the intent extra and no add button.
        if ("3".equals(MyApplication.instance.getUser().getType())) {
            marketId = MyApplication.instance.getUser().getMarketId();
            mBtnRight.setVisibility(View.VISIBLE);// 显示右上添加按钮
        } else {
            marketId = getIntent().getStringExtra("marketId");
            mBtnRight.setVisibility(View.INVISIBLE);
        }

        typeItems = buildTypeItems();
        stateItems = buildStateItems();

        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so it loads the first page, and again on every
        // return to this screen, so changes made in edit or detail screens show up.
        reloadList();
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(StallListActivity.this));// 布局管理器
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes adapter.items directly; the stall's id and state are passed
                // to the detail screen.
                Map<String, String> data = adapter.items.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", data.get("id"));
                bundle.putString("state", data.get("state"));
                navigateTo(bundle, StallInfoActivity.class);
            }
        });
        recyclerView.setSwipeMenuCreator(menuCreator);// 菜单创建器
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);// 菜单点击监听
        // Turns on the library's footer view, whose reaching the end calls loadMoreListener.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(loadMoreListener);// 加载更多的监听
        adapter = new StallAdapter(StallListActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("摊位列表");
        mBtnRight.setBackgroundResource(R.drawable.add);
    }

    @OnClick({ R.id.layout_topbar_btn_left, R.id.layout_topbar_btn_right2, R.id.ll_type, R.id.ll_state, R.id.ll_scope })
    void onClick(View view) {
        switch (view.getId()) {
        case R.id.layout_topbar_btn_left:
            super.onBackPressed();
            break;
        case R.id.layout_topbar_btn_right2:
            navigateTo(null, StallEditActivity.class);
            break;
        case R.id.ll_type:
            showSelectPopup(llType, typeItems, "name", typeItemClickListener);
            break;
        case R.id.ll_state:
            showSelectPopup(llState, stateItems, "name", stateItemClickListener);
            break;
        case R.id.ll_scope:
            // Scope options are fetched on the first tap and the reply handler opens the popup;
            // later taps reuse the cached list.
            if (scopeItems != null) {
                showSelectPopup(llScope, scopeItems, "name", scopeItemClickListener);
            } else {
                requestShopTypes();
            }
            break;
        }
    }

    /**
     * Example: picking 固定摊位 and then 已租 sends type 2, state 1 and an empty jyfw, with pageIndex 1.
     */
    private void requestStallList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + AppConstants.PAGE_SIZE);
        params.put("marketId", marketId);
        params.put("type", typeFilter);
        params.put("state", stateFilter);
        params.put("jyfw", scopeFilter);
        params.put("userId", MyApplication.instance.getUser().getUserId());

        requestData(apiService.getStallList(params), RequestType.stallList);
    }

    private void deleteStall(String stallId) {
        Map<String, String> params = new HashMap<>();
        params.put("stallId", stallId);
        params.put("userId", MyApplication.instance.getUser().getUserId());
        requestData(apiService.deleteStall(params), RequestType.delStall);
    }

    private void requestShopTypes() {
        requestData(apiService.getShopTypes(), RequestType.shopType);
    }

    /**
     * Clears the rows before the request, so rows from the old filter are not left on screen.
     */
    private void reloadList() {
        adapter.setData(null);
        pageIndex = 1;
        requestStallList();
    }

    @Override
    public void onDataLoaded(String response, RequestType requestType) {
        switch (requestType) {
        case stallList:
            try {
                // A parse failure lands in the catch and is shown in a dialog with the exception
                // message.
                List<Map<String, String>> stalls = gson.fromJson(response, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                adapter.setData(stalls);
                // The first argument tells the footer that the page came back empty; the second
                // leaves load-more enabled.
                recyclerView.loadMoreFinish(stalls == null || stalls.size() == 0, true);
            } catch (Exception e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage(e.getMessage());
                builder.show();
            }
            break;
        case delStall:
            showToast(response);
            // Removes the row at the position stored when delete was tapped, without reloading the
            // list.
            adapter.items.remove(clickedPosition);
            adapter.notifyItemRemoved(clickedPosition);
            break;
        case shopType:
            scopeItems = gson.fromJson(response, new TypeToken<List<Map<String, String>>>() {
            }.getType());
            // A 全部 entry with an empty type is added at the end, so choosing it clears
            // scopeFilter.
            if (scopeItems != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "");
                map.put("name", "全部");
                scopeItems.add(map);
                showSelectPopup(llScope, scopeItems, "name", scopeItemClickListener);
            }
            break;
        }
    }

    @Override
    public void onDataFailed(String message, RequestType requestType) {
        // Every failed request, including a delete or a scope fetch, marks the load-more footer
        // with the error text.
        recyclerView.loadMoreError(0, "请求网络失败");
    }

    /**
     * mapKey names the map key shown in each row; all callers pass "name".
     */
    private void showSelectPopup(View view, List<Map<String, String>> items, String mapKey, AdapterView.OnItemClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.layout_simple_select, null);

        // The popup is as wide as the tapped filter row, and its height wraps the list.
        popupWindow = new PopupWindow(contentView, view.getWidth(), LayoutParams.WRAP_CONTENT);

        // 弹出窗体可点击
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.PopupAnimationCard);
            // Placed at the anchor's left edge, just below it: screen y plus the anchor's height.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());

        }
        popupWindow.update();

        ListView listView = (ListView) contentView.findViewById(R.id.list);
        // Each row shows the value under mapKey; the listener gets the row position, which is the
        // index into items.
        SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.list_item_simple, new String[] { mapKey }, new int[] { R.id.txt_name });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(clickListener);
    }

    /**
     * Every row gets the same two right-side items, edit first at menu position 0 and delete at 1,
     * each 150 wide and as tall as the row.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem editItem = new SwipeMenuItem(StallListActivity.this).setBackground(R.color.bg_blue).setText("编辑").setTextColor(Color.WHITE).setWidth(150)
                    .setHeight(LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(editItem);
            SwipeMenuItem deleteItem = new SwipeMenuItem(StallListActivity.this).setBackground(R.color.bg_red).setText("删除").setTextColor(Color.WHITE).setWidth(150)
                    .setHeight(LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the menu before acting, so the row slides back before the app navigates away
            // or deletes.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            clickedPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。
            final Map<String, String> data = adapter.getItemData(clickedPosition);
            // The menu position follows the order in which menuCreator added the items: 0 is edit
            // and 1 is delete.
            switch (menuPosition) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("id", data.get("id"));
                navigateTo(bundle, StallEditActivity.class);
                break;
            case 1:
                // The row stays visible until the delete reply arrives in onDataLoaded.
                deleteStall(data.get("id"));
                break;
            }
        }
    };

    AdapterView.OnItemClickListener typeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = typeItems.get(position);
            // Type and state options keep their code under id; scope options use type instead.
            typeFilter = map.get("id");
            tvType.setText(map.get("name"));
            popupWindow.dismiss();
            // Reloading from page 1 applies the new filter together with the other two filters
            // still set.
            reloadList();
        }
    };

    AdapterView.OnItemClickListener stateItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = stateItems.get(position);
            stateFilter = map.get("id");
            tvState.setText(map.get("name"));
            popupWindow.dismiss();
            reloadList();
        }
    };

    AdapterView.OnItemClickListener scopeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = scopeItems.get(position);
            // Scope entries, from the server or the added 全部 entry, carry their code under type.
            scopeFilter = map.get("type");
            tvScope.setText(map.get("name"));
            popupWindow.dismiss();
            reloadList();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            adapter.setData(null);
            pageIndex = 1;
            requestStallList();
            // The spinner is hidden as soon as the request is sent, not when the reply arrives.
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Raised before the request, so the call asks for the following page with the same
            // filters.
            pageIndex++;
            requestStallList();
        }
    };

    /**
     * Fixed type choices in popup order: 全部 with an empty id, then ids 1 and 2.
     */
    private List<Map<String, String>> buildTypeItems() {
        List<Map<String, String>> typeItems = new LinkedList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "");
        map.put("name", "全部");
        typeItems.add(map);
        map = new HashMap<String, String>();
        map.put("id", "1");
        map.put("name", "流动摊位");
        typeItems.add(map);
        map = new HashMap<String, String>();
        map.put("id", "2");
        map.put("name", "固定摊位");
        typeItems.add(map);
        return typeItems;
    }

    /**
     * Fixed state choices in popup order: 全部 with an empty id, then ids 0 and 1.
     */
    private List<Map<String, String>> buildStateItems() {
        List<Map<String, String>> stateItems = new LinkedList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "");
        map.put("name", "全部");
        stateItems.add(map);
        map = new HashMap<String, String>();
        map.put("id", "0");
        map.put("name", "未租");
        stateItems.add(map);
        map = new HashMap<String, String>();
        map.put("id", "1");
        map.put("name", "已租");
        stateItems.add(map);
        return stateItems;
    }
}
