/*
 * Starts the app's launcher activity under Robolectric against StubServer and prints the visible
 * view tree to standard output. If an account property is given, it also logs in and prints the
 * home screen. The launcher class comes from the package manager's launch intent and is loaded by
 * name, so the dump follows whichever activity the manifest marks as launcher. The print method
 * walks the decor view depth-first, indenting each level and printing texts, hints and content
 * descriptions.
 */
package com.calrira.app.ztwManageapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the program (not part of the test run): the stand-in server, then the launcher activity
 * under Robolectric, printing what the screen shows. With -Daccount=... it logs in and prints the
 * home screen too. README: mvn -q test -Dtest=AppStart [-Daccount=sc]
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("server: " + com.calrira.app.ztwManageapp.constant.AppConstants.BASE_URL);
        print(screen);
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) {
            type(screen, R.id.et_account, account);
            // The password defaults to 123456, the same one AppTestBase.login sends.
            type(screen, R.id.et_password, System.getProperty("password", "123456"));
            click(screen, R.id.btn_login);
            Activity login = screen;
            // The wait ends when the login screen finishes or when a toast reports why the login
            // was refused, whichever comes first.
            waitUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
            if (!login.isFinishing()) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                print(login);
                return;
            }
            screen = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            // Fifty rounds of 100 ms of looper time give the home screen about five simulated
            // seconds to take in its server replies and delayed posts before the dump.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // A hidden view's whole subtree is skipped, because none of its children can be seen
        // either.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text takes priority over hint, and a hint is printed in parentheses; an empty
            // TextView with no hint prints nothing.
            String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (!text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + ": " + text.replace("\n", " / "));
        } else if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": [" + v.getContentDescription() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
