/*
 * Tests the manager list as the sc account. Opened with type 2, it shows the add button, deletes a
 * row by swipe and adds a manager through ManagerAddActivity; opened with type 1, it hides the add
 * button. The list is read back as the adapter's name values joined with commas.
 */
package com.calrira.app.ztwManageapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

public class ManagerListActivityTest extends AppTestBase {

    @Test
    public void listsSwipeDeletesAndAddsAManager() throws Exception {
        login("sc");
        ActivityController<ManagerListActivity> list = open(2);
        ManagerListActivity a = list.get();
        assertEquals(View.VISIBLE, a.btnAdd.getVisibility());
        waitUntil(() -> a.adapter.getItemCount() == 3);

        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 480, 2000);
        SwipeMenuLayout row = (SwipeMenuLayout) a.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Opening the right swipe menu with a duration of 0 and running computeScroll once settles
        // the row open, so its menu button can be clicked.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        SwipeMenuView menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // The first menu button deletes the row, and the list drops from 3 rows to 2.
        menu.getChildAt(0).performClick();
        waitForToast("管理人员已删除");
        assertEquals(2, a.adapter.getItemCount());
        assertFalse(names(a).contains("赵管理"));

        click(a, R.id.btn_add);
        ManagerAddActivity add = Robolectric.buildActivity(ManagerAddActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The add form refuses a missing name and then a missing phone right after the click; the
        // phone-format refusal arrives later and has to be awaited.
        click(add, R.id.btn_save);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        // The field with id et_account takes the name on this form.
        type(add, R.id.et_account, "周管理");
        click(add, R.id.btn_save);
        assertEquals("请填写电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_tel, "电话");
        click(add, R.id.btn_save);
        waitForToast("电话格式错误");
        type(add, R.id.et_tel, "13800000009");
        click(add, R.id.btn_save);
        waitUntil(add::isFinishing);
        assertEquals("管理人员添加成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming reloads the list, which again has 3 rows, now including the new
        // name.
        list.pause().resume();
        waitUntil(() -> names(a).contains("周管理"));
        assertEquals(3, a.adapter.getItemCount());
    }

    @Test
    public void qualificationViewHidesAddButton() throws Exception {
        login("sc");
        ManagerListActivity a = open(1).get();              // as the qualification view opens it
        assertEquals(View.GONE, a.btnAdd.getVisibility());
        // names() ends every name with a comma, so three rows leave a trailing comma.
        waitUntil(() -> names(a).equals("赵管理,钱管理,孙管理,"));
    }

    private static ActivityController<ManagerListActivity> open(int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        return Robolectric.buildActivity(ManagerListActivity.class, new Intent().putExtras(extras)).setup();
    }

    private static String names(ManagerListActivity a) {
        return a.adapter.items.stream().map(row -> row.get("name") + ",").collect(Collectors.joining());
    }
}
