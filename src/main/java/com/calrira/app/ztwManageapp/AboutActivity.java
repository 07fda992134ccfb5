/*
 * Screen that asks the server for the about-us text when it is created and puts whatever comes
 * back into a single text view. The base class later calls refresh to set up the top bar, and the
 * back button simply goes back.
 */
package com.calrira.app.ztwManageapp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.ztwManageapp.constant.RequestType;

/**
 * Settings' about row: shows the text the server keeps for "about us".
 */
public class AboutActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    Button mBtnLeft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvTitle;
    @BindView(R.id.tv_about)
    TextView tvAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // The reply arrives later through onDataLoaded tagged detail, so the text view keeps its
        // layout content until then.
        requestData(apiService.getAboutUs(), RequestType.detail);
    }

    @OnClick(R.id.layout_topbar_btn_left)
    void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void refresh() {
        // Runs from the base's onPostCreate, after onCreate has bound the views, so these fields
        // are already set.
        mBtnLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("关于我们");
    }

    @Override
    public void onDataLoaded(String data, RequestType type) {
        switch (type) {
            case detail:
                tvAbout.setText(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(String data, RequestType type) {

    }
}
