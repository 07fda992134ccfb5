/*
 * Shows one stall's details. onCreate reads the stall id from the launching intent and requests
 * the detail. onDataLoaded parses the JSON reply into a string map, keeps it in stallInfo and
 * hands it to showStallDetail. showStallDetail fills the banner and text views and records the
 * seller id. setupBanner must run after bannerItems has been filled, because it adds a single
 * placeholder page only when the list is still empty. Tapping a banner page opens the picture
 * viewer, and tapping the seller row opens that seller's authentication screen once rzId has
 * arrived.
 */
package com.calrira.app.ztwManageapp.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.calrira.app.ztwManageapp.utill.ImageUtils;
import com.calrira.app.ztwManageapp.view.BannerHolderView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @title 摊位信息
 */
public class StallInfoActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<Map<String, String>> convenientBanner;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_seller)
    TextView mTvSeller;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_scope)
    TextView mTvScope;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_expiry_date)
    TextView mTvExpiryDate;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_acreage)
    TextView mTvAcreage;

    /**
     * Last parsed detail reply; it stays null until the request succeeds, and the banner click
     * listener reads imageUrl from it.
     */
    Map<String, String> stallInfo;

    /**
     * Banner pages, each a map with pic and type entries; showStallDetail appends to this list and
     * setupBanner hands the same list to the banner.
     */
    List<Map<String, String>> bannerItems = new LinkedList<Map<String, String>>();

    private String stallId;
    private String state;
    /**
     * Taken from rzId in the detail reply; while it is null or empty, taps on the seller row do
     * nothing.
     */
    private String sellerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stall_info);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("StallInfoActivity", this);

        // The id extra is sent as twId in the detail request.
        stallId = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");

        requestStallDetail();
    }

    @Override
    public void refresh() {
        mTvTitle.setText("摊位详情");
        mBtnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Makes sure there is at least one page, then binds the pages, aligns the indicator right and
     * auto-advances every 5000 ms. With no pictures, the placeholder gets type 2 when expiryDate
     * is empty, and type 3 with an empty pic otherwise.
     */
    private void setupBanner(String expiryDate) {
        if (bannerItems == null || bannerItems.size() == 0) {
            Map<String, String> map = new HashMap<String, String>();
            if (TextUtils.isEmpty(expiryDate)) {
                map.put("type", "2");
            } else {
                map.put("pic", "");
                map.put("type", "3");
            }
            bannerItems.add(map);
        }
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createHolderView();
            }

            public BannerHolderView createHolderView() {
                return new BannerHolderView();
            }
        }, bannerItems).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).startTurning(5000L);
        // Looping is only turned on for two or more pages, so a single page is not cycled onto
        // itself.
        if (bannerItems.size() < 2) {
            convenientBanner.setCanLoop(false);
        } else {
            convenientBanner.setCanLoop(true);
        }
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the whole comma-separated imageUrl value, whichever page was tapped;
                // nothing happens while it is empty.
                if (!TextUtils.isEmpty(stallInfo.get("imageUrl"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", stallInfo.get("imageUrl"));
                    navigateTo(bundle, PictureViewActivity.class);
                }
            }
        });
    }

    @OnClick({ R.id.layout_topbar_btn_left, R.id.ll_seller })
    void onClick(View view) {
        switch (view.getId()) {
        case R.id.layout_topbar_btn_left:
            super.onBackPressed();
            break;
        case R.id.ll_seller:
            if (!TextUtils.isEmpty(sellerId)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", sellerId);
                navigateTo(bundle, AuthenticationInfoActivity.class);
            }
            break;
        }
    }

    private void requestStallDetail() {
        Map<String, String> params = new HashMap<>();
        // Needs a logged-in user on MyApplication, since the user id is read on every request.
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("twId", stallId);
        requestData(apiService.getStallDetail(params), RequestType.stallDetail);
    }

    @Override
    public void onDataLoaded(String response, RequestType requestType) {
        switch (requestType) {
        case stallDetail:
            // The reply is read as a flat JSON object whose values all come back as strings.
            Map<String, String> map = gson.fromJson(response, new TypeToken<Map<String, String>>() {
            }.getType());
            stallInfo = map;
            showStallDetail(map);
            break;
        }
    }

    private void showStallDetail(Map<String, String> data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.get("imageUrl"))) {
            // imageUrl holds comma-separated picture addresses; for example "a.jpg,b.jpg" yields
            // two pages.
            String pics[] = data.get("imageUrl").split(",");
            Map<String, String> map;
            for (int i = 0; i < pics.length; i++) {
                map = new HashMap<String, String>();
                map.put("pic", pics[i]);
                map.put("type", "3");
                // Replaces the type 3 put above: a page gets type 2 when syz is empty and 3
                // otherwise.
                if (TextUtils.isEmpty(data.get("syz"))) {
                    map.put("type", "2");
                } else {
                    map.put("type", "3");
                }
                bannerItems.add(map);
            }
        }
        // Called after the loop, so the placeholder page is added only when no pictures came back.
        setupBanner(data.get("expiryDate"));

        ImageUtils.loadImageWithFilter(this, data.get("syzImage"), mIvPhoto, R.drawable.avator);// 头像
        mTvSeller.setText("出摊商户：" + data.get("syz"));// 名称
        // A missing syzTime shows as an empty date instead of the text null.
        mTvDate.setText("签到时间：" + (data.get("syzTime") == null ? "" : data.get("syzTime")));// 日期
        mTvNumber.setText(data.get("stallNum"));// 摊位编号
        mTvMarket.setText(data.get("market"));// 市场
        mTvAddress.setText(data.get("address"));// 地址
        mTvType.setText(data.get("twlx_value"));// 类型
        mTvScope.setText(data.get("jyfw_value"));// 经营范围
        // The 元 suffix is added only when sfbz is present, e.g. 30 shows as 30元; when it is absent
        // the view is cleared.
        mTvFee.setText((data.get("sfbz") == null ? "" : data.get("sfbz") + "元"));// 租金

        mTvExpiryDate.setText(data.get("expiryDate"));// 到期日期
        mTvRemark.setText(data.get("remark"));// 备注
        // The unit is joined straight onto the value, e.g. 12.5 shows as 12.5㎡.
        mTvAcreage.setText(data.get("acreage") + "㎡");// 面积
        // Stored last, so the seller row stays inert until the whole detail has been shown.
        sellerId = data.get("rzId");
    }

    @Override
    public void onDataFailed(String message, RequestType requestType) {

    }
}
