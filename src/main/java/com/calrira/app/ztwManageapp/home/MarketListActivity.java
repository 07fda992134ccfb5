/*
 * Shows a paged, pull-to-refresh list of markets that can be narrowed through one popup with a
 * location picker and filter grids, and opens a market's detail screen on tap. Every list request
 * is built in loadMarketList from shared fields: pageIndex, locationId, and one selected index per
 * filter grid, where -1 means no choice. Refresh, load-more, confirm and road or sort picks reset
 * or bump pageIndex before calling it. Location picking has two steps: loadLocations fetches areas
 * (locationStep 1), and their arrival opens the popup; a picked area then fetches its roads
 * (locationStep 2). Responses of both kinds return through onDataLoaded, keyed by RequestType.
 */
package com.calrira.app.ztwManageapp.home;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.MarketAdapter;
import com.calrira.app.ztwManageapp.adapter.SearchGridAdapter;
import com.calrira.app.ztwManageapp.adapter.SearchLeftAdapter;
import com.calrira.app.ztwManageapp.adapter.SearchRightAdapter;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.ScreenUtils;
import com.calrira.app.ztwManageapp.view.PopupPositionHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MarketListActivity extends BaseAutoActivity {


    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;

    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    MarketAdapter marketAdapter;

    /**
     * One-based page number sent with every list request; load-more increments it, and every
     * refresh or filter change sets it back to 1.
     */
    int pageIndex = 1;
    /**
     * Built once in initPopupView and reused for both popup types, so showPopup can only run after
     * onCreate has called initPopupView.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_list);
        ButterKnife.bind(this);
        // Registered under the key "StallListActivity", not under this class's own name.
        ActivityStack.getInstance().registerActivity("StallListActivity", this);
        initRecyclerView();
        // initAdapters must run before initPopupView and any showPopup, because the popup's lists
        // and grids are wired to these adapters.
        initAdapters();
        initPopupView();
        loadMarketList();
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // The row position indexes marketAdapter.items directly; only that row's "id"
                // string is passed on to MarketInfoActivity.
                bundle.putString("id", marketAdapter.items.get(position).get("id"));
                navigateTo(bundle, MarketInfoActivity.class);
            }
        });
        // Adds the library's default load-more footer; loadMoreListener then fires when the list
        // is scrolled to its end.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(loadMoreListener);
        marketAdapter = new MarketAdapter(this);
        recyclerView.setAdapter(marketAdapter);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clears the current rows before page 1 is requested again, the same sequence used
            // after each filter change.
            marketAdapter.setData(null);
            pageIndex = 1;
            loadMarketList();
            // The spinner is stopped right away rather than when the response arrives, so it does
            // not track the request.
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageIndex++;
            loadMarketList();
        }
    };

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("市场列表");
    }

    /**
     * All four bound click targets arrive here and are told apart by view id.
     */
    @OnClick({R.id.layout_topbar_btn_left, R.id.layout_topbar_btn_right2, R.id.layout_left_1, R.id.layout_right_1})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.layout_topbar_btn_right2:
                navigateTo(null, MarketBlackListActivity.class);
                break;
            case R.id.layout_left_1:
                // The location popup is not shown here: top-level areas are fetched with parent id
                // "1", and onDataLoaded opens the popup once they arrive.
                popupType = 1;
                locationStep = 1;
                loadLocations("1");
                break;
            case R.id.layout_right_1:
                // The filter popup needs no fetch, because its grid options are built inside
                // showPopup.
                popupType = 2;
                showPopup(popupType);
                break;
        }
    }

    /**
     * Rebuilt on every showPopup call; the position of each entry is what gets sent to the server,
     * so their order matters.
     */
    ArrayList<String> statusOptions, priceOptions, categoryOptions, dayOptions;
    ListView leftList, rightList;

    LinearLayout searchLayout;
    GridView statusGrid, priceGrid, categoryGrid, dayGrid;
    private SearchGridAdapter statusAdapter, priceAdapter, categoryAdapter, dayAdapter;
    Button resetButton, confirmButton;
    private SearchLeftAdapter areaAdapter, subAreaAdapter;
    private SearchRightAdapter roadAdapter;
    ListView centerList;
    ScrollView searchScroll;

    /**
     * Holds the last selectLocation response, which is areas or roads depending on locationStep.
     */
    LinkedList<Map<String, String>> locationList;

    private void initAdapters() {
        statusAdapter = new SearchGridAdapter(this);
        priceAdapter = new SearchGridAdapter(this);
        categoryAdapter = new SearchGridAdapter(this);
        dayAdapter = new SearchGridAdapter(this);

        areaAdapter = new SearchLeftAdapter(this);
        roadAdapter = new SearchRightAdapter(this);
        subAreaAdapter = new SearchLeftAdapter(this);
    }

    View popupView;

    private void initPopupView() {
        // Inflated once with no parent, so the popup's content is the same view tree for its whole
        // life.
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popw_select, null);
        LinearLayout layoutPopwTop = (LinearLayout) popupView.findViewById(R.id.layout_popw_top);
        leftList = (ListView) popupView.findViewById(R.id.list_left);
        rightList = (ListView) popupView.findViewById(R.id.list_right);

        searchLayout = (LinearLayout) popupView.findViewById(R.id.layout_search_1);
        statusGrid = (GridView) popupView.findViewById(R.id.gridview_1);
        priceGrid = (GridView) popupView.findViewById(R.id.gridview_2);
        centerList = (ListView) popupView.findViewById(R.id.list_center);
        categoryGrid = (GridView) popupView.findViewById(R.id.gridview_3);
        dayGrid = (GridView) popupView.findViewById(R.id.gridview_4);
        resetButton = (Button) popupView.findViewById(R.id.btn_chongz);
        confirmButton = (Button) popupView.findViewById(R.id.btn_qued);
        searchScroll = (ScrollView) popupView.findViewById(R.id.layout_search_3);

        LinearLayout layoutG1 = (LinearLayout) popupView.findViewById(R.id.layout_g_1);
        TextView tvG1 = (TextView) popupView.findViewById(R.id.tv_g_1);
        LinearLayout layoutG2 = (LinearLayout) popupView.findViewById(R.id.layout_g_2);
        TextView tvG2 = (TextView) popupView.findViewById(R.id.tv_g_2);
        LinearLayout layoutG3 = (LinearLayout) popupView.findViewById(R.id.layout_g_3);
        TextView tvG3 = (TextView) popupView.findViewById(R.id.tv_g_3);
        LinearLayout layoutG4 = (LinearLayout) popupView.findViewById(R.id.layout_g_4);
        TextView tvG4 = (TextView) popupView.findViewById(R.id.tv_g_4);
        // Of the four option groups, only layout_g_3 keeps its visibility from the layout file.
        layoutG1.setVisibility(View.GONE);
        layoutG2.setVisibility(View.GONE);
        layoutG4.setVisibility(View.GONE);

        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(this);
            // A background drawable is set so that setOutsideTouchable takes effect and a tap
            // outside the content closes the popup.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setContentView(popupView);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The top strip of the full-screen content acts as a tap-to-close area.
        layoutPopwTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Works as a toggle: a call while the popup is open closes it and returns. This also applies
     * when area data arrives while the popup is already open.
     */
    private void showPopup(int type) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height fills the screen below the anchor, minus 280 px. For example, a 1920 px
        // screen with the anchor's top at 200 gives 1920 - 200 - 280 = 1440.
        mPopupWindow.setHeight(ScreenUtils.getScreenHeight(this) - findViewById(R.id.layout_top_postion).getTop() - 280);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return;
        }

        int[] viewPostion = PopupPositionHelper.getShowLocation(findViewById(R.id.layout_top_postion), popupView);
        // Moves the computed x position 20 px to the left before showing.
        viewPostion[0] = viewPostion[0] - 20;
        mPopupWindow.showAtLocation((View) findViewById(R.id.layout_top_postion), Gravity.START | Gravity.TOP, viewPostion[0], viewPostion[1]);
        // Focus is enabled after showing, and update() is needed to apply that change to the
        // window that is already open.
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();

        // The area column always shows locationList, which holds whatever the last selectLocation
        // response contained.
        areaAdapter.setItems(locationList);
        leftList.setAdapter(areaAdapter);
        rightList.setAdapter(roadAdapter);
        roadAdapter.notifyDataSetChanged();

        areaAdapter.setOnItemClickListener(new SearchLeftAdapter.OnLeftItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The area index is kept so that an area without roads can still be used as the
                // filter. Switching to step 2 makes the next response fill the road column.
                selectedAreaIndex = position;
                locationStep = 2;
                areaAdapter.setSelectedPosition(position);
                areaAdapter.notifyDataSetChanged();
                loadLocations(areaAdapter.getItems().get(position).get("AREAID"));
            }
        });
        areaAdapter.notifyDataSetChanged();

        roadAdapter.setOnItemClickListener(new SearchRightAdapter.OnRightItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedRoadIndex = position;
                // The road's ROADID becomes the "wz" filter, and the list restarts from page 1 at
                // once, without waiting for confirm.
                locationId = roadAdapter.getItems().get(position).get("ROADID");
                roadAdapter.setSelectedPosition(position);
                roadAdapter.notifyDataSetChanged();
                pageIndex = 1;
                marketAdapter.setData(null);
                loadMarketList();
                mPopupWindow.dismiss();
            }
        });

        // Type 1 shows the location lists (searchLayout) and type 2 shows the filter grids
        // (searchScroll); centerList is hidden in both.
        switch (type) {
            case 1:
                searchLayout.setVisibility(View.VISIBLE);
                centerList.setVisibility(View.GONE);
                searchScroll.setVisibility(View.GONE);

                break;
            case 2:
                searchLayout.setVisibility(View.GONE);
                centerList.setVisibility(View.GONE);
                searchScroll.setVisibility(View.VISIBLE);
                break;
        }

        statusOptions = new ArrayList<>();
        statusOptions.add("空闲");
        statusOptions.add("少量");
        statusOptions.add("满额");
        statusOptions.add("关闭");
        statusAdapter.setData(statusOptions);
        statusGrid.setAdapter(statusAdapter);
        statusAdapter.notifyDataSetChanged();
        statusGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid tap only records the choice and highlights it; the list is reloaded only
                // when confirm is pressed.
                statusIndex = position;
                statusAdapter.setSelectedPosition(position);
                statusAdapter.notifyDataSetChanged();
            }
        });

        priceOptions = new ArrayList<>();
        priceOptions.add("免费");
        priceOptions.add("1-50");
        priceOptions.add("50-100");
        priceOptions.add("100以上");
        priceAdapter.setData(priceOptions);
        priceGrid.setAdapter(priceAdapter);
        priceAdapter.notifyDataSetChanged();
        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceIndex = position;
                priceAdapter.setSelectedPosition(position);
                priceAdapter.notifyDataSetChanged();
            }
        });

        categoryOptions = new ArrayList<>();
        categoryOptions.add("农副产品");
        categoryOptions.add("水产品");
        categoryOptions.add("粮油调味");
        categoryOptions.add("其他");
        categoryAdapter.setData(categoryOptions);
        categoryGrid.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryIndex = position;
                categoryAdapter.setSelectedPosition(position);
                categoryAdapter.notifyDataSetChanged();
            }
        });

        dayOptions = new ArrayList<>();
        dayOptions.add("全天");
        dayOptions.add("节假日");
        dayOptions.add("工作日");
        dayOptions.add("其他");
        dayAdapter.setData(dayOptions);
        dayGrid.setAdapter(dayAdapter);
        dayAdapter.notifyDataSetChanged();
        dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dayIndex = position;
                dayAdapter.setSelectedPosition(position);
                dayAdapter.notifyDataSetChanged();
            }
        });

        // Clears all four grid choices back to -1 and unhighlights them without reloading; confirm
        // must be pressed for the cleared filters to apply.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusIndex = -1;
                priceIndex = -1;
                categoryIndex = -1;
                dayIndex = -1;

                statusAdapter.setSelectedPosition(statusIndex);
                statusAdapter.notifyDataSetChanged();

                priceAdapter.setSelectedPosition(priceIndex);
                priceAdapter.notifyDataSetChanged();

                categoryAdapter.setSelectedPosition(categoryIndex);
                categoryAdapter.notifyDataSetChanged();

                dayAdapter.setSelectedPosition(dayIndex);
                dayAdapter.notifyDataSetChanged();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is reloaded from page 1 using whatever grid indexes are set at that
                // moment.
                mPopupWindow.dismiss();
                marketAdapter.setData(null);
                pageIndex = 1;
                loadMarketList();
            }
        });

        centerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a sort applies it at once, unlike the grids, which wait for confirm.
                sortIndex = position;
                mPopupWindow.dismiss();
                marketAdapter.setData(null);
                pageIndex = 1;
                loadMarketList();
            }
        });
    }


    private int popupType;
    private int selectedRoadIndex, selectedAreaIndex;
    /**
     * -1 means that filter is not chosen, and loadMarketList sends an empty string for it.
     */
    private int statusIndex = -1, priceIndex = -1, categoryIndex = -1, dayIndex = -1, sortIndex = -1;
    /**
     * The empty string means no location filter. A picked road's ROADID, or an area's AREAID when
     * that area has no roads, replaces it.
     */
    private String locationId = "";
    // 1: loading areas, 2: loading roads of the selected area
    private int locationStep = 1;

    /**
     * Builds the page and filter request from the current state fields. The result arrives later
     * in onDataLoaded as RequestType.getList.
     */
    private void loadMarketList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", AppConstants.PAGE_SIZE + "");
        // filter
        Map<String, String> map = new HashMap<>();
        // "wz" carries locationId unchanged, which may be a road id or an area id.
        map.put("wz", locationId);
        // Each index is sent one-based, and -1 is sent as an empty string. For example, sortIndex
        // 0 sends "1", and sortIndex -1 sends "".
        if (sortIndex == -1) {
            map.put("px", "");
        } else {
            map.put("px", (sortIndex + 1) + "");
        }
        if (statusIndex == -1) {
            map.put("twqk", "");
        } else {
            // Example: picking the third status entry sets statusIndex 2, so "twqk" is sent as
            // "3".
            map.put("twqk", (statusIndex + 1) + "");
        }
        if (priceIndex == -1) {
            map.put("sfbz", "");
        } else {
            map.put("sfbz", (priceIndex + 1) + "");
        }
        if (categoryIndex == -1) {
            map.put("jyfw", "");
        } else {
            map.put("jyfw", (categoryIndex + 1) + "");
        }
        if (dayIndex == -1) {
            map.put("kfsj", "");
        } else {
            map.put("kfsj", (dayIndex + 1) + "");
        }

        // The whole filter map travels as a single JSON string under "shxInfo", alongside the
        // plain paging fields.
        params.put("shxInfo", gson.toJson(map));
        params.put("userId", MyApplication.instance.getUser().getUserId());

        requestData(apiService.getList(params), RequestType.getList);
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case getList:
                // Each page is parsed as a list of string maps, one map per market row.
                List<Map<String, String>> list = gson.fromJson(data, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                marketAdapter.setData(list);
                // A null or empty page tells the load-more footer that no data came back; the
                // second argument is true on every call.
                boolean isEmpty = list == null || list.size() == 0;
                recyclerView.loadMoreFinish(isEmpty, true);
                break;
            case selectLocation:
                // Parsed as a LinkedList; the same field serves both area and road responses.
                locationList = gson.fromJson(data, new TypeToken<LinkedList<Map<String, String>>>() {
                }.getType());

                if (locationStep == 1) {
                    // showPopup toggles, so area data arriving while the popup is open closes it
                    // instead. The items are set again after the call because showPopup binds the
                    // area adapter first.
                    showPopup(popupType);
                    areaAdapter.setItems(locationList);
                    areaAdapter.notifyDataSetChanged();
                } else if (locationStep == 2) {
                    // area without roads: filter by the area itself
                    if (locationList.size() == 0) {
                        // The area picked in the popup is looked up again by selectedAreaIndex,
                        // and its AREAID becomes the filter. The popup closes, and the empty road
                        // list is still applied below.
                        locationId = areaAdapter.getItems().get(selectedAreaIndex).get("AREAID");
                        pageIndex = 1;
                        marketAdapter.setData(null);
                        loadMarketList();
                        mPopupWindow.dismiss();
                    }
                    roadAdapter.setItems(locationList);
                    roadAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onDataFailed(String msg, RequestType type) {
        // Any failure, whether of a list or a location request, is shown on the load-more footer
        // with code 0.
        recyclerView.loadMoreError(0, "请求网络失败");
    }

    /**
     * The value is "1" for top-level areas and an area's AREAID for its roads; the result is
     * routed by locationStep.
     */
    private void loadLocations(String locationid) {
        Map<String, String> params = new HashMap<>();
        params.put("locationid", locationid);
        requestData(apiService.selectLocation(params), RequestType.selectLocation);
    }
}
