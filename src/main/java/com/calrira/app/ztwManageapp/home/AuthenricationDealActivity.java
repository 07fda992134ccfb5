/*
 * Screen for handling an authentication, with a top bar whose left button goes back. It registers
 * itself in ActivityStack under its class name. refresh shows the back button and sets the title.
 * Of all the request results, only alipayAccountAdd is acted on: it shows the message and closes
 * the screen. Failures are ignored.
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

public class AuthenricationDealActivity extends BaseAutoActivity {
	@BindView(R.id.layout_topbar_btn_left)
	Button mBtnLeft;
	@BindView(R.id.layout_topbar_textview_title)
	TextView mTvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authenrication_deal);
		// Must come after setContentView, because binding looks up the views in the layout that
		// was just set.
		ButterKnife.bind(this);
		ActivityStack.getInstance().registerActivity("AuthenricationDealActivity", this);
	}

	@Override
	public void onDataFailed(String msg, RequestType type) {

	}

	@Override
	public void refresh() {
		mBtnLeft.setVisibility(View.VISIBLE);
		mTvTitle.setText("认证处理");
	}

	@OnClick({ R.id.layout_topbar_btn_left })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_topbar_btn_left:
			// Calls the superclass back handling directly, skipping any override of onBackPressed.
			super.onBackPressed();
			break;

		default:
			break;
		}
	}


	@Override
	public void onDataLoaded(String msg, RequestType type) {
		switch (type) {
		// No other request type reaches this handler with an effect; every other type falls
		// through to default and does nothing.
		case alipayAccountAdd:
			showToast(msg);
			finish();
			break;

		default:
			break;
		}
	}



}
