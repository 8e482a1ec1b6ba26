/*
 * Starts activities from any Context through a lazily created shared instance, logging the target
 * before each start. Most overloads build an Intent for an Activity class, attach zero to two
 * string or int extras, and set NEW_TASK plus EXCLUDE_FROM_RECENTS. Those flags let a non-Activity
 * context start the screen and keep it out of the recents list. onNextClearTop sets only
 * CLEAR_TOP, so if the target already runs in the task, the activities above it are closed. The
 * varargs overload takes alternating keys and values.
 */
package com.elvevex.tonghui.utils;

import android.content.Context;
import android.content.Intent;

public final class ActivityUtil {
    private static final String TAG = "ActivityUtil";
    /**
     * Created on the first getInstance call; it holds no other state.
     */
    private static ActivityUtil activityUtil;

    private ActivityUtil() {
    }

    /**
     * 单例模式
     */
    public synchronized static ActivityUtil getInstance() {
        // Because the method is synchronized, the null check and creation are atomic, so
        // concurrent first calls share one instance.
        if (null == activityUtil)
            activityUtil = new ActivityUtil();
        return activityUtil;
    }

    /**
     * 启动下一个页面
     */
    public void onNext(Context context, Intent intent) {
        // An intent with no component, such as an implicit action intent, is logged as NULL.
        LogUtil.d(TAG, "onNext: " + (null != intent.getComponent() ? intent.getComponent().toShortString() : "NULL"));
        // setFlags replaces any flags the caller already put on the intent rather than adding to
        // them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        context.startActivity(intent);
    }

    /**
     * 启动下一个页面
     */
    public void onNext(Context context, Class clazz) {
        LogUtil.d(TAG, "onNext: " + clazz.toString());
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * 启动下一个页面，并清除当前栈
     */
    public void onNextClearTop(Context context, Class clazz) {
        LogUtil.d(TAG, "onNext: " + clazz.toString());
        Intent intent = new Intent(context, clazz);
        // Unlike the other overloads, NEW_TASK and EXCLUDE_FROM_RECENTS are not set, so the target
        // starts in the caller's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 启动下一个页面
     */
    public void onNext(Context context, Class clazz, String extraKey, String extra) {
        LogUtil.d(TAG, "onNext: " + clazz.toString());
        Intent intent = new Intent(context, clazz).putExtra(extraKey, extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * 启动下一个页面
     */
    public void onNext(Context context, Class clazz, String extraKey1, String extra1, String extraKey2, int extra2) {
        // The second extra is stored as an int, so the receiver must read it with getIntExtra.
        LogUtil.d(TAG, "onNext: " + clazz.toString());
        Intent intent = new Intent(context, clazz)
                .putExtra(extraKey1, extra1).putExtra(extraKey2, extra2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but both extras are strings.
     */
    public void onNext(Context context, Class clazz, String extraKey1, String extra1, String extraKey2, String extra2) {
        LogUtil.d(TAG, "onNext: " + clazz.toString());
        Intent intent = new Intent(context, clazz)
                .putExtra(extraKey1, extra1).putExtra(extraKey2, extra2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * 带多个参数
     */
    public void onNext(Context context, Class clazz, String... extras) {
        LogUtil.d(TAG, "onNext: " + clazz.toString());
        // Rejects null or odd-length arrays; e.g. ("id", "7", "mode") throws because the last key
        // has no value.
        if (null == extras || extras.length % 2 != 0)
            throw new IllegalArgumentException("extra must not be null or non-paired");
        Intent i = new Intent(context, clazz);
        // Flags are added rather than set, which gives the same result as the other overloads
        // because the Intent is new.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Slot 0 holds the pending key and slot 1 its value; both reset after each putExtra, so
        // the next element starts a new pair.
        String[] keys = new String[2];
        for (String extra : extras) {
            // For ("a", "1", "b", "2"): a fills slot 0, 1 fills slot 1 and puts a=1, then both
            // reset; b and 2 repeat the cycle.
            if (null == keys[0])
                keys[0] = extra;
            else if (null == keys[1]) {
                keys[1] = extra;
                i.putExtra(keys[0], keys[1]);
                keys[0] = keys[1] = null;
            }
        }
        context.startActivity(i);
    }

    /**
     * Same as the single string-extra overload, but stores an int.
     */
    public void onNext(Context context, Class clazz, String extra_mode, int mode) {
        LogUtil.d(TAG, "onNext: " + clazz.toString());
        Intent intent = new Intent(context, clazz).putExtra(extra_mode, mode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

}
