package com.elvevex.tonghui.utils.permission;

import java.util.List;

/**
 * Receives the outcome of a runtime permission request, split by PermissionUtils2 into the
 * permissions granted and the permissions denied.
 */
public interface PermissionCallbacks {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
