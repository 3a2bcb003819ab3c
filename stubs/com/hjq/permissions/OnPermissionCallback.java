/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served by any registry): the answer
 * to XXPermissions.request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Always called once the user has answered, with the permissions granted (possibly none) and whether that is
     * all of those asked for.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called after onGranted when some were denied, with those permissions and whether any of them is denied for
     * good (the system will not ask again; only the settings screen can grant it).
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
