package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

public class AuthenticationScreensTest extends AppTestBase {

    @Test
    public void listsByTabRefreshesPagesAndOpensOne() throws Exception {
        login("yy");
        ActivityController<AuthenticationListActivity> c = Robolectric.buildActivity(AuthenticationListActivity.class).setup();
        AuthenticationListActivity list = c.get();
        assertEquals(View.VISIBLE, list.mLlHanding.getVisibility());
        assertIds(list, 10, "3001");
        list.recyclerView.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertIds(list, 12, "3001");
        pull(list.mRefreshLayout);
        assertIds(list, 10, "3001");
        click(list, R.id.ll_handing);
        assertIds(list, 4, "3013");
        click(list, R.id.ll_complete);
        assertIds(list, 9, "3017");
        click(list, R.id.ll_refruse);
        assertIds(list, 3, "3026");

        openRow(list, 1);

        login("zf");
        list = Robolectric.buildActivity(AuthenticationListActivity.class).setup().get();
        assertEquals(View.GONE, list.mLlHanding.getVisibility());
        assertIds(list, 4, "3013");
        click(list, R.id.ll_refruse);
        assertIds(list, 3, "3026");
        click(list, R.id.ll_untreated);
        assertIds(list, 4, "3013");
    }

    @Test
    public void detailsShowFieldsPhotosAndStateRules() throws Exception {
        login("yy");
        AuthenticationInfoActivity info = open("3001");
        assertEquals("王记鲜蔬铺", info.tvShmc.getText().toString());
        assertEquals("蔬菜水果", info.tvScope.getText().toString());
        assertEquals("06:00-18:00", info.tvDate.getText().toString());
        assertButtons(info, View.VISIBLE);
        assertEquals(View.INVISIBLE, info.mIvState.getVisibility());
        assertPictures(info, info.recyclerviewPhotoZizhi, "yellow.png", "gray.png");
        assertPictures(info, info.recyclerviewPhotoTuji, "green.png", "orange.png");

        info = open("3017");
        assertButtons(info, View.GONE);
        assertEquals(View.VISIBLE, info.mIvState.getVisibility());
        assertEquals(R.drawable.bg_accept, shadowOf(info.mIvState.getBackground()).getCreatedFromResId());
        info = open("3026");
        assertButtons(info, View.GONE);
        assertEquals(R.drawable.bg_refuse, shadowOf(info.mIvState.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, info.llReason.getVisibility());
        assertTrue(info.tvReason.getText().length() > 0);
        info = open("3013");
        assertButtons(info, View.GONE);
        assertEquals(R.drawable.bg_handling, shadowOf(info.mIvState.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, info.mIvState.getVisibility());
        login("zf");
        info = open("3013");
        assertButtons(info, View.VISIBLE);
        assertEquals(View.INVISIBLE, info.mIvState.getVisibility());
    }

    @Test
    public void passAndRefuseMoveTheRecordToItsTab() throws Exception {
        login("yy");
        ActivityController<AuthenticationListActivity> c = Robolectric.buildActivity(AuthenticationListActivity.class).setup();
        AuthenticationListActivity list = c.get();
        assertIds(list, 10, "3001");
        AuthenticationInfoActivity other = open("3001");
        AuthenticationInfoActivity info = openRow(list, 0);
        click(info, R.id.btn_pass);
        waitForToast("认证已通过");
        assertTrue(info.isFinishing());
        click(other, R.id.btn_pass);
        waitForToast("该认证已处理");
        assertTrue(!other.isFinishing());

        c.pause().resume();
        assertIds(list, 10, "3002");
        AuthenticationInfoActivity refuse = openRow(list, 0);
        click(refuse, R.id.btn_refuse);
        waitUntil(() -> refuse.selectPopup != null && refuse.selectPopup.isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView reasons = popup.getContentView().findViewById(R.id.list);
        assertEquals(4, reasons.getAdapter().getCount());
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        waitForToast("认证已拒绝");
        assertTrue(refuse.isFinishing());

        c.pause().resume();
        assertIds(list, 10, "3003");
        click(list, R.id.ll_complete);
        assertIds(list, 10, "3001");
        click(list, R.id.ll_refruse);
        assertIds(list, 4, "3002");
        assertEquals("证件照片不清晰", open("3002").tvReason.getText().toString());
    }

    @Test
    public void dealScreenStartedDirectlyShowsTitleAndGoesBack() throws Exception {
        login("yy");
        AuthenricationDealActivity deal = Robolectric.buildActivity(AuthenricationDealActivity.class).setup().get();
        assertEquals("认证处理", deal.mTvTitle.getText().toString());
        click(deal, R.id.layout_topbar_btn_left);
        assertTrue(deal.isFinishing());
    }

    private void assertIds(AuthenticationListActivity list, int count, String firstId) throws Exception {
        waitUntil(() -> list.adapter.getItemCount() == count && firstId.equals(list.adapter.items.get(0).get("id")));
    }

    private static void assertButtons(AuthenticationInfoActivity info, int visibility) {
        assertEquals(visibility, info.btnPass.getVisibility());
        assertEquals(visibility, info.btnRefuse.getVisibility());
    }

    private AuthenticationInfoActivity open(String id) throws Exception {
        AuthenticationInfoActivity info = Robolectric.buildActivity(AuthenticationInfoActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> info.detailData != null);
        return info;
    }

    private AuthenticationInfoActivity openRow(AuthenticationListActivity list, int row) throws Exception {
        layout(list.recyclerView).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(list.adapter.items.get(row).get("id"), next.getStringExtra("id"));
        AuthenticationInfoActivity info = Robolectric.buildActivity(AuthenticationInfoActivity.class, next).setup().get();
        waitUntil(() -> info.detailData != null);
        assertEquals(list.adapter.items.get(row).get("name"), info.tvName.getText().toString());
        return info;
    }

    private static void assertPictures(Activity info, RecyclerView grid, String first, String second) {
        assertEquals(2, grid.getAdapter().getItemCount());
        layout(grid).findViewHolderForAdapterPosition(1).itemView.performClick();
        String[] urls = shadowOf(info).getNextStartedActivity().getStringExtra("url").split(",");
        assertTrue(urls.length == 2 && urls[0].endsWith("/files/" + first) && urls[1].endsWith("/files/" + second));
    }

    private static RecyclerView layout(RecyclerView view) {
        view.measure(0, 0);
        view.layout(0, 0, 480, 2000);
        return view;
    }

    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
