package com.calrira.app.ztwManageapp.home;

import static com.calrira.app.ztwManageapp.home.StallListActivityTest.layout;
import static com.calrira.app.ztwManageapp.home.StallListActivityTest.next;
import static com.calrira.app.ztwManageapp.home.StallListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StallEditActivityTest extends AppTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private StallInfoActivity details(String id) throws Exception {
        StallInfoActivity info = Robolectric.buildActivity(StallInfoActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> info.stallInfo != null);
        return info;
    }

    @Test
    public void editsAStallAndDeletesItsPictures() throws Exception {
        login("sc");
        StallEditActivity edit = Robolectric.buildActivity(StallEditActivity.class, new Intent().putExtra("id", "1001")).setup().get();
        waitUntil(() -> "A-01".equals(edit.etNumber.getText().toString()));
        assertEquals("固定摊位 农副产品 3600元", edit.tvType.getText() + " " + edit.tvScope.getText() + " " + edit.mTvFee.getText());
        assertEquals(3, edit.mGvPic.getAdapter().getItemCount());
        row(edit.mGvPic, 0).findViewById(R.id.iv_delete).performClick();
        row(edit.mGvPic, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, edit.mGvPic.getAdapter().getItemCount());
        type(edit, R.id.et_remark, "已翻新");
        click(edit, R.id.btn_confirm);
        waitUntil(edit::isFinishing);
        assertEquals("摊位修改成功", ShadowToast.getTextOfLatestToast());

        StallInfoActivity info = details("1001");
        assertEquals("已翻新 A-01 3600元", text(info, R.id.tv_remark) + " " + text(info, R.id.tv_number) + " " + text(info, R.id.tv_fee));
        assertEquals("", info.stallInfo.get("imageUrl"));
    }

    private static View bannerPage(StallInfoActivity info) {
        layout(info.convenientBanner, 300);
        return ((ViewGroup) info.convenientBanner.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void detailsOpenPicturesAndSeller() throws Exception {
        login("sc");
        StallInfoActivity info = details("1002");
        assertEquals("出摊商户：高洁 A-02 300元", text(info, R.id.tv_seller) + " " + text(info, R.id.tv_number) + " " + text(info, R.id.tv_fee));
        bannerPage(info).performClick();
        String url = next(info, PictureViewActivity.class).getStringExtra("url");
        assertTrue(url.matches("http://127\\.0\\.0\\.1:\\d+/files/green\\.png,.*/files/orange\\.png"));
        click(info, R.id.ll_seller);
        assertEquals("3018", next(info, AuthenticationInfoActivity.class).getStringExtra("id"));

        StallInfoActivity bare = details("1007");
        bannerPage(bare).performClick();
        click(bare, R.id.ll_seller);
        assertNull(shadowOf(bare).getNextStartedActivity());
    }

    @Test
    public void feeScreenReturnsAmountAndPeriod() throws Exception {
        login("sc");
        StallEditActivity edit = Robolectric.buildActivity(StallEditActivity.class).setup().get();
        click(edit, R.id.ll_fee);
        Intent request = next(edit, SettingMoneyActivity.class);
        SettingMoneyActivity fee = Robolectric.buildActivity(SettingMoneyActivity.class, request).setup().get();
        click(fee, R.id.btn_commit);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(fee, R.id.et_money, " 50 ");
        click(fee, R.id.btn_commit);
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        click(fee, R.id.btn_radio_1);
        click(fee, R.id.btn_commit);
        assertTrue(fee.isFinishing());
        shadowOf(edit).receiveResult(request, shadowOf(fee).getResultCode(), shadowOf(fee).getResultIntent());
        assertEquals("按年   50元", edit.mTvFee.getText().toString());
    }

    @Test
    public void chargeHistoryPages() throws Exception {
        login("sc");
        ChargeHistoryActivity history = Robolectric.buildActivity(ChargeHistoryActivity.class).setup().get();
        waitUntil(() -> history.adapter.getItemCount() == 10);
        StallListActivityTest.scrollToEnd(history.recyclerView);
        waitUntil(() -> history.adapter.getItemCount() == 13);
        View first = row(history.recyclerView, 0);
        assertEquals("A-01 何勇 摊位费(按年) 3600元", ((TextView) first.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) first.findViewById(R.id.tv_content)).getText() + " " + ((TextView) first.findViewById(R.id.tv_fee)).getText());
    }

    @Test
    public void unreachedScreensShowTitleAndGoBack() throws Exception {
        login("sc");
        Activity merchant = Robolectric.buildActivity(StallMerchantActivity.class).setup().get();
        Activity setting = Robolectric.buildActivity(ChargeSettingActivity.class).setup().get();
        assertEquals("摊位商户 收费设定", text(merchant, R.id.layout_topbar_textview_title) + " " + text(setting, R.id.layout_topbar_textview_title));
        assertTrue(merchant.findViewById(R.id.layout_topbar_btn_left).isShown() && setting.findViewById(R.id.layout_topbar_btn_left).isShown());
        click(merchant, R.id.layout_topbar_btn_left);
        click(setting, R.id.layout_topbar_btn_left);
        assertTrue(merchant.isFinishing() && setting.isFinishing());
    }
}
