/*
 * Shows the current user's accounts in a RecyclerView with swipeable rows, and lets the user
 * delete them or open the add screen. The list is fetched in onResume, so it loads on first show
 * and again each time the add screen closes. Responses come back through onDataLoaded, keyed by
 * RequestType. A list response replaces the adapter's data. A delete response shows the server
 * text and starts another fetch. A delete begins in the adapter's delete callback, using the row's
 * id entry.
 */
package com.calrira.app.ztwManageapp.home.home3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.AlipayAccountListAdapter;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.view.SpacesItemDecoration;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AlipayAccountListActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Not bound by ButterKnife; initRecycler sets both, and onDataLoaded relies on adapter being
     * set before any response arrives.
     */
    RecyclerView.LayoutManager layoutManager;
    AlipayAccountListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account_list);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("AlipayAccountListActivity", this);
        // Must come after ButterKnife.bind, because it uses recyclerView.
        initRecycler();
    }

    private void initRecycler() {
        HashMap<String, Integer> params = new HashMap<>();
        // Applies the same value, 20, to all four sides, passed to SpacesItemDecoration under
        // these four keys.
        params.put("top_decoration", 20);
        params.put("bottom_decoration", 20);
        params.put("left_decoration", 20);
        params.put("right_decoration", 20);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(params);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spacesItemDecoration);

        adapter = new AlipayAccountListAdapter(AlipayAccountListActivity.this);
        // Single mode keeps at most one row swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        // Starts with an empty list, so the adapter has data to draw before the first response
        // arrives.
        adapter.setData(new LinkedList());
        adapter.setOnItemClickListener(new AlipayAccountListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, String> data) {
            }
        });
        adapter.setOnEditListener(new AlipayAccountListAdapter.OnEditListener() {
            @Override
            public void onEditClick(View view, Map<String, String> data) {
            }
        });
        adapter.setOnDeleteListener(new AlipayAccountListAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(View view, Map<String, String> data) {
                // The row map's id entry becomes accountId in the request; a row without that
                // entry sends null.
                deleteAccount(data.get("id"));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("支付宝账号");
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate also refreshes the list after returning from
        // AlipayAccountAddActivity.
        super.onResume();
        loadAccounts();
    }

    @Override
    public void onDataLoaded(String data, RequestType requestType) {
        List<Map<String, String>> mapList;
        switch (requestType) {
            case alipayAccountList:
                // Parses the body as a JSON array of objects with string values; the TypeToken
                // gives Gson the generic element type. For example, [{"id":"7"}] becomes one map
                // with id 7.
                mapList = gson.fromJson(data, new TypeToken<List<Map<String, String>>>(){}.getType());
                adapter.setData(mapList);
                // Makes the RecyclerView rebind every row from the list just set.
                adapter.notifyDataSetChanged();
                break;
            case alipayAccountDelete:
                showToast(data);
                // Fetches again instead of removing the row locally, so the list reflects what the
                // server now holds.
                loadAccounts();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(String data, RequestType requestType) {

    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.btn_add:
                // Opens the add screen; this screen reloads in onResume when the user comes back.
                navigateTo(null, AlipayAccountAddActivity.class);
                break;
            default:
                break;
        }
    }

    private void loadAccounts() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", MyApplication.instance.getUser().getUserId());
        requestData(apiService.getAlipayAccountList(paramMap), RequestType.alipayAccountList);
    }

    private void deleteAccount(String accountId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", MyApplication.instance.getUser().getUserId());
        paramMap.put("accountId", accountId);
        requestData(apiService.deleteAlipayAccount(paramMap), RequestType.alipayAccountDelete);
    }
}
