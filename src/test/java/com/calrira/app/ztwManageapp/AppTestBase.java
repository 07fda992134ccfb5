/*
 * Base class for the Robolectric tests. Before each test it makes sure one StubServer runs for the
 * whole JVM, points AppConstants.BASE_URL at it and resets its data; after each test it drains the
 * main looper. Helpers log a seeded account in directly through the Retrofit API, drive views by
 * id, and poll the main looper until a condition holds, because server replies arrive there.
 */
package com.calrira.app.ztwManageapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.calrira.app.ztwManageapp.bean.BaseBean;
import com.calrira.app.ztwManageapp.bean.UserBean;
import com.calrira.app.ztwManageapp.constant.AppConstants;
import com.calrira.app.ztwManageapp.network.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the screens against the in-process stand-in server, with a seeded user logged in through
 * its login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The field is static so the server starts once and is shared by every test class; only its
     * data is reset between tests.
     */
    private static StubServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            // BASE_URL is written only once, when the server starts, since the same server is
            // reused afterwards.
            AppConstants.BASE_URL = server.baseUrl();
        }
        // The reset runs before every test, so data that one test changes through serverData never
        // carries over into the next.
        server.reset();
    }

    /** FileProvider keeps each authority's roots in a static cache, but each test has its own storage folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private in FileProvider, so it is opened by reflection and its map is
        // cleared in place.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void idleMainLooper() {
        // Runs whatever a test left posted, so those callbacks don't spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in server's live data, for a test that changes what the server holds. */
    protected static JsonObject serverData() {
        return server.data();
    }

    /** Fires a pull to refresh (a drag gesture can't be made here) through the layout's own listener. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected UserBean login(String account) throws Exception {
        // Sends the shared test password and stores the reply's data as the current user, without
        // going through LoginActivity.
        UserBean user = new Gson().fromJson(loginReply(account, "123456").getData(), UserBean.class);
        MyApplication.instance.saveUser(user);
        return user;
    }

    protected boolean loginSucceeds(String account, String password) throws Exception {
        // A status of 1 in the login reply counts as success.
        return loginReply(account, password).getStatus() == 1;
    }

    private BaseBean loginReply(String account, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // execute() runs the call synchronously on the test thread, so no looper idling is needed
        // for this reply.
        return RetrofitClient.getInstance().getApiService().login(params).execute().body();
    }

    /** Idles the main looper until the condition holds (replies arrive on it), or fails after 10 s. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is checked only after the looper has idled and the condition has been
        // tested, so a condition that already holds returns at once.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    protected void waitForToast(final String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Idling after the click runs whatever the click posted, such as a toast or the handling
        // of a request it started.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
