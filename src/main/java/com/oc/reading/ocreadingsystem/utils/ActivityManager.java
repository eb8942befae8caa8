/*
 * Process-wide singleton that collects each activity registering itself in onCreate, in
 * registration order.
 */
package com.oc.reading.ocreadingsystem.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面
 */
public class ActivityManager {

    private static ActivityManager instance;
    private List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
