package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.StallAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

public class StallListActivityTest extends AppTestBase {

    static void layout(View v, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, h);
    }

    /** Flings the list to its end, as a user scrolling down, so load-more fires. */
    static void scrollToEnd(RecyclerView rv) {
        layout(rv, 400);
        rv.smoothScrollToPosition(rv.getLayoutManager().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static void pick(PopupWindow popup, int position) {
        ((ListView) popup.getContentView().findViewById(R.id.list)).performItemClick(null, position, position);
    }

    static View row(RecyclerView rv, int position) {
        layout(rv, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(Activity a, Class<?> target) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void filtersPagesRefreshesAndOpens() throws Exception {
        login("sc");
        StallListActivity list = Robolectric.buildActivity(StallListActivity.class).setup().get();
        StallAdapter adapter = list.adapter;
        waitUntil(() -> adapter.getItemCount() == 10);
        scrollToEnd(list.recyclerView);
        waitUntil(() -> adapter.getItemCount() == 14);

        click(list, R.id.ll_type);
        pick(list.popupWindow, 1);
        waitUntil(() -> adapter.getItemCount() == 7);
        click(list, R.id.ll_state);
        pick(list.popupWindow, 1);
        waitUntil(() -> adapter.getItemCount() == 4);
        click(list, R.id.ll_scope);
        waitUntil(() -> list.popupWindow.isShowing());
        pick(list.popupWindow, 0);
        waitUntil(() -> adapter.getItemCount() == 1);
        assertEquals("B-06 农副产品 0", adapter.items.get(0).get("name") + " " + adapter.items.get(0).get("jyfw") + " " + adapter.items.get(0).get("state"));
        assertEquals("流动摊位 未租 农副产品", list.tvType.getText() + " " + list.tvState.getText() + " " + list.tvScope.getText());

        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.mRefreshLayout)).onRefresh();
        waitUntil(() -> adapter.getItemCount() == 1);

        ((ViewGroup) row(list.recyclerView, 0).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0).performClick();
        assertEquals("1013", next(list, StallInfoActivity.class).getStringExtra("id"));

        login("yy");
        Intent intent = new Intent().putExtra("marketId", "102");
        StallListActivity other = Robolectric.buildActivity(StallListActivity.class, intent).setup().get();
        waitUntil(() -> other.adapter.getItemCount() == 3);
        assertEquals(View.INVISIBLE, other.mBtnRight.getVisibility());
    }

    static void swipeMenu(RecyclerView rv, int position, int item) {
        ViewGroup swipe = (ViewGroup) row(rv, position);
        ViewGroup menu = swipe.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        swipe.scrollTo(menu.getWidth(), 0);
        menu.getChildAt(item).performClick();
    }

    @Test
    public void swipeEditsAndDeletes() throws Exception {
        login("sc");
        ActivityController<StallListActivity> c = Robolectric.buildActivity(StallListActivity.class).setup();
        StallListActivity list = c.get();
        waitUntil(() -> list.adapter.getItemCount() == 10);
        swipeMenu(list.recyclerView, 1, 0);
        StallEditActivity edit = Robolectric.buildActivity(StallEditActivity.class, next(list, StallEditActivity.class)).setup().get();
        waitUntil(() -> "A-02".equals(edit.etNumber.getText().toString()));

        swipeMenu(list.recyclerView, 1, 1);
        waitUntil(() -> list.adapter.getItemCount() == 9);
        c.pause().resume();
        waitUntil(() -> list.adapter.getItemCount() == 10 && "A-03".equals(list.adapter.items.get(1).get("name")));
        scrollToEnd(list.recyclerView);
        waitUntil(() -> list.adapter.getItemCount() == 13);
        for (int i = 0; i < 13; i++) {
            assertFalse("1002".equals(list.adapter.items.get(i).get("id")));
        }
    }

    static void setFee(StallEditActivity edit, String money, int radio) {
        click(edit, R.id.ll_fee);
        Intent request = next(edit, SettingMoneyActivity.class);
        SettingMoneyActivity fee = Robolectric.buildActivity(SettingMoneyActivity.class, request).setup().get();
        type(fee, R.id.et_money, money);
        click(fee, radio);
        click(fee, R.id.btn_commit);
        assertTrue(fee.isFinishing());
        shadowOf(edit).receiveResult(request, shadowOf(fee).getResultCode(), shadowOf(fee).getResultIntent());
    }

    @Test
    public void addsAStallWithFeeAndPhoto() throws Exception {
        login("sc");
        ActivityController<StallListActivity> c = Robolectric.buildActivity(StallListActivity.class).setup();
        StallListActivity list = c.get();
        waitUntil(() -> list.adapter.getItemCount() == 10);
        click(list, R.id.layout_topbar_btn_right2);
        StallEditActivity edit = Robolectric.buildActivity(StallEditActivity.class, next(list, StallEditActivity.class)).setup().get();
        click(edit, R.id.btn_confirm);
        assertEquals("请输入摊位编号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_number, "C-09");
        click(edit, R.id.btn_confirm);
        assertEquals("请输入摊位面积", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_acreage, "5");
        click(edit, R.id.btn_confirm);
        assertEquals("请输入收费标准", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_address, "C区09号");
        click(edit, R.id.ll_type);
        pick(edit.popupWindow, 0);
        click(edit, R.id.ll_scope);
        waitUntil(() -> edit.popupWindow.isShowing());
        pick(edit.popupWindow, 1);
        setFee(edit, "200", R.id.btn_radio_2);
        assertEquals("按月   200元", edit.mTvFee.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(edit.mGvPic, 0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.addpic_bot_btn1).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/files/red.png"));
        shadowOf(edit.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(2, edit.mGvPic.getAdapter().getItemCount());

        click(edit, R.id.btn_confirm);
        waitUntil(edit::isFinishing);
        assertEquals("摊位添加成功", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        waitUntil(() -> list.adapter.getItemCount() == 10 && "C-09".equals(list.adapter.items.get(0).get("name")));
        assertEquals("水产品", list.adapter.items.get(0).get("jyfw"));
        assertTrue(list.adapter.items.get(0).get("picUrl").endsWith(".png"));
        TextView status = row(list.recyclerView, 0).findViewById(R.id.tv_status);
        assertEquals("未租", status.getText().toString());
    }
}
