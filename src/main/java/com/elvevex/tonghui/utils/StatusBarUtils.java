package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar handling: a transparent bar drawn over by the content, dark (light-mode) status bar
 * text on MIUI, Flyme and Android 6+, a solid bar colour, and the bar height.
 */
public class StatusBarUtils {

    /**
     * Makes the status bar transparent with the content laid out under it.
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Sets the bar to the colour resource.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    /**
     * Dark status bar text, tried the MIUI way, then the Flyme way, then the Android 6 way.
     * Returns the way that worked: 1 MIUI, 2 Flyme, 3 Android 6+, 0 none.
     */
    public static int StatusBarLightMode(Activity activity) {
        if (miuiSetStatusBarLightMode(activity, true)) {
            return 1;
        } else if (flymeSetStatusBarLightMode(activity.getWindow(), true)) {
            return 2;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAndroidLightMode(activity);
            return 3;
        }
        return 0;
    }

    /**
     * Dark status bar text the given way: 1 MIUI, 2 Flyme, 3 Android 6+.
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == 1) {
            miuiSetStatusBarLightMode(activity, true);
        } else if (type == 2) {
            flymeSetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAndroidLightMode(activity);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static void setAndroidLightMode(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * MIUI's own extra flag for dark status bar text. False when the system has none.
     */
    private static boolean miuiSetStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            // Newer MIUI versions follow the Android 6 flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setAndroidLightMode(activity);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme's own window flag for dark status bar text. False when the system has none.
     */
    private static boolean flymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? value | bit : value & ~bit;
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
