/*
 * Shows a stall-merchant screen with just a back button and a title. onCreate binds the views and
 * registers the activity under a key in ActivityStack, and refresh sets up the top bar. Server
 * responses arrive in onDataLoaded. Only an alipayAccountAdd result is acted on there: its text is
 * shown as a toast and the screen closes.
 */
package com.calrira.app.ztwManageapp.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.ztwManageapp.BaseAutoActivity;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.RequestType;
import com.calrira.app.ztwManageapp.utill.ActivityStack;

/**
 * 摊位商户
 */
public class StallMerchantActivity extends BaseAutoActivity {
	@BindView(R.id.layout_topbar_btn_left)
	Button mBtnLeft;
	@BindView(R.id.layout_topbar_textview_title)
	TextView mTvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stall_merchant);
		ButterKnife.bind(this);
		ActivityStack.getInstance().registerActivity("StallInfoActivity", this);
	}

	@Override
	public void refresh() {
		mBtnLeft.setVisibility(View.VISIBLE);
		mTvTitle.setText("摊位商户");
	}

	@OnClick({ R.id.layout_topbar_btn_left})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_topbar_btn_left:
				super.onBackPressed();
				break;

		}
	}

	@Override
	public void onDataLoaded(String data, RequestType type) {
		switch (type) {
		case alipayAccountAdd:
			showToast(data);
			finish();
			break;
		}
	}

	/**
	 * Failures are ignored, so a failed request leaves the screen as it is and shows no message.
	 */
	@Override
	public void onDataFailed(String error, RequestType type) {

	}
}
