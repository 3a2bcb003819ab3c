/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): asks for runtime permissions
 * through the Android permission API, from an invisible PermissionFragment added to the activity, and tells the
 * OnPermissionCallback what was granted. Permissions already granted call back at once. All-files access
 * (MANAGE_EXTERNAL_STORAGE, Android 11+) is asked for on its settings screen; READ_MEDIA_* are asked for as
 * READ_EXTERNAL_STORAGE before Android 13, which has no such permissions.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            permission(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> permissions = new ArrayList<>(mPermissions);
        if (getDenied(mContext, permissions).isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        Activity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            report(mContext, permissions, callback, Collections.emptyList());
            return;
        }
        PermissionFragment.request(activity, permissions, callback);
    }

    /** Opens this app's details screen in the system settings, where the user can grant permissions. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Calls onGranted with the granted ones, then onDenied with the rest; {@code never} are denied for good. */
    static void report(Context context, List<String> permissions, OnPermissionCallback callback,
            List<String> never) {
        List<String> denied = getDenied(context, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean deniedForGood = false;
            for (String permission : denied) {
                deniedForGood |= never.contains(permission);
            }
            callback.onDenied(denied, deniedForGood);
        }
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    static boolean isGranted(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? Environment.isExternalStorageManager()
                    : isGranted(context, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return context.checkSelfPermission(runtimeName(permission)) == PackageManager.PERMISSION_GRANTED;
    }

    /** The name the running Android version knows the permission by. */
    static String runtimeName(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && permission.startsWith("android.permission.READ_MEDIA_")) {
            return "android.permission.READ_EXTERNAL_STORAGE";
        }
        return permission;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
