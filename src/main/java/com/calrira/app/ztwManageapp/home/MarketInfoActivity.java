/*
 * Shows one market's details, fetched with the id from the launching intent. onCreate sets up the
 * photo grid and then requests the detail. onDataLoaded parses the reply into marketInfo, and
 * showMarketInfo fills the banner from picUrl, the photo grid from yyzz, and the text fields. The
 * photo and banner click handlers read marketInfo, which is set only by a detail response. The
 * back view and the stall-list view both go through onClick, and the stall-list view opens
 * StallListActivity with the same market id.
 */
package com.calrira.app.ztwManageapp.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.reflect.TypeToken;
import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.MyApplication;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.ReportPhotoAdapter;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.view.BannerHolderView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MarketInfoActivity extends BaseAutoActivity {

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<Map<String, Object>> convenientBanner;//顶部广告栏控件
    /**
     * Banner pages, each a map with "pic" and "type" keys. They are added by showMarketInfo and
     * initBanner, and nothing in this class removes them.
     */
    List<Map<String, Object>> bannerData = new LinkedList<>();
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_scope)
    TextView mTvScope;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_count_lease)
    TextView mTvCountLease;
    @BindView(R.id.tv_count_free)
    TextView mTvCountFree;
    @BindView(R.id.recyclerview_photo)
    RecyclerView recyclerviewPhoto;
    ReportPhotoAdapter photoAdapter;

    /**
     * Parsed detail reply; stays null until onDataLoaded handles a detail response.
     */
    Map<String, String> marketInfo;
    String marketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_info);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("StallInfoActivity", this);
        // Market id from the launching intent. It is sent with the detail request and passed on to
        // the stall list.
        marketId = getIntent().getStringExtra("id");
        initRecyclerView();
        loadMarketInfo();
    }


    @Override
    public void refresh() {
        mTvTitle.setText("市场详情");
    }

    void initRecyclerView() {
        // Photos are laid out three per row.
        recyclerviewPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewPhoto.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
        photoAdapter = new ReportPhotoAdapter(this);
        photoAdapter.setOnItemClickListener(new ReportPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onItemClick(View view, String path) {
                // The tapped path is not used: the viewer receives the whole yyzz value, e.g.
                // "a,b" when two photos are shown.
                if (TextUtils.isEmpty(marketInfo.get("yyzz"))) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", marketInfo.get("yyzz"));
                navigateTo(bundle, PictureViewActivity.class);
            }
        });
        recyclerviewPhoto.setAdapter(photoAdapter);
    }

    private void initBanner() {
        // 没有图片时放一个空白占位
        if (bannerData == null || bannerData.size() == 0) {
            Map<String, Object> item = new HashMap<>();
            item.put("type", "1");
            item.put("pic", "");
            bannerData.add(item);
        }
        // Pages come from bannerData, and the banner turns every 5000 ms.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerHolderView createHolder() {
                return new BannerHolderView();
            }
        }, bannerData)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(5000);

        //少于两张图片时不循环
        if (bannerData.size() < 2)
            convenientBanner.setCanLoop(false);
        else
            convenientBanner.setCanLoop(true);

        //点击跳转到图片详情大图浏览
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Like the photo grid, this opens the full picUrl string, whichever page was
                // tapped.
                if (TextUtils.isEmpty(marketInfo.get("picUrl"))) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", marketInfo.get("picUrl"));
                navigateTo(bundle, PictureViewActivity.class);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_stalllist})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                super.onBackPressed();
                break;
            case R.id.ll_stalllist:
                Bundle bundle = new Bundle();
                // StallListActivity receives the market id under the key "marketId".
                bundle.putString("marketId", marketId);
                navigateTo(bundle, StallListActivity.class);
                break;
        }
    }

    /**
     * 加载市场详情数据
     */
    private void loadMarketInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", MyApplication.instance.getUser().getUserId());
        param.put("marketId", marketId);
        // The reply arrives through onDataLoaded with the detail request type.
        requestData(apiService.getMarketDetail(param), RequestType.detail);
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case detail:
                // Gson reads the reply as a flat map of string values. All later lookups use its
                // keys.
                marketInfo = gson.fromJson(data, new TypeToken<Map<String, String>>() {
                }.getType());
                showMarketInfo(marketInfo);
                break;
        }
    }

    @Override
    public void onDataFailed(String data, RequestType type) {
    }

    private void showMarketInfo(Map<String, String> map) {
        // Gson can yield null for an empty reply, in which case nothing is shown.
        if (map == null) {
            return;
        }
        String banner = map.get("picUrl");
        if (!TextUtils.isEmpty(banner)) {
            // picUrl holds comma-separated picture paths. For example, "a.jpg,b.jpg" adds two
            // banner pages.
            String[] array = banner.split(",");
            for (int i = 0; i < array.length; i++) {
                Map<String, Object> item = new HashMap<>();
                item.put("pic", array[i]);
                item.put("type", "1");
                bannerData.add(item);
            }
        }
        //设置轮播图
        initBanner();
        if (!TextUtils.isEmpty(map.get("yyzz"))) {
            String[] array = map.get("yyzz").split(",");
            // yyzz is split the same way, and each comma-separated entry becomes one photo cell.
            photoAdapter.setData(Arrays.asList(array));
        }
        mTvMarket.setText(map.get("name"));
        mTvAddress.setText(map.get("address"));
        mTvScope.setText(map.get("Jyfw_value"));
        mTvLevel.setText(map.get("level"));
        // Appends the unit 个 to the raw count, e.g. "12" shows as 12个.
        mTvCount.setText(map.get("stallCount") + "个");
        if (TextUtils.isEmpty(map.get("rent"))) {
            // INVISIBLE hides the text but keeps its space, so the layout does not shift when rent
            // is missing.
            mTvCountLease.setVisibility(View.INVISIBLE);
        } else {
            mTvCountLease.setText("已租摊位" + map.get("rent") + "个");
        }
        if (TextUtils.isEmpty(map.get("noRent"))) {
            mTvCountFree.setVisibility(View.INVISIBLE);
        } else {
            mTvCountFree.setText("空闲摊位" + map.get("noRent") + "个");
        }
    }

}
