/*
 * Shows a paged list of complaint reports that the user can filter by target and by handling
 * state, refresh by swiping, extend by scrolling, and open by tapping. Filter choices live in
 * targetId and stateId and the page number in pageIndex. requestReportList reads all three, plus
 * the current user, into a request whose answer comes back through onDataLoaded or onDataFailed. A
 * filter change, a swipe refresh and each onResume restart from page 1 with the adapter emptied,
 * while load-more only advances pageIndex. Each filter tap builds a new PopupWindow and keeps it
 * in popupWindow so the item listeners can dismiss it.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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
import com.calrira.app.ztwManageapp.adapter.ReportAdapter;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReportListActivity extends BaseAutoActivity {

  @BindView(R.id.layout_topbar_btn_left)
  Button mBtnLeft;
  @BindView(R.id.layout_topbar_textview_title)
  TextView mTvTitle;
  @BindView(R.id.layout_topbar_btn_right)
  Button mBtnRight;
  @BindView(R.id.tv_target)
  TextView tvTarget;
  @BindView(R.id.tv_state)
  TextView tvState;
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.recycler_view)
  SwipeMenuRecyclerView recyclerView;
  @BindView(R.id.ll_target)
  LinearLayout llTarget;
  @BindView(R.id.ll_state)
  LinearLayout llState;

  ReportAdapter adapter;
  /**
   * Holds the most recently shown selection popup; targetItemListener and stateItemListener
   * dismiss whichever one this field points at.
   */
  private PopupWindow popupWindow;
  List<Map<String, String>> targetOptions;
  List<Map<String, String>> stateOptions;
  /**
   * 1-based page number sent as pageIndex; set back to 1 on every reload and raised by one per
   * load-more request.
   */
  int pageIndex = 1;
  /**
   * Both start empty, matching the id of the first option in each option list, and are sent as the
   * target and state fields of every request.
   */
  String targetId = "";
  String stateId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report_list);
    ButterKnife.bind(this);
    ActivityStack.getInstance().registerActivity("ReportListActivity", this);
    targetOptions = createTargetOptions();
    // The state options depend on the user's type, so MyApplication must already hold a user when
    // this runs.
    stateOptions = createStateOptions();
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading here, not just in onCreate, fetches the list again each time the screen comes back
    // to the front, for example on return from a report's details.
    reloadList();
  }

  private void initViews() {
    mRefreshLayout.setOnRefreshListener(refreshListener);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
      @Override
      public void onItemClick(View itemView, int adapterPosition) {
        // adapterPosition indexes the adapter's current items, the string maps set in onDataLoaded.
        Map<String, String> item = adapter.items.get(adapterPosition);
        Bundle bundle = new Bundle();
        // The tapped report's id and state strings go to ReportInfoActivity under the bundle keys
        // id and state.
        bundle.putString("id", item.get("id"));
        bundle.putString("state", item.get("state"));
        navigateTo(bundle, ReportInfoActivity.class);
      }
    });
    // Turns on load-more; reaching the end of the list calls loadMoreListener, which asks for the
    // next page.
    recyclerView.useDefaultLoadMore();
    recyclerView.setLoadMoreListener(loadMoreListener);
    adapter = new ReportAdapter(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void refresh() {
    mBtnLeft.setVisibility(View.VISIBLE);
    mTvTitle.setText("投诉列表");
    mBtnRight.setText("市场黑名单");
    mBtnRight.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.layout_topbar_btn_left, R.id.layout_topbar_btn_right, R.id.ll_target, R.id.ll_state})
  void onClick(View view){
    switch (view.getId()){
      case R.id.layout_topbar_btn_left:
        super.onBackPressed();
        break;
      case R.id.layout_topbar_btn_right:
        navigateTo(null, MarketBlackListActivity.class);
        break;
      case R.id.ll_target:
        showSelectPopup(llTarget, targetOptions, "name", targetItemListener);
        break;
      case R.id.ll_state:
        showSelectPopup(llState, stateOptions, "name", stateItemListener);
        break;
    }
  }

  private void requestReportList() {
    Map<String, String> requestBody = new HashMap<>();
    requestBody.put("pageIndex", "" + pageIndex);
    requestBody.put("pageSize", "" + AppConstants.PAGE_SIZE);
    requestBody.put("state", stateId);
    requestBody.put("target", targetId);
    // The user's type picks handstate: type 1 sends 2, type 3 sends 3, type 2 sends an empty
    // value, and any other type sends no handstate key at all.
    switch (MyApplication.instance.getUser().getType()){
      case "1":
        requestBody.put("handstate", "2");
        break;
      case "3":
        requestBody.put("handstate", "3");
        break;
      case "2":
        requestBody.put("handstate", "");
        break;
    }
    requestBody.put("userId", MyApplication.instance.getUser().getUserId());
    // The reportListAllManage tag is how onDataLoaded recognises this response.
    requestData(apiService.getAllReportList(requestBody), RequestType.reportListAllManage);
  }

  private void reloadList() {
    // The adapter is emptied before the page-1 request goes out, so rows from the previous filter
    // do not stay on screen while it loads.
    adapter.setData(null);
    pageIndex = 1;
    requestReportList();
  }

  @Override
  public void onDataLoaded(String content, RequestType type) {
    switch (type) {
      case reportListAllManage:
        // The body is parsed as a list of string maps, one per report row; the item click later
        // reads id and state from these maps.
        List<Map<String, String>> list = gson.fromJson(content, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        adapter.setData(list);
        // The first argument reports whether this page came back null or empty, as happens when a
        // load-more asks for a page past the last report.
        recyclerView.loadMoreFinish(list == null || list.size() == 0, true);
        break;
    }

  }

  @Override
  public void onDataFailed(String content, RequestType type) {
    // Any failed request, whether for a first page or a later one, is shown through the list's
    // load-more view.
    recyclerView.loadMoreError(0, "请求网络失败");
  }

  private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      adapter.setData(null);
      pageIndex = 1;
      requestReportList();
      // Same steps as reloadList; the spinner is switched off right after the request is sent, not
      // when the answer arrives.
      mRefreshLayout.setRefreshing(false);
    }
  };

  private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
    @Override
    public void onLoadMore() {
      // pageIndex goes up before the request, so after page 1 has loaded the first load-more asks
      // for page 2.
      pageIndex++;
      requestReportList();
    }
  };

  private void showSelectPopup(View anchor, List<Map<String, String>> items, String textProp,
                               AdapterView.OnItemClickListener listener){
    LayoutInflater inflater = LayoutInflater.from(this);
    // A new popup view and window are built on every tap, sized to the anchor's width so the list
    // lines up under the row.
    View popupView = inflater.inflate(R.layout.layout_simple_select, null);
    popupWindow = new PopupWindow(
            popupView,
            anchor.getWidth(),
            ViewGroup.LayoutParams.WRAP_CONTENT
    );
    popupWindow.setTouchable(true);

    popupWindow.setFocusable(true);
    // Setting a background drawable together with focusable lets a touch outside the popup dismiss
    // it on older platform versions.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    } else {
      // show the popup directly below the anchor view
      int[] location = new int[2];
      anchor.getLocationOnScreen(location);
      popupWindow.setAnimationStyle(R.style.PopupAnimationCard);
      // The position comes from screen coordinates: an anchor at (0, 300) with height 120 puts the
      // popup's top-left corner at (0, 420).
      popupWindow.showAtLocation(anchor,
              Gravity.NO_GRAVITY,
              location[0],
              location[1] + anchor.getHeight());
    }
    popupWindow.update();
    ListView list = popupView.findViewById(R.id.list);
    // Each option map's textProp entry, here always name, fills the txt_name view of one row, so a
    // row's position equals its index in the option list the listener reads.
    ListAdapter listAdapter = new SimpleAdapter(this, items,
            R.layout.list_item_simple, new String[]{ textProp },
            new int[]{ R.id.txt_name });
    list.setAdapter(listAdapter);

    list.setOnItemClickListener(listener);
  }

  /**
   * Three fixed target choices with ids "", 1 and 2.
   */
  private List<Map<String, String>> createTargetOptions(){
    List<Map<String, String>> list = new LinkedList<>();
    Map<String, String> map0 = new HashMap<>();
    map0.put("id", "");
    map0.put("name", "全部");
    list.add(map0);
    Map<String, String> map = new HashMap<>();
    map.put("id", "1");
    map.put("name", "投诉市场");
    list.add(map);
    Map<String, String> map1 = new HashMap<>();
    map1.put("id", "2");
    map1.put("name", "投诉商户");
    list.add(map1);
    return list;
  }

  /**
   * Type 2 users get five choices with ids "", 0, 1, 2 and 3; all other users get four with ids
   * "", 2, 1 and 3, so id 2 carries a different label for them.
   */
  private List<Map<String, String>> createStateOptions(){
    List<Map<String, String>> list = new LinkedList<>();
    Map<String, String> map = new HashMap<>();
    map.put("id", "");
    map.put("name", "全部");
    list.add(map);
    if ("2".equals(MyApplication.instance.getUser().getType())) {
      Map<String, String> m0 = new HashMap<>();
      m0.put("id", "0");
      m0.put("name", "未处理");
      list.add(m0);

      Map<String, String> m1 = new HashMap<>();
      m1.put("id", "1");
      m1.put("name", "处理完成");
      list.add(m1);

      Map<String, String> m2 = new HashMap<>();
      m2.put("id", "2");
      m2.put("name", "执法处理中");
      list.add(m2);

      Map<String, String> m3 = new HashMap<>();
      m3.put("id", "3");
      m3.put("name", "市场处理中");
      list.add(m3);
    }
    else {
      Map<String, String> m0 = new HashMap<>();
      m0.put("id", "2");
      m0.put("name", "未处理");
      list.add(m0);

      Map<String, String> m1 = new HashMap<>();
      m1.put("id", "1");
      m1.put("name", "处理完成");
      list.add(m1);


      Map<String, String> m3 = new HashMap<>();
      m3.put("id", "3");
      m3.put("name", "市场处理中");
      list.add(m3);
    }
    return list;
  }

  AdapterView.OnItemClickListener targetItemListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      // position indexes targetOptions because the popup's adapter was built from that same list.
      Map<String, String> map = targetOptions.get(position);
      targetId = map.get("id");
      tvTarget.setText(map.get("name"));
      popupWindow.dismiss();
      // Changing either filter starts over from page 1 with the list emptied.
      reloadList();
    }
  };
  AdapterView.OnItemClickListener stateItemListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      Map<String, String> map = stateOptions.get(position);
      stateId = map.get("id");
      tvState.setText(map.get("name"));
      popupWindow.dismiss();
      reloadList();
    }
  };
}
