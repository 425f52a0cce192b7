/*
 * A process-wide registry of open activities: screens add themselves, and finishAllActivity closes
 * every one still listed and empties the list.
 */
package com.meltavik.leliao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities, so that sign-out and exit can close them all. */
public class AppManager {
    /**
     * Created eagerly once, so every caller shares the same list.
     */
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Drops destroyed activities first, walking backwards so that removals do not shift the
        // indices still to be visited.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        // Removing before adding moves an already listed activity to the end instead of listing it
        // twice.
        activities.remove(activity);
        activities.add(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so changes to the list while activities finish do not disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared afterwards, so the registry starts empty again for the next screens.
        activities.clear();
    }

    public void AppExit() {
        finishAllActivity();
    }
}
