/*
 * Stand-in for XXPermissions' PermissionFragment (com.hjq.permissions, not served by any registry): an invisible
 * fragment that asks for the permissions (all-files access first, on its settings screen, then the runtime ones
 * in one system dialog), reports the answer to the callback and removes itself.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    /**
     * This stub uses fixed request codes, whereas XXPermissions picks a random unused code for
     * each request.
     */
    private static final int REQUEST_RUNTIME = 1025;
    private static final int REQUEST_MANAGE_STORAGE = 1026;

    private List<String> mPermissions;
    private OnPermissionCallback mCallback;
    private boolean mRequested;

    static void request(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback == null) {
            // re-created by the system after the activity was: the request it belonged to is gone
            remove();
            return;
        }
        if (!mRequested) {
            mRequested = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && mPermissions.contains(XXPermissions.MANAGE_EXTERNAL_STORAGE)
                    && !XXPermissions.isGranted(getActivity(), XXPermissions.MANAGE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivityForResult(intent, REQUEST_MANAGE_STORAGE);
            } else {
                requestRuntime();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_MANAGE_STORAGE) {
            requestRuntime();
        }
    }

    private void requestRuntime() {
        List<String> runtime = new ArrayList<>();
        for (String permission : XXPermissions.getDenied(getActivity(), mPermissions)) {
            String name = XXPermissions.runtimeName(permission);
            if (!XXPermissions.MANAGE_EXTERNAL_STORAGE.equals(name) && !runtime.contains(name)) {
                runtime.add(name);
            }
        }
        if (runtime.isEmpty()) {
            finish(new ArrayList<>());
        } else {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_RUNTIME) {
            return;
        }
        // a permission the system no longer explains is denied for good
        List<String> never = new ArrayList<>();
        for (String permission : mPermissions) {
            String name = XXPermissions.runtimeName(permission);
            if (!XXPermissions.isGranted(getActivity(), permission)
                    && !XXPermissions.MANAGE_EXTERNAL_STORAGE.equals(name)
                    && !shouldShowRequestPermissionRationale(name)) {
                never.add(permission);
            }
        }
        finish(never);
    }

    private void finish(List<String> never) {
        Activity activity = getActivity();
        OnPermissionCallback callback = mCallback;
        mCallback = null;
        remove();
        if (activity != null && callback != null) {
            XXPermissions.report(activity, mPermissions, callback, never);
        }
    }

    private void remove() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
