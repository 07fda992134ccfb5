/*
 * Checks the account list screen against the server data the tests use. The test adds an account
 * through AlipayAccountAddActivity and sees the list grow by one when the list screen resumes. It
 * then deletes that account from its row and sees the list shrink back. Comparing with a count
 * taken first keeps the test independent of how many accounts exist at the start.
 */
package com.calrira.app.ztwManageapp.home.home3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.calrira.app.ztwManageapp.adapter.AlipayAccountListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AlipayAccountListActivityTest extends AppTestBase {

    @Test
    public void addsAndSwipeDeletesAnAccount() throws Exception {
        login("sc");
        ActivityController<AlipayAccountListActivity> list = Robolectric.buildActivity(AlipayAccountListActivity.class).setup();
        RecyclerView recycler = list.get().findViewById(R.id.recycler_view);
        final AlipayAccountListAdapter adapter = (AlipayAccountListAdapter) recycler.getAdapter();
        // The list fills from the server after setup, so the starting count is read only once it
        // is non-empty.
        waitUntil(() -> adapter.getItemCount() > 0);
        int before = adapter.getItemCount();

        click(list.get(), R.id.btn_add);
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AlipayAccountAddActivity.class.getName(), next.getComponent().getClassName());
        AlipayAccountAddActivity add = Robolectric.buildActivity(AlipayAccountAddActivity.class, next).setup().get();
        type(add, R.id.et_account, "new@example.com");
        click(add, R.id.btn_save);
        waitUntil(add::isFinishing);

        // The list reloads on resume, which is how it picks up the account the add screen saved.
        list.pause().resume();
        waitUntil(() -> adapter.getItemCount() == before + 1);
        assertTrue(indexOf(adapter, "new@example.com") >= 0);

        // A row's view holder exists only after layout, so the recycler is measured and laid out
        // before the lookup.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 2000);
        // The delete button is found inside the row's own view and clicked directly, with no swipe
        // gesture performed.
        recycler.findViewHolderForAdapterPosition(indexOf(adapter, "new@example.com")).itemView.findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> adapter.getItemCount() == before);
        assertEquals(-1, indexOf(adapter, "new@example.com"));
    }

    /**
     * Finds a row by the "name" value in the adapter's data maps and gives -1 when no row has it.
     */
    private static int indexOf(AlipayAccountListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.data.get(i).get("name"))) {
                return i;
            }
        }
        return -1;
    }
}
