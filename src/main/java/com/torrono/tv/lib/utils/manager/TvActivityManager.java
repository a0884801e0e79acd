/*
 * Keeps one process-wide ordered list of activities, reached through a lazily created singleton,
 * with the last entry treated as the top. Callers register and unregister activities, and
 * finishAllActivity empties the list while finishing each one.
 */
package com.torrono.tv.lib.utils.manager;

import android.app.Activity;

import java.util.ArrayList;

public class TvActivityManager {

    private static TvActivityManager instance;
    private final ArrayList<Activity> activities = new ArrayList<>();

    private TvActivityManager() {
    }

    public static synchronized TvActivityManager getInstance() {
        if (instance == null) {
            instance = new TvActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removing before adding moves an already registered activity to the end, so it becomes
        // the top and is never listed twice.
        activities.remove(activity);
        activities.add(activity);
    }

    public void clear() {
        activities.clear();
    }

    public void finishAllActivity() {
        // Walking from the last index lets remove(i) run without shifting entries not yet visited,
        // and the list ends empty.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.remove(i);
            activity.finish();
        }
    }

    public Activity getActivity(int index) {
        if (activities.size() > index) {
            return activities.get(index);
        }
        return null;
    }

    public int getSize() {
        return activities.size();
    }

    public Activity getTopActivity() {
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
    }
}
