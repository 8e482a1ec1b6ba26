package com.elvevex.tonghui.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper. Requests are made from an Activity or a Fragment, and the result is
 * handed back through PermissionCallbacks by onRequestPermissionsResult.
 */
public class PermissionUtils2 {

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions from the host, an Activity or a Fragment. The answer arrives in the
     * host's onRequestPermissionsResult with requestCode. rationale is the text to explain the
     * request; the callers pass none, so the system dialog is shown directly.
     */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    /**
     * True when every permission in checks appears in perms, for example in the list that
     * onPermissionsGranted received.
     */
    public static boolean checkInPermissions(List<String> perms, String... checks) {
        for (String check : checks) {
            if (!perms.contains(check)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the result into granted and denied permissions and, when the receiver implements
     * PermissionCallbacks, calls onPermissionsGranted with the granted ones and then
     * onPermissionsDenied with the denied ones. A call is made only for a non-empty list.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!(receiver instanceof PermissionCallbacks)) {
            return;
        }
        PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }
}
