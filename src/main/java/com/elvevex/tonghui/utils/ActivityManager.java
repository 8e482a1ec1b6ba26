package com.elvevex.tonghui.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The screens that registered themselves (addActivity, usually in getLayoutId or onCreate, and
 * killActivity in onDestroy), so that a flow can close earlier screens by class or all of them on
 * exit.
 */
public class ActivityManager {
    private static volatile ActivityManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    private ActivityManager() {
    }

    public synchronized void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Removes the activity and finishes it if it is not finishing already.
     */
    public synchronized void killActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes and removes every registered activity of the class.
     */
    public synchronized void finishSingleActivityByClass(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every registered activity and empties the stack.
     */
    public synchronized void killAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
