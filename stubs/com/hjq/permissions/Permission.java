/*
 * Stand-in for XXPermissions' Permission (com.hjq.permissions, not served by any registry): names of the
 * permissions the app asks for.
 */
package com.hjq.permissions;

public final class Permission {

    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
