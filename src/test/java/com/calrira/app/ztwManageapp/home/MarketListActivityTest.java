/*
 * Robolectric tests that drive the market screens end to end: the paged market list with its area,
 * road, status and category filters, the market details screen, and the map screen for each "type"
 * extra, including the dialog shown when location is off. Each test builds an activity, waits on
 * its asynchronous loads with waitUntil, then checks the activities it started by taking their
 * intents in order through next. The private helpers read the adapter rows, the latest popup
 * window, text views, and the marker labels that the map view holds as its children. The expected
 * ids, names and counts are the data returned for each login.
 */
package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class MarketListActivityTest extends AppTestBase {

    @Test
    public void pagesFiltersByAreaRoadAndCellsAndOpensAMarket() throws Exception {
        login("yy");
        MarketListActivity a = Robolectric.buildActivity(MarketListActivity.class).setup().get();
        // The first page holds 10 rows. The later total of 12 shows that load-more appends two
        // more.
        waitUntil(() -> a.marketAdapter.getItemCount() == 10);
        // The list is laid out 480 by 4000, so every row gets a view holder and the scroll below
        // reaches the end of the list.
        layout(a.recyclerView);
        a.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        a.recyclerView.onScrolled(0, 10);
        waitUntil(() -> a.marketAdapter.getItemCount() == 12);

        click(a, R.id.layout_left_1);
        // The popup opens asynchronously, so the test waits until it is the latest popup and is
        // showing.
        waitUntil(() -> popup() != null && popup().isShowing());
        // The test keeps this content view and reuses it for the status and category grids further
        // down.
        View content = popup().getContentView();
        ListView areas = content.findViewById(R.id.list_left);
        // Area row 2 has no roads, so picking it filters at once and closes the popup. The next
        // wait checks both.
        areas.getAdapter().getView(2, null, areas).findViewById(R.id.layout_search).performClick();   // 南城区: no roads
        waitUntil(() -> ids(a).equals(Arrays.asList("103", "106", "110")) && !popup().isShowing());

        click(a, R.id.layout_right_1);
        // The grids are looked up in the content captured from the left tab, so the test needs
        // both tabs to share one popup view.
        GridView status = content.findViewById(R.id.gridview_1), category = content.findViewById(R.id.gridview_3);
        status.performItemClick(null, 0, 0);                       // 空闲
        category.performItemClick(null, 3, 0);                    // 其他
        // The reset comes between the two picks, so only category position 3 is picked again
        // before confirming. The result, 110 dropped from the three rows, keeps the area filter.
        content.findViewById(R.id.btn_chongz).performClick();
        category.performItemClick(null, 3, 0);
        content.findViewById(R.id.btn_qued).performClick();
        waitUntil(() -> ids(a).equals(Arrays.asList("103", "106")));

        click(a, R.id.layout_left_1);
        // The method reference evaluates popup() once, here, so the wait polls the popup that is
        // latest at this moment.
        waitUntil(popup()::isShowing);
        areas.getAdapter().getView(1, null, areas).findViewById(R.id.layout_search).performClick();   // 西城区
        ListView roads = content.findViewById(R.id.list_right);
        // This area has roads, and the road list fills asynchronously. The test waits for its two
        // entries before reading row 1.
        waitUntil(() -> roads.getAdapter().getCount() == 2);
        View road = roads.getAdapter().getView(1, null, roads);
        assertEquals("新华街", ((TextView) road.findViewById(R.id.tv_right)).getText());
        road.performClick();
        waitUntil(() -> ids(a).equals(Arrays.asList("105")));

        // The list is laid out again after filtering, so that position 0 has a view holder for the
        // filtered data.
        layout(a.recyclerView);
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("105", next(a, MarketInfoActivity.class).getStringExtra("id"));
        // The second top-bar button is visible for this login and opens the black list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_topbar_btn_right2).getVisibility());
        click(a, R.id.layout_topbar_btn_right2);
        next(a, MarketBlackListActivity.class);
    }

    @Test
    public void detailsShowFieldsCountsAndOpenPicturesAndStalls() throws Exception {
        login("yy");
        MarketListActivity list = Robolectric.buildActivity(MarketListActivity.class).setup().get();
        waitUntil(() -> list.marketAdapter.getItemCount() == 10);
        layout(list.recyclerView);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The details screen is built from the intent the list started, so it carries the id of
        // list row 0.
        MarketInfoActivity a = Robolectric.buildActivity(MarketInfoActivity.class, next(list, MarketInfoActivity.class)).setup().get();
        waitUntil(() -> a.marketInfo != null);
        assertEquals(Arrays.asList("东城农贸市场", "建设路18号", "农副产品", "A级", "14个", "已租摊位8个", "空闲摊位6个"),
                texts(a, R.id.tv_market, R.id.tv_address, R.id.tv_scope, R.id.tv_level, R.id.tv_count, R.id.tv_count_lease, R.id.tv_count_free));

        // With no layout the banner has no pages. At 480 by 300 it creates its pager, and the
        // first child of the pager's first child is the page clicked.
        a.convenientBanner.measure(0, 0);
        a.convenientBanner.layout(0, 0, 480, 300);
        ((ViewGroup) a.convenientBanner.getChildAt(0)).getChildAt(0).performClick();
        // The url extra joins every banner picture with commas, two here, and is not only the
        // clicked one.
        assertEquals(2, next(a, PictureViewActivity.class).getStringExtra("url").split(",").length);
        layout(a.recyclerviewPhoto);
        a.recyclerviewPhoto.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(next(a, PictureViewActivity.class).getStringExtra("url").endsWith("yellow.png"));
        click(a, R.id.ll_stalllist);
        // The stall list is opened with this market's id, 101, the same id the map test opens from
        // its "东城农贸市场" marker.
        assertEquals("101", next(a, StallListActivity.class).getStringExtra("marketId"));
    }

    @Test
    public void mapsOfTypes1And3ShowMarkersThatOpenDetailsOthersNone() throws Exception {
        login("zf");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.93);
        here.setLongitude(116.42);
        // GPS is on and has a last known position, so the map can locate the user without showing
        // the settings dialog.
        gps(true).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        ActivityController<MarketMapActivity> map = openMap(1);
        MarketMapActivity xg = map.get();
        waitUntil(() -> markers(xg).size() == 5);
        assertEquals(Arrays.asList("果蔬地图"), texts(xg, R.id.layout_topbar_textview_title));
        // Markers are looked up by name and not by position, because their order follows the order
        // they were added.
        TextView first = markers(xg).get(names(xg).indexOf("东城农贸市场"));
        ((View) first.getParent()).performClick();
        assertEquals("101", next(xg, MarketInfoActivity.class).getStringExtra("id"));
        // Pausing and resuming stands for coming back from the details screen.
        map.pause().resume();                                     // back from the details: markers reloaded, not doubled
        // The old label disappears only when the markers are replaced. The count of 5 then shows
        // they were not added twice.
        waitUntil(() -> !markers(xg).contains(first));
        assertEquals(5, markers(xg).size());
        MarketMapActivity td = openMap(3).get();
        waitUntil(() -> names(td).equals(Arrays.asList("南门摊点群", "滨江摊点群", "解放路摊点群")));
        MarketMapActivity sc = openMap(2).get();
        waitUntil(() -> true);
        assertEquals(Arrays.asList("水产地图"), texts(sc, R.id.layout_topbar_textview_title));
        assertTrue(markers(sc).isEmpty());
        // Type 2 gets an empty map and no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mapViewMadeAgainShowsMarkersThatOpenDetails() throws Exception {
        login("zf");
        gps(true);
        ActivityController<MarketMapActivity> map = openMap(1);
        MarketMapActivity xg = map.get();
        waitUntil(() -> markers(xg).size() == 5);
        // Detaching and attaching the map fragment makes its view again. The markers must then be
        // loaded onto the new view when the activity resumes.
        xg.getSupportFragmentManager().beginTransaction().detach(xg.mapFragment).commitNow();
        xg.getSupportFragmentManager().beginTransaction().attach(xg.mapFragment).commitNow();
        map.pause().resume();                                     // the markers are loaded again
        waitUntil(() -> markers(xg).size() == 5);
        ((View) markers(xg).get(0).getParent()).performClick();
        next(xg, MarketInfoActivity.class);
    }

    @Test
    public void mapWithLocationOffShowsSettingsDialog() throws Exception {
        login("zf");
        // GPS and network are both off, so setup itself shows the dialog, and it is read without
        // waiting.
        gps(false).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MarketMapActivity map = openMap(1).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请在 设置-位置信息 (将位置服务打开)", shadowOf(dialog).getMessage());
        // The negative button finishes the map activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(map::isFinishing);
    }

    private static ShadowLocationManager gps(boolean on) {
        // The shadow is returned so callers can go on to set providers or a last known location.
        ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        return lm;
    }

    private static PopupWindow popup() {
        // This is the latest popup of the whole application, so after a new popup opens it points
        // to that one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent next(Activity from, Class<?> to) {
        // Robolectric removes the intent from its queue, so each call checks the next activity
        // started. The call fails when none was started or the class differs.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void layout(RecyclerView recycler) {
        // measure(0, 0) passes unspecified specs. The layout then gives the list its 480 by 4000
        // bounds.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 4000);
    }

    private static List<String> ids(MarketListActivity a) {
        // The adapter's items are maps, and their "id" values give the visible order.
        return a.marketAdapter.items.stream().map(row -> row.get("id")).collect(Collectors.toList());
    }

    private static List<String> texts(Activity a, int... ids) {
        return IntStream.of(ids).mapToObj(id -> ((TextView) a.findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    private static ActivityController<MarketMapActivity> openMap(int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        return Robolectric.buildActivity(MarketMapActivity.class, new Intent().putExtras(extras)).setup();
    }

    /** The name labels of the markers on the map, in the order they were added. */
    private static List<TextView> markers(MarketMapActivity a) {
        ViewGroup map = a.findViewById(R.id.map);
        // Children of the map view without a tv_name are left out, so only marker views are
        // counted.
        return IntStream.range(0, map.getChildCount()).mapToObj(i -> (TextView) map.getChildAt(i).findViewById(R.id.tv_name))
                .filter(name -> name != null).collect(Collectors.toList());
    }

    private static List<String> names(MarketMapActivity a) {
        return markers(a).stream().map(name -> name.getText().toString()).collect(Collectors.toList());
    }
}
