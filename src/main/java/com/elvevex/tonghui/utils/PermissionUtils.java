package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks with callbacks. The check-and-request methods call back at once when
 * everything is already granted; otherwise they request what is missing, and the activity's
 * onRequestPermissionsResult hands the answer to isPermissionRequestSuccess or the
 * on...Result methods.
 */
public class PermissionUtils {

    public interface PermissionRequestSuccessCallBack {
        /**
         * Every permission asked for is granted.
         */
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /**
         * Denied, and the system will ask again next time.
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * Denied with "don't ask again": only the app settings can grant it now.
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static void checkAndRequestPermission(Activity activity, String permission, int requestCode,
                                                 PermissionRequestSuccessCallBack callBack) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Requests only the permissions that are not granted yet.
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
                                                      PermissionRequestSuccessCallBack callBack) {
        List<String> missing = getDeniedPermissions(activity, permissions);
        if (missing.isEmpty()) {
            callBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * True when the result is not empty and every permission in it was granted.
     */
    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void onRequestPermissionResult(Activity activity, String permission, int[] grantResults,
                                                 PermissionCheckCallBack callback) {
        if (isPermissionRequestSuccess(grantResults)) {
            callback.onHasPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callback.onUserHasAlreadyTurnedDown(permission);
        } else {
            callback.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    /**
     * Checks the permissions again after the request. If one that is still missing can no longer
     * be asked for, the "don't ask" callback is used; otherwise the plain denial.
     */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions,
                                                      PermissionCheckCallBack callback) {
        List<String> missing = getDeniedPermissions(activity, permissions);
        if (missing.isEmpty()) {
            callback.onHasPermission();
            return;
        }
        for (String permission : missing) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callback.onUserHasAlreadyTurnedDownAndDontAsk(missing.toArray(new String[0]));
                return;
            }
        }
        callback.onUserHasAlreadyTurnedDown(missing.toArray(new String[0]));
    }

    private static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
