package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of dialog_invitation_home_main_setting_more, so callers
 * avoid repeated lookups. Every field is non-null once an instance exists, because bind only
 * constructs one after all 3 views are found.
 */
public final class DialogInvitationHomeMainSettingMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View view01;

    @NonNull
    public final View view02;

    @NonNull
    public final View view03;

    private DialogInvitationHomeMainSettingMoreBinding(@NonNull LinearLayout rootView,
                                                       @NonNull View view01,
                                                       @NonNull View view02,
                                                       @NonNull View view03) {
        this.rootView = rootView;
        this.view01 = view01;
        this.view02 = view02;
        this.view03 = view03;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInvitationHomeMainSettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInvitationHomeMainSettingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_invitation_home_main_setting_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInvitationHomeMainSettingMoreBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.view01;
            View view01 = ViewBindings.findChildViewById(rootView, id);
            if (view01 == null) {
                break missingId;
            }

            id = R.id.view02;
            View view02 = ViewBindings.findChildViewById(rootView, id);
            if (view02 == null) {
                break missingId;
            }

            id = R.id.view03;
            View view03 = ViewBindings.findChildViewById(rootView, id);
            if (view03 == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogInvitationHomeMainSettingMoreBinding((LinearLayout) rootView, view01,
                    view02, view03);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
