/*
 * Tracks Activity objects in one shared list in insertion order, and treats the most recently
 * pushed one as the top. The holder class creates that single instance when getInstance is first
 * called.
 */
package com.telvodor.erp3.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private List<Activity> activities = new ArrayList<>();

    public static class InstanceHolder {
        private static final ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * An activity already in the list is ignored, so each appears at most once and pushing it
     * again does not move it to the top.
     */
    public void push(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void clear() {
        activities.clear();
    }

    /**
     * Returns null when the list is empty.
     */
    public Activity top() {
        if (!activities.isEmpty()) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    /**
     * Removing an activity that is not in the list does nothing.
     */
    public void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    private ActivityStack() {
    }
}
