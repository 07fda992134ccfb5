/*
 * Shows a merchant's qualification details: text fields, two three-column photo grids, and a
 * top-bar edit button that opens ZizhiUploadActivity. onCreate binds the views and sets up both
 * grids. Every onResume reloads the data, so returning from the edit screen shows fresh values.
 * The JSON result arrives in onDataLoaded, is parsed into the stallInfo map, and is pushed to the
 * views by bindStallInfo. stallInfo stays null until that first response, yet the photo taps and
 * the edit button both read it.
 */
package com.calrira.app.ztwManageapp.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.calrira.app.ztwManageapp.adapter.ReportPhotoAdapter;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 商铺信息
 */
public class ZizhiInfoActivity extends BaseAutoActivity {

	@BindView(R.id.layout_topbar_btn_left)
	Button mBtnLeft;
	@BindView(R.id.layout_topbar_btn_right2)
	Button mBtnRight;
	@BindView(R.id.layout_topbar_textview_title)
	TextView mTvTitle;

	@BindView(R.id.tv_market)
	TextView mTvMarket;
	@BindView(R.id.tv_scope)
	TextView mTvScope;
	@BindView(R.id.tv_faren)
	TextView mTvFaren;
	@BindView(R.id.tv_tel)
	TextView mTvTel;
	@BindView(R.id.et_tdw_js)
	TextView mTvTTdqjs;
	@BindView(R.id.tv_pcd)
	TextView tvPcd;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.recyclerview_photo_license)
	RecyclerView recyclerviewPhotoZizhi;
	@BindView(R.id.recyclerview_photo_market)
	RecyclerView recyclerviewPhotoTuji;

	ReportPhotoAdapter zizhiPhotoAdapter;
	ReportPhotoAdapter tujiPhotoAdapter;

	/**
	 * Set in onResume: from the user's market id for type "3" users, and from the "id" intent
	 * extra otherwise.
	 */
	String stallId;
	/**
	 * Holds the last loaded response, keyed by server field names such as name, fr, picUrl and
	 * picUrl2; null before the first successful load.
	 */
	Map<String, String> stallInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zizhi_info);
		ButterKnife.bind(this);
		ActivityStack.getInstance().registerActivity("ZizhiInfoActivity", this);
		initPhotoAdapters();
	}

	/**
	 * 照片
	 */
	void initPhotoAdapters() {
		// 设置recyclerView照片
		recyclerviewPhotoZizhi.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerviewPhotoZizhi
				.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
		zizhiPhotoAdapter = new ReportPhotoAdapter(this);
		// A tap on any item opens the viewer with the whole picUrl string, not the tapped path, so
		// for "a.jpg,b.jpg" the viewer receives both URLs joined by the comma.
		zizhiPhotoAdapter.setOnItemClickListener(new ReportPhotoAdapter.OnPhotoClickListener() {
			@Override
			public void onItemClick(View view, String path) {
				if(!TextUtils.isEmpty(stallInfo.get("picUrl"))){
					Bundle bundle = new Bundle();
					bundle.putString("url", stallInfo.get("picUrl"));
					navigateTo(bundle, PictureViewActivity.class);
				}
			}
		});
		recyclerviewPhotoZizhi.setAdapter(zizhiPhotoAdapter);
		// 设置recyclerView照片
		recyclerviewPhotoTuji.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerviewPhotoTuji
				.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
		tujiPhotoAdapter = new ReportPhotoAdapter(this);
		// Works like the first grid's listener but reads picUrl2.
		tujiPhotoAdapter.setOnItemClickListener(new ReportPhotoAdapter.OnPhotoClickListener() {
			@Override
			public void onItemClick(View view, String path) {
				if(!TextUtils.isEmpty(stallInfo.get("picUrl2"))){
					Bundle bundle = new Bundle();
					bundle.putString("url", stallInfo.get("picUrl2"));
					navigateTo(bundle, PictureViewActivity.class);
				}
			}
		});
		recyclerviewPhotoTuji.setAdapter(tujiPhotoAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//商户登录，只显示本商户信息
		if("3".equals(MyApplication.instance.getUser().getType())){
			stallId=MyApplication.instance.getUser().getMarketId();
		} else {
			stallId = getIntent().getStringExtra("id");
		}
		// Loading here rather than in onCreate refreshes the details each time the screen comes
		// back to the front.
		loadStallData();
	}
	@Override
	public void refresh() {
		mBtnLeft.setVisibility(View.VISIBLE);
		mTvTitle.setText("资质查看");
		mBtnRight.setVisibility(View.VISIBLE);
		mBtnRight.setBackgroundResource(R.drawable.edit);
	}

	@OnClick({ R.id.layout_topbar_btn_left, R.id.layout_topbar_btn_right2, R.id.ll_managers })
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_topbar_btn_left:
				super.onBackPressed();
				break;
			case R.id.layout_topbar_btn_right2:
				Bundle bundle = new Bundle();
				// The edit screen receives the current map serialized as JSON, together with type
				// 2.
				bundle.putString("data", gson.toJson(stallInfo));
				bundle.putInt("type", 2);
				navigateTo(bundle, ZizhiUploadActivity.class);
				break;
			case R.id.ll_managers:
				bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putInt("marketId", 1);
				navigateTo(bundle, ManagerListActivity.class);
				break;


		}
	}

	private void loadStallData() {
		Map<String, String> mapParam = new HashMap<>();
		// The request is keyed on the logged-in user's id, and its response comes back through
		// onDataLoaded tagged stallData.
		mapParam.put("userId", MyApplication.instance.getUser().getUserId());
		requestData(apiService.getZzData(mapParam), RequestType.stallData);
	}

	@Override
	public void onDataLoaded(String data, RequestType type) {
		switch (type) {
			case stallData:
				// The TypeToken gives Gson the generic Map<String, String> type, so every value is
				// read as a string.
				stallInfo = gson.fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
				bindStallInfo(stallInfo);
				break;
		}
	}
	private void bindStallInfo(Map<String, String> stallInfo) {
		 // A null map, such as when the response body parses to null, leaves all the views
		 // unchanged.
		 if(stallInfo!=null){
		 	mTvMarket.setText(stallInfo.get("name"));
		 	mTvScope.setText(stallInfo.get("Jyfw_value"));
		 	mTvFaren.setText(stallInfo.get("fr"));
		 	mTvTel.setText(stallInfo.get("frTel"));
		 	tvPcd.setText(stallInfo.get("SSQ"));
		 	tvAddress.setText(stallInfo.get("address"));
		 	mTvTTdqjs.setText(stallInfo.get("description"));
		 	// Photo fields hold comma-separated URLs, so "a.jpg,b.jpg" gives two grid items. When
		 	// the field is empty (all deleted in the edit), the grid is emptied.
		 	if(!TextUtils.isEmpty(stallInfo.get("picUrl")))
		 	{
		 		zizhiPhotoAdapter.setData(Arrays.asList(stallInfo.get("picUrl").split(",")));
			} else {
				zizhiPhotoAdapter.setData(null);
			}
			if(!TextUtils.isEmpty(stallInfo.get("picUrl2")))
			{
				tujiPhotoAdapter.setData(Arrays.asList(stallInfo.get("picUrl2").split(",")));
			} else {
				tujiPhotoAdapter.setData(null);
			}
		 }
	}

	/**
	 * Load failures are ignored, so the previous values, or the empty layout on the first load,
	 * stay on screen.
	 */
	@Override
	public void onDataFailed(String error, RequestType type) {

	}
}
