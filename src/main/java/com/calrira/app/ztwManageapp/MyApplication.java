/*
 * Application start-up creates the UserStore reachable as MyApplication.instance and initialises
 * FileDownloader. The store caches the user in memory and mirrors it as JSON under the key user,
 * in a private preferences file also named user.
 */
package com.calrira.app.ztwManageapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calrira.app.ztwManageapp.bean.UserBean;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Sets up the downloader and holds the logged-in user. The user lives in {@link UserStore}
 * because Context already declares a getUser() of its own.
 */
public class MyApplication extends Application {
    public static UserStore instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = new UserStore(this);
        FileDownloader.setup(this);
    }

    /**
     * The logged-in user, kept across starts in the app's preferences.
     */
    public static class UserStore {
        private final SharedPreferences prefs;
        private UserBean user;

        UserStore(Context context) {
            prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        }

        public UserBean getUser() {
            // Lazy load: the first read parses the saved JSON. With nothing saved Gson yields
            // null, so the load is repeated on every call until a user is saved.
            if (user == null) {
                user = new Gson().fromJson(prefs.getString("user", null), UserBean.class);
            }
            return user;
        }

        /**
         * Stores the user; null logs out.
         */
        public void saveUser(UserBean user) {
            this.user = user;
            if (user == null) {
                prefs.edit().remove("user").apply();
            } else {
                // apply writes in the background, while the in-memory copy set above is already
                // current for readers.
                prefs.edit().putString("user", new Gson().toJson(user)).apply();
            }
        }
    }
}
