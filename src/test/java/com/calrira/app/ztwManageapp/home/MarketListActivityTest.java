package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MarketListActivityTest extends AppTestBase {

    @Test
    public void pagesFiltersByAreaRoadAndCellsAndOpensAMarket() throws Exception {
        login("yy");
        MarketListActivity a = Robolectric.buildActivity(MarketListActivity.class).setup().get();
        waitUntil(() -> a.marketAdapter.getItemCount() == 10);
        scrollToEnd(a.recyclerView);
        waitUntil(() -> a.marketAdapter.getItemCount() == 12);

        click(a, R.id.layout_left_1);
        PopupWindow popup = waitForPopup();
        ListView areas = popup.getContentView().findViewById(R.id.list_left);
        tapRow(areas, 2, R.id.layout_search);                       // 南城区: no roads, filters by the area
        waitUntil(() -> ids(a).equals(Arrays.asList("103", "106", "110")));
        assertFalse(popup.isShowing());

        click(a, R.id.layout_right_1);
        assertTrue(popup.isShowing());
        GridView status = popup.getContentView().findViewById(R.id.gridview_1);
        GridView category = popup.getContentView().findViewById(R.id.gridview_3);
        status.performItemClick(null, 0, 0);                          // 空闲
        category.performItemClick(null, 3, 0);                        // 其他
        popup.getContentView().findViewById(R.id.btn_chongz).performClick();
        category.performItemClick(null, 3, 0);
        popup.getContentView().findViewById(R.id.btn_qued).performClick();
        waitUntil(() -> ids(a).equals(Arrays.asList("103", "106")));

        click(a, R.id.layout_left_1);
        waitUntil(popup::isShowing);
        tapRow(areas, 1, R.id.layout_search);                       // 西城区
        ListView roads = popup.getContentView().findViewById(R.id.list_right);
        waitUntil(() -> roads.getAdapter().getCount() == 2);
        assertEquals("新华街", ((TextView) roads.getAdapter().getView(1, null, roads).findViewById(R.id.tv_right)).getText());
        roads.getAdapter().getView(1, null, roads).performClick();
        waitUntil(() -> ids(a).equals(Arrays.asList("105")));

        layout(a.recyclerView);
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MarketInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("id"));
    }

    @Test
    public void detailsShowFieldsCountsAndOpenPicturesAndStalls() throws Exception {
        login("yy");
        MarketListActivity list = Robolectric.buildActivity(MarketListActivity.class).setup().get();
        waitUntil(() -> list.marketAdapter.getItemCount() == 10);
        layout(list.recyclerView);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        MarketInfoActivity a = Robolectric.buildActivity(MarketInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitUntil(() -> a.marketInfo != null);
        assertEquals("东城农贸市场", text(a, R.id.tv_market));
        assertEquals("建设路18号", text(a, R.id.tv_address));
        assertEquals("农副产品", text(a, R.id.tv_scope));
        assertEquals("A级", text(a, R.id.tv_level));
        assertEquals("14个", text(a, R.id.tv_count));
        assertEquals("已租摊位8个", text(a, R.id.tv_count_lease));
        assertEquals("空闲摊位6个", text(a, R.id.tv_count_free));

        a.convenientBanner.measure(0, 0);
        a.convenientBanner.layout(0, 0, 480, 300);
        View page = ((android.view.ViewGroup) a.convenientBanner.getChildAt(0)).getChildAt(0);
        page.performClick();
        Intent banner = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(2, banner.getStringExtra("url").split(",").length);

        layout(a.recyclerviewPhoto);
        a.recyclerviewPhoto.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent licence = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), licence.getComponent().getClassName());
        assertTrue(licence.getStringExtra("url").endsWith("yellow.png"));

        click(a, R.id.ll_stalllist);
        Intent stalls = shadowOf(a).getNextStartedActivity();
        assertEquals(StallListActivity.class.getName(), stalls.getComponent().getClassName());
        assertEquals("101", stalls.getStringExtra("marketId"));
    }

    private PopupWindow waitForPopup() throws Exception {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tapRow(ListView list, int position, int id) {
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollToEnd(SwipeMenuRecyclerView recycler) {
        layout(recycler);
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        recycler.onScrolled(0, 10);
    }

    private static void layout(RecyclerView recycler) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 4000);
    }

    private static List<String> ids(MarketListActivity a) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> row : a.marketAdapter.items) {
            ids.add(row.get("id"));
        }
        return ids;
    }

    private static String text(MarketInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
