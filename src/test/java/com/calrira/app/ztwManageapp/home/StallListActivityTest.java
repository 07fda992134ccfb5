package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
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

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.yanzhenjie.recyclerview.swipe.R.id;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;

public class StallListActivityTest extends AppTestBase {

    static View row(RecyclerView rv, int position, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its end as a user would, so load-more fires. */
    static void scrollToEnd(RecyclerView rv) {
        row(rv, 0, 400);
        rv.smoothScrollToPosition(rv.getLayoutManager().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static void pick(PopupWindow popup, int position) {
        ((ListView) popup.getContentView().findViewById(R.id.list)).performItemClick(null, position, position);
    }

    static Intent next(Activity a, Class<?> target) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps "+" in the photo grid, then the gallery button, and returns the picked file as a content Uri. */
    static void pickFromGallery(StallEditActivity edit, String file) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(edit.mGvPic, edit.mGvPic.getAdapter().getItemCount() - 1, 2000).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.addpic_bot_btn1).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + file);
        shadowOf(edit.getContentResolver()).registerInputStream(uri, new FileInputStream("stubs/server/files/" + file));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void filtersPagesRefreshesAndOpens() throws Exception {
        login("sc");
        StallListActivity list = Robolectric.buildActivity(StallListActivity.class).setup().get();
        waitUntil(() -> list.adapter.getItemCount() == 10);
        scrollToEnd(list.recyclerView);
        waitUntil(() -> list.adapter.getItemCount() == 14);
        click(list, R.id.ll_type);
        pick(list.popupWindow, 1);
        waitUntil(() -> list.adapter.getItemCount() == 7);
        click(list, R.id.ll_state);
        pick(list.popupWindow, 1);
        waitUntil(() -> list.adapter.getItemCount() == 4);
        click(list, R.id.ll_scope);
        waitUntil(() -> list.popupWindow.isShowing());
        pick(list.popupWindow, 0);
        waitUntil(() -> list.adapter.getItemCount() == 1);
        assertEquals("B-06 农副产品 流动摊位 未租 农副产品", list.adapter.items.get(0).get("name") + " " + list.adapter.items.get(0).get("jyfw")
                + " " + list.tvType.getText() + " " + list.tvState.getText() + " " + list.tvScope.getText());
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.mRefreshLayout)).onRefresh();
        waitUntil(() -> list.adapter.getItemCount() == 1);
        ((ViewGroup) row(list.recyclerView, 0, 2000).findViewById(id.swipe_content)).getChildAt(0).performClick();
        assertEquals("1013", next(list, StallInfoActivity.class).getStringExtra("id"));
    }

    static void swipeMenu(RecyclerView rv, int position, int item) {
        ViewGroup swipe = (ViewGroup) row(rv, position, 2000);
        ViewGroup menu = swipe.findViewById(id.swipe_right);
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
        waitUntil(() -> list.adapter.getItemCount() == 9 && "A-03".equals(list.adapter.items.get(1).get("name")));
        c.pause().resume();
        waitUntil(() -> list.adapter.getItemCount() == 10 && "A-03".equals(list.adapter.items.get(1).get("name")));
    }

    static void setFee(StallEditActivity edit, String money, String... toasts) {
        click(edit, R.id.ll_fee);
        Intent request = next(edit, SettingMoneyActivity.class);
        SettingMoneyActivity fee = Robolectric.buildActivity(SettingMoneyActivity.class, request).setup().get();
        for (String toast : toasts) {
            click(fee, R.id.btn_commit);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            type(fee, R.id.et_money, money);
        }
        type(fee, R.id.et_money, money);
        click(fee, R.id.btn_radio_2);
        click(fee, R.id.btn_commit);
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
        String[][] steps = {{"请输入摊位编号", "C-09"}, {"请输入摊位面积", "5"}, {"请输入收费标准", "C区09号"}};
        int[] fields = {R.id.et_number, R.id.et_acreage, R.id.et_address};
        for (int i = 0; i < 3; i++) {
            click(edit, R.id.btn_confirm);
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            type(edit, fields[i], steps[i][1]);
        }
        click(edit, R.id.ll_type);
        pick(edit.popupWindow, 0);
        click(edit, R.id.ll_scope);
        waitUntil(() -> edit.popupWindow.isShowing());
        pick(edit.popupWindow, 1);
        setFee(edit, "200");
        pickFromGallery(edit, "red.png");
        click(edit, R.id.btn_confirm);
        waitForToast("摊位添加成功");
        c.pause().resume();
        waitUntil(() -> list.adapter.getItemCount() == 10 && "C-09".equals(list.adapter.items.get(0).get("name")));
        assertEquals("水产品 0 true", list.adapter.items.get(0).get("jyfw") + " " + list.adapter.items.get(0).get("state") + " "
                + list.adapter.items.get(0).get("picUrl").endsWith(".png"));
    }
}
