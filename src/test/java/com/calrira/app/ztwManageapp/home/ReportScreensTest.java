/*
 * Tests of the report screens: the report list with target and state filters, refresh and paging,
 * the report details with photos and feedback, the picture viewer, handling a report from its
 * popup for each login, sending feedback through ReportFeedbackActivity, the self-check list, and
 * removing a record from the black list. Most flows go list, then details, then the handle
 * button's popup, then a reason list or a feedback screen whose result comes back to the details
 * screen. The helpers lay a list out large enough that every row asked for has a view holder. They
 * also idle the main looper after popup clicks, so work posted by the click runs before the
 * assertions.
 */
package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

public class ReportScreensTest extends AppTestBase {

    @Test
    public void reportListFiltersRefreshesPagesAndOpensAReport() throws Exception {
        login("yy");
        ReportListActivity a = list();
        SwipeMenuRecyclerView rv = a.recyclerView;
        // list() has already waited for the first 10 rows. The drag at the end loads a second page
        // of 10, for 20.
        loadMore(rv);
        waitUntil(() -> a.adapter.getItemCount() == 20);
        // A refresh goes back to the first page only, so the count drops back to 10.
        pullToRefresh(a.mRefreshLayout);
        waitUntil(() -> a.adapter.getItemCount() == 10);
        click(a, R.id.ll_target);
        // Target item 1 narrows the list to 9 rows. State item 1 then narrows it to 3.
        pick(1);
        waitUntil(() -> a.adapter.getItemCount() == 9);
        click(a, R.id.ll_state);
        pick(1);
        waitUntil(() -> a.adapter.getItemCount() == 3);
        // The tab label and the first row's status are joined with "|" so a single assert reports
        // both.
        assertEquals("投诉市场|未处理", a.tvTarget.getText() + "|" + row(rv, 0, R.id.tv_status));
        clickRow(rv, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        // A row passes its report id and state as string extras, here report 2001 in state "0".
        assertEquals("2001/0", next.getStringExtra("id") + "/" + next.getStringExtra("state"));
    }

    @Test
    public void detailsShowFieldsPhotosFeedbackAndOpenTheViewer() throws Exception {
        login("yy");
        ReportInfoActivity a = info("2019", "4");
        assertEquals("市民宋女士|投诉市场", a.mTvTsr.getText() + "|" + a.mTvMarket.getText());
        // In state "4" the details screen hides the handle button.
        assertEquals(View.GONE, a.mBtnHandle.getVisibility());
        assertEquals("取缔：无证经营", row(a.recyclerViewFeedback, 0, R.id.tv_content));
        // Clicking photo 1 still sends every photo, joined with commas. The regex accepts any port
        // on 127.0.0.1.
        clickRow(a.recyclerviewPhoto, 1);
        String url = shadowOf(a).getNextStartedActivity().getStringExtra("url");
        assertTrue(url.matches("http://127.0.0.1:\\d+/files/red.png,http://127.0.0.1:\\d+/files/purple.png"));
    }

    @Test
    public void pictureViewerPagesThroughItsPictures() throws Exception {
        // The pictures are taken from the same host as the API, with "/app/" replaced by
        // "/files/".
        String files = AppConstants.BASE_URL.replace("/app/", "/files/");
        PictureViewActivity a = Robolectric.buildActivity(PictureViewActivity.class,
                new Intent().putExtra("url", files + "red.png," + files + "blue.png," + files + "green.png")).setup().get();
        // Three comma-separated urls give three pages.
        assertEquals(3, a.viewPager.getAdapter().getCount());
        a.viewPager.setCurrentItem(2);
        waitUntil(() -> {
            // Each pass lets 50 ms of main-looper time go by, so image loading and paging can
            // advance between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < a.viewPager.getChildCount(); i++) {
                // A pass fails while any page laid out so far does not yet hold a
                // TransitionDrawable.
                if (!(((ImageView) a.viewPager.getChildAt(i)).getDrawable() instanceof TransitionDrawable)) return false;
            }
            return a.viewPager.getCurrentItem() == 2;
        });
        // Without a url extra the viewer opens with no pages.
        assertEquals(0, Robolectric.buildActivity(PictureViewActivity.class).setup().get().viewPager.getAdapter().getCount());
    }

