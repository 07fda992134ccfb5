/*
 * Shows the detail of one record whose id arrives as the "id" intent extra, and lets the user pass
 * or refuse it. onCreate reads the id, builds two photo grids and requests the detail.
 * onDataLoaded then dispatches on RequestType: rzDetail fills the views, jjReasons caches and
 * shows the refusal reasons, and dealRz ends the screen. Passing submits type "1" at once.
 * Refusing fetches the reason list on the first tap and reuses the cached list afterwards, and
 * picking a reason submits type "0" with that reason's "value".
 */
package com.calrira.app.ztwManageapp.home;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.calrira.app.ztwManageapp.adapter.ReportPhotoAdapter;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationInfoActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.btn_pass)
    Button btnPass;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;

    @BindView(R.id.iv_state)
    ImageView mIvState;

    // 资质
    @BindView(R.id.recyclerview_photo_zizhi)
    RecyclerView recyclerviewPhotoZizhi;
    // 图集
    @BindView(R.id.recyclerview_photo_tuji)
    RecyclerView recyclerviewPhotoTuji;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shmc)
    TextView tvShmc;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_reason)
    TextView tvReason;


    ReportPhotoAdapter qualificationPhotoAdapter;// 资质
    ReportPhotoAdapter albumPhotoAdapter;// 图集
    /**
     * Copied from the intent in onCreate and sent as "rzId" by both loadDetail and submitDeal.
     */
    String recordId;
    /**
     * Null until the rzDetail response is parsed; bindDetail reads it, and the photo click
     * listeners read it again later.
     */
    Map<String, String> detailData;
    /**
     * Cache of refusal reasons; null means not fetched yet, which is how onClick decides between
     * loadReasons and showing the popup directly.
     */
    List<Map<String, String>> reasonList;
    /**
     * Replaced by every showSelectPopup call; reasonClickListener dismisses whichever popup was
     * created last.
     */
    PopupWindow selectPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_info);
        ButterKnife.bind(this);
        ActivityStack.getInstance().registerActivity("AuthenticationInfoActivity", this);
        recordId = getIntent().getStringExtra("id");
        // The adapters must exist before bindDetail calls setData on them, so the grids are built
        // before the detail request is sent.
        setupPhotoLists();
        loadDetail();
    }

    /**
     * Builds two three-column grids with divider decorations, one for the "zJpicUrl" photos and
     * one for the "picUrl" photos. Each grid has its own adapter and click listener.
     */
    void setupPhotoLists() {
        // 资质
        recyclerviewPhotoZizhi.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewPhotoZizhi.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
        qualificationPhotoAdapter = new ReportPhotoAdapter(this);
        qualificationPhotoAdapter.setOnItemClickListener(new ReportPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onItemClick(View v, String filePath) {
                // The tapped filePath is not used; the whole stored value, which may hold several
                // comma-separated urls, is passed as "url". Nothing opens when the value is empty.
                if (!TextUtils.isEmpty(detailData.get("zJpicUrl"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", detailData.get("zJpicUrl"));
                    navigateTo(bundle, PictureViewActivity.class);
                }
            }
        });
        recyclerviewPhotoZizhi.setAdapter(qualificationPhotoAdapter);

        recyclerviewPhotoTuji.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerviewPhotoTuji.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider)));
        albumPhotoAdapter = new ReportPhotoAdapter(this);
        albumPhotoAdapter.setOnItemClickListener(new ReportPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onItemClick(View v, String filePath) {
                // Same as the other grid, but for "picUrl".
                if (!TextUtils.isEmpty(detailData.get("picUrl"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", detailData.get("picUrl"));
                    navigateTo(bundle, PictureViewActivity.class);
                }
            }
        });
        recyclerviewPhotoTuji.setAdapter(albumPhotoAdapter);
    }

    @Override
    public void refresh() {
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("认证详情");
    }

    @Override
    public void onDataLoaded(String response, RequestType type) {
        switch (type) {
            case rzDetail:
                // Gson reads the JSON object into a flat String-to-String map, so every field is
                // looked up by key in bindDetail.
                detailData = gson.fromJson(response, new TypeToken<Map<String, String>>() {
                }.getType());
                bindDetail(detailData);
                break;
            case dealRz:
                showToast(response);
                // Closes this screen after the server reply is shown. The list screen that opened
                // it reloads its current tab in onResume.
                onBackPressed();
                break;
            case jjReasons:// 拒绝原因列表
                reasonList = gson.fromJson(response, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                // The popup opens as soon as the reasons arrive, so the first refuse tap still
                // ends with the choices on screen.
                showSelectPopup(mLlMain, reasonList, "name", reasonClickListener);
                break;
            default:
                break;
        }
    }

    /**
     * A failed request leaves the screen unchanged. With no cached reasons, the next refuse tap
     * calls loadReasons again.
     */
    @Override
    public void onDataFailed(String response, RequestType type) {
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_pass, R.id.btn_refuse})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                super.onBackPressed();
                break;
            case R.id.btn_pass:
                // A pass sends type "1" with empty content. A refusal sends "0" from
                // reasonClickListener.
                submitDeal("1", "");
                break;
            case R.id.btn_refuse:
                // A cached list skips the network call. Otherwise the popup is opened from
                // onDataLoaded once jjReasons arrives.
                if (reasonList != null) {
                    showSelectPopup(mLlMain, reasonList, "name", reasonClickListener);
                } else {
                    loadReasons();
                }
                break;
        }
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("rzId", recordId);
        requestData(apiService.getRzDetail(params), RequestType.rzDetail);
    }

    /**
     * Sends the decision for recordId on behalf of the current user. Whatever text the server
     * returns is shown as a toast in onDataLoaded.
     */
    private void submitDeal(String type, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.instance.getUser().getUserId());
        params.put("rzId", recordId);
        params.put("type", type);
        params.put("content", reason);
        requestData(apiService.handleRz(params), RequestType.dealRz);
    }

    private void loadReasons() {
        requestData(apiService.getJjReasons(), RequestType.jjReasons);
    }

    /**
     * Sets the status badge and buttons from "state", then fills the text fields and photo grids.
     * When "state" is missing, the badge and buttons keep their layout defaults, but the text and
     * photos are still bound.
     */
    private void bindDetail(Map<String, String> data) {
        if (data == null) return;

        if (data.get("state") != null) {
            switch (data.get("state")) {
                // "6": accept badge shown, both action buttons hidden.
                case "6":
                    mIvState.setVisibility(View.VISIBLE);
                    mIvState.setBackgroundResource(R.drawable.bg_accept);
                    btnPass.setVisibility(View.GONE);
                    btnRefuse.setVisibility(View.GONE);
                    break;
                // "5": refuse badge shown, and the reason row is revealed; it is the only branch
                // that shows tvReason.
                case "5":
                    mIvState.setVisibility(View.VISIBLE);
                    mIvState.setBackgroundResource(R.drawable.bg_refuse);
                    llReason.setVisibility(View.VISIBLE);
                    btnPass.setVisibility(View.GONE);
                    btnRefuse.setVisibility(View.GONE);
                    break;
                // "3" depends on the user type. Type "2" gets the handling badge and no buttons,
                // and the break inside the if leaves the switch. Type "1" gets the buttons. Any
                // other type leaves these views unchanged.
                case "3":
                    if (MyApplication.instance.getUser().getType().equals("2")) {
                        mIvState.setBackgroundResource(R.drawable.bg_handling);
                        mIvState.setVisibility(View.VISIBLE);
                        btnPass.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                        break;
                    }
                    if (MyApplication.instance.getUser().getType().equals("1")) {
                        mIvState.setVisibility(View.INVISIBLE);
                        btnPass.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    // Any other state, for example "2", shows both buttons. INVISIBLE keeps the
                    // badge's space in the layout.
                    mIvState.setVisibility(View.INVISIBLE);
                    btnPass.setVisibility(View.VISIBLE);
                    btnRefuse.setVisibility(View.VISIBLE);
                    break;
            }
        }
        tvName.setText(data.get("name"));
        tvShmc.setText(data.get("shName"));
        tvId.setText(data.get("sfz"));
        tvTel.setText(data.get("tel"));
        tvAddress.setText(data.get("homeAddress"));
        tvScope.setText(data.get("jyfw"));
        tvDate.setText(data.get("jysj"));
        tvReason.setText(data.get("reason"));

        if (!TextUtils.isEmpty(data.get("zJpicUrl"))) {
            // A value such as "a.jpg,b.jpg" splits into two entries, giving two grid cells. An
            // empty or missing value never calls setData, so that grid stays as it was.
            String[] urls = data.get("zJpicUrl").split(",");
            qualificationPhotoAdapter.setData(Arrays.asList(urls));
        }

        if (!TextUtils.isEmpty(data.get("picUrl"))) {
            String[] urls = data.get("picUrl").split(",");
            albumPhotoAdapter.setData(Arrays.asList(urls));
        }
    }


    /**
     * Builds a new bottom popup as wide as src, listing the value under key from each map in
     * items. Clicks go to listen, where position is the index into items.
     */
    private void showSelectPopup(View src, List<Map<String, String>> items, String key, AdapterView.OnItemClickListener listen) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.layout_simple_select, null);
        selectPopup = new PopupWindow(popupView, src.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        selectPopup.setTouchable(true);
        selectPopup.setFocusable(true);
        // A non-null background lets the focusable popup close on an outside touch or the back
        // key.
        selectPopup.setBackgroundDrawable(new BitmapDrawable());
        if (selectPopup.isShowing()) {
            selectPopup.dismiss();
        } else {
            src.getLocationOnScreen(new int[2]);
            selectPopup.setAnimationStyle(R.style.PopupAnimationCard);
            // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that
            // holds src.
            selectPopup.showAtLocation(src, Gravity.BOTTOM, 0, 0);
        }
        selectPopup.update();

        ListView table = (ListView) popupView.findViewById(R.id.list);
        // SimpleAdapter copies items.get(i).get(key) into txt_name of row i, so row order matches
        // list order.
        ListAdapter adapter = new SimpleAdapter(this, items,
                R.layout.list_item_simple,
                new String[]{key},
                new int[]{R.id.txt_name});
        table.setAdapter(adapter);
        table.setOnItemClickListener(listen);
    }


    /**
     * Position indexes reasonList, the same list the popup was filled from. The submitted content
     * is the reason's "value", not the "name" shown on screen. The popup is dismissed after the
     * request is sent.
     */
    AdapterView.OnItemClickListener reasonClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> item = reasonList.get(position);
            submitDeal("0", item.get("value"));
            selectPopup.dismiss();
        }
    };

}
