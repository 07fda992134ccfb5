package com.calrira.app.ztwManageapp.home;

import static com.calrira.app.ztwManageapp.home.StallListActivityTest.next;
import static com.calrira.app.ztwManageapp.home.StallListActivityTest.pickFromGallery;
import static com.calrira.app.ztwManageapp.home.StallListActivityTest.row;
import static org.junit.Assert.assertArrayEquals;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StallEditActivityTest extends AppTestBase {

    private static String text(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
        return b.toString();
    }

    private StallInfoActivity details(String id) throws Exception {
        StallInfoActivity info = Robolectric.buildActivity(StallInfoActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> info.stallInfo != null);
        return info;
    }

    @Test
    public void editsAStallAndItsPictures() throws Exception {
        login("sc");
        StallEditActivity edit = Robolectric.buildActivity(StallEditActivity.class, new Intent().putExtra("id", "1001")).setup().get();
        waitUntil(() -> "A-01".equals(edit.etNumber.getText().toString()));
        assertEquals("A-01 固定摊位 农副产品 3600元", text(edit, R.id.et_number, R.id.tv_type, R.id.tv_scope, R.id.tv_fee));
        pickFromGallery(edit, "red.png");
        pickFromGallery(edit, "blue.png");
        for (int position : new int[] {2, 0, 0}) {
            row(edit.mGvPic, position, 2000).findViewById(R.id.iv_delete).performClick();
        }
        assertEquals(2, edit.mGvPic.getAdapter().getItemCount());
        type(edit, R.id.et_remark, "已翻新");
        click(edit, R.id.btn_confirm);
        waitForToast("摊位修改成功");

        StallInfoActivity info = details("1001");
        assertEquals("已翻新 A-01 3600元", text(info, R.id.tv_remark, R.id.tv_number, R.id.tv_fee));
        try (InputStream in = new URL(info.stallInfo.get("imageUrl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/blue.png")), in.readAllBytes());
        }
    }

    private static View bannerPage(StallInfoActivity info) {
        info.convenientBanner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        info.convenientBanner.layout(0, 0, 480, 300);
        return ((ViewGroup) info.convenientBanner.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void detailsOpenPicturesAndSeller() throws Exception {
        login("sc");
        StallInfoActivity info = details("1002");
        assertEquals("出摊商户：高洁 A-02 300元", text(info, R.id.tv_seller, R.id.tv_number, R.id.tv_fee));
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
        StallListActivityTest.setFee(edit, " 50 ", "请输入金额", "请选择类型");
        assertEquals("按月   50元", edit.mTvFee.getText().toString());
    }

    @Test
    public void chargeHistoryPages() throws Exception {
        login("sc");
        ChargeHistoryActivity history = Robolectric.buildActivity(ChargeHistoryActivity.class).setup().get();
        waitUntil(() -> history.adapter.getItemCount() == 10);
        StallListActivityTest.scrollToEnd(history.recyclerView);
        waitUntil(() -> history.adapter.getItemCount() == 13);
        TextView fee = row(history.recyclerView, 0, 2000).findViewById(R.id.tv_fee);
        assertEquals("3600元", fee.getText().toString());
    }

    @Test
    public void unreachedScreensShowTitleAndGoBack() throws Exception {
        login("sc");
        for (Class<? extends Activity> c : new Class[] {StallMerchantActivity.class, ChargeSettingActivity.class}) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            assertTrue(text(a, R.id.layout_topbar_textview_title).matches("摊位商户|收费设定"));
            assertTrue(a.findViewById(R.id.layout_topbar_btn_left).isShown());
            click(a, R.id.layout_topbar_btn_left);
            assertTrue(a.isFinishing());
        }
    }
}