    @Test
    public void lawEnforcementBansWithAReason() throws Exception {
        login("zf");
        ReportInfoActivity a = info("2009", "2");
        click(a, R.id.btn_handle);
        // For this login the handle popup hides the hand-to-law-enforcement button.
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.btn_to_zf).getVisibility());
        popupClick(R.id.addpic_bot_btn1);
        // The first popup button loads the ban reasons asynchronously. The pick waits for them.
        waitUntil(() -> a.reasonList != null);
        pick(1);
        waitForToast("已取缔");
        assertTrue(a.isFinishing());
        ReportInfoActivity again = info("2009", "4");
        // The reason picked before, item 1, now shows as the first feedback line.
        assertEquals("取缔：占道经营", row(again.recyclerViewFeedback, 0, R.id.tv_content));
        handle(again, R.id.addpic_bot_btn1);
        waitUntil(() -> again.reasonList != null);
        // Banning the same report a second time is refused with a toast, and the screen stays
        // open.
        pick(0);
        waitForToast("该投诉已取缔");
        assertFalse(again.isFinishing());
        ReportListActivity list = list();
        // Row 0 of the list shows the new state of the report just banned.
        assertEquals("取缔", row(list.recyclerView, 0, R.id.tv_status));
    }

    @Test
    public void operationsHandsOnToLawEnforcementOrTheMarket() throws Exception {
        login("yy");
        ReportInfoActivity a = info("2001", "0");
        // The popup's to_zf button hands report 2001 to law enforcement, and its first button
        // hands 2002 to the market. The list then shows both states in that order.
        handle(a, R.id.btn_to_zf);
        waitForToast("已分配给执法部门处理");
        assertTrue(a.isFinishing());
        ReportInfoActivity b = info("2002", "0");
        handle(b, R.id.addpic_bot_btn1);
        waitForToast("已分配给市场管理方处理");
        ReportListActivity list = list();
        assertEquals("执法处理中", row(list.recyclerView, 0, R.id.tv_status));
        assertEquals("市场处理中", row(list.recyclerView, 1, R.id.tv_status));
    }

    @Test
    public void feedbackFromTheMarketAndThroughThePopup() throws Exception {
        login("sc");
        ReportInfoActivity a = info("2021", "3");
        // For this login the handle button opens the feedback screen for a result directly, with
        // no popup.
        click(a, R.id.btn_handle);
        ReportFeedbackActivity f = Robolectric.buildActivity(ReportFeedbackActivity.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        // Submitting with empty content shows a toast and keeps the screen open.
        click(f, R.id.btn_submit);
        waitForToast("请填写反馈内容");
        assertFalse(f.isFinishing());
        type(f, R.id.et_content, "已整改完毕");
        click(f, R.id.btn_submit);
        waitForToast("反馈提交成功");
        // Only the feedback screen finishes. The details screen stays open behind it.
        assertTrue(f.isFinishing() && !a.isFinishing());
        // The new content appears as feedback row 1 of the same report, which is now read with
        // state "1".
        assertEquals("已整改完毕", row(info("2021", "1").recyclerViewFeedback, 1, R.id.tv_content));

        login("yy");
        ReportInfoActivity b = info("2002", "0");
        // For this login the popup's second button starts the feedback screen with request code 1.
        handle(b, R.id.addpic_bot_btn2);
        IntentForResult forResult = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);
        ReportFeedbackActivity g = Robolectric.buildActivity(ReportFeedbackActivity.class, forResult.intent).setup().get();
        type(g, R.id.et_content, "已转告市场");
        click(g, R.id.btn_submit);
        waitUntil(g::isFinishing);
        // Passing the feedback screen's result code back with the same request finishes the
        // details screen.
        shadowOf(b).receiveResult(forResult.intent, shadowOf(g).getResultCode(), null);
        assertTrue(b.isFinishing());
    }

    @Test
    public void selfCheckListPagesAndOpensAReport() throws Exception {
        login("sc");
        SelfCheckListActivity a = Robolectric.buildActivity(SelfCheckListActivity.class).setup().get();
        waitUntil(() -> a.adapter.getItemCount() == 10);
        loadMore(a.recyclerView);
        // Paging adds 4 rows. Row 13 is the last, report 2026 in state "1".
        waitUntil(() -> a.adapter.getItemCount() == 14);
        clickRow(a.recyclerView, 13);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("2026/1", next.getStringExtra("id") + "/" + next.getStringExtra("state"));
    }

    @Test
    public void blackListPagesOpensAndCancelsARecord() throws Exception {
        login("yy");
        ActivityController<MarketBlackListActivity> c = Robolectric.buildActivity(MarketBlackListActivity.class).setup();
        MarketBlackListActivity a = c.get();
        waitUntil(() -> a.adapter.getItemCount() == 10);
        loadMore(a.recyclerView);
        waitUntil(() -> a.adapter.getItemCount() == 12);
        clickRow(a.recyclerView, 0);
        MarketBlackInfoActivity i = Robolectric.buildActivity(MarketBlackInfoActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("城西旧货市场", i.tvMarket.getText().toString());
        click(i, R.id.btn_submit);
        waitForToast("已移出黑名单");
        assertTrue(i.isFinishing());
        // Resuming reloads the list. After the cancel it has 10 rows again, and 4002 is the first
        // id.
        c.pause().resume();
        waitUntil(() -> a.adapter.getItemCount() == 10 && "4002".equals(a.adapter.items.get(0).get("id")));
    }

    private ReportInfoActivity info(String id, String state) throws Exception {
        ReportInfoActivity a = Robolectric.buildActivity(ReportInfoActivity.class,
                new Intent().putExtra("id", id).putExtra("state", state)).setup().get();
        // The wait is for reportInfo to load, so callers can read the details fields at once.
        waitUntil(() -> a.reportInfo != null);
        return a;
    }

    private ReportListActivity list() throws Exception {
        ReportListActivity a = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        // The wait is for the first page of 10 rows, so callers start from a loaded list.
        waitUntil(() -> a.adapter.getItemCount() == 10);
        return a;
    }

    private static void handle(ReportInfoActivity a, int button) {
        click(a, R.id.btn_handle);
        popupClick(button);
    }

    private static View holder(RecyclerView rv, int position) {
        // Exact specs of 480 by 20000 give the list that size whatever its layout params, so every
        // row used by the tests gets a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String row(RecyclerView rv, int position, int id) {
        return ((TextView) holder(rv, position).findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView rv, int position) {
        holder(rv, position).performClick();
        // Idling runs the work the click posted, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag that ends at the list's last row, as SwipeMenuRecyclerView watches for it. */
    private static void loadMore(SwipeMenuRecyclerView rv) {
        // Laying out first creates the rows, so the scroll below can see the last one.
        holder(rv, 0);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        rv.onScrolled(0, 10);
        // The scroll ends with an idle state, after the drag and the 10-pixel scroll.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void popupClick(int id) {
        popup().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(int i) {
        ((ListView) popup().getContentView().findViewById(R.id.list)).performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
