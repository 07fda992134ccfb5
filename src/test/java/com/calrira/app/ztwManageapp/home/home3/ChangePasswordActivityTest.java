/*
 * Exercises the password change screen and judges each outcome by whether logging in with the old
 * or the new password then succeeds. open() fills the three fields and taps submit, so each test
 * only supplies inputs and checks toasts, finishing and login results.
 */
package com.calrira.app.ztwManageapp.home.home3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrira.app.ztwManageapp.AppTestBase;
import com.calrira.app.ztwManageapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends AppTestBase {

    /**
     * Logs in afresh and builds a new activity on every call, so one test can run several attempts
     * in turn.
     */
    private ChangePasswordActivity open(String oldPwd, String newPwd, String again) throws Exception {
        login("sc");
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(activity, R.id.et_old_pwd, oldPwd);
        type(activity, R.id.et_new_pwd, newPwd);
        type(activity, R.id.et_again_new_pwd, again);
        click(activity, R.id.btn_changep_sub);
        return activity;
    }

    @Test
    public void changesThePasswordOnTheServer() throws Exception {
        ChangePasswordActivity activity = open("123456", "654321", "654321");
        waitUntil(activity::isFinishing);
        assertFalse(loginSucceeds("sc", "123456"));
        assertTrue(loginSucceeds("sc", "654321"));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndKeepsTheScreen() throws Exception {
        ChangePasswordActivity activity = open("000000", "654321", "654321");
        // The refusal comes back asynchronously, so the test waits for any toast before checking
        // that the screen stayed open.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertTrue(loginSucceeds("sc", "123456"));
    }

    @Test
    public void emptyFieldOrDifferingConfirmationSendsNothing() throws Exception {
        open("", "654321", "654321");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // A new password of a single space is refused as empty, so blank input counts as missing.
        open("123456", " ", " ");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        ChangePasswordActivity activity = open("123456", "654321", "65432");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After all three refusals the original password still works, so no change reached the
        // server.
        assertTrue(loginSucceeds("sc", "123456"));
    }
}
