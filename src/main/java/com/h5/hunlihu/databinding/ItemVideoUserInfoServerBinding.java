package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of item_video_user_info_server, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 3 views are found.
 */
public final class ItemVideoUserInfoServerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItemVideoUserCount;

    @NonNull
    public final TextView tvItemVideoUserInfoServerName;

    @NonNull
    public final View viewItemUserInfo;

    private ItemVideoUserInfoServerBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView tvItemVideoUserCount,
                                           @NonNull TextView tvItemVideoUserInfoServerName,
                                           @NonNull View viewItemUserInfo) {
        this.rootView = rootView;
        this.tvItemVideoUserCount = tvItemVideoUserCount;
        this.tvItemVideoUserInfoServerName = tvItemVideoUserInfoServerName;
        this.viewItemUserInfo = viewItemUserInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoUserInfoServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoUserInfoServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_video_user_info_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoUserInfoServerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_item_video_user_count;
            TextView tvItemVideoUserCount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemVideoUserCount == null) {
                break missingId;
            }

            id = R.id.tv_item_video_user_info_server_name;
            TextView tvItemVideoUserInfoServerName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemVideoUserInfoServerName == null) {
                break missingId;
            }

            id = R.id.view_item_user_info;
            View viewItemUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewItemUserInfo == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ItemVideoUserInfoServerBinding((LinearLayout) rootView, tvItemVideoUserCount,
                    tvItemVideoUserInfoServerName, viewItemUserInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
