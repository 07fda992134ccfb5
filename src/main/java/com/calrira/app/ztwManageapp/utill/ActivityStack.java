/*
 * Collects screens in a process-wide list and finishes them together. Entries leave the list only
 * through finishAll, so every screen registered since the last call is closed by it.
 */
package com.calrira.app.ztwManageapp.utill;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every registered screen, whatever key it registers under, so that finishAll() closes them
 * all on logout.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void registerActivity(String name, Activity activity) {
        activities.add(activity);
    }

    public void finishAll() {
        for (Activity activity : activities) {
            // An activity that is already finishing is skipped; this includes one registered twice
            // whose first entry was finished earlier in this loop.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
