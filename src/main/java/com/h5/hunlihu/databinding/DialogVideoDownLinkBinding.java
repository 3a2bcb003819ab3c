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
 * Holds direct references to the views of dialog_video_down_link, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 5 views are found.
 */
public final class DialogVideoDownLinkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDialogShareMyVideoShareClose;

    @NonNull
    public final TextView tvDialogVideoDownLinkCopy;

    @NonNull
    public final TextView tvDialogVideoDownLinkStartDown;

    @NonNull
    public final TextView tvDialogVideoShowDownLink;

    @NonNull
    public final TextView tvVideoDownLinkTitle;

    private DialogVideoDownLinkBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView tvDialogShareMyVideoShareClose,
                                       @NonNull TextView tvDialogVideoDownLinkCopy,
                                       @NonNull TextView tvDialogVideoDownLinkStartDown,
                                       @NonNull TextView tvDialogVideoShowDownLink,
                                       @NonNull TextView tvVideoDownLinkTitle) {
        this.rootView = rootView;
        this.tvDialogShareMyVideoShareClose = tvDialogShareMyVideoShareClose;
        this.tvDialogVideoDownLinkCopy = tvDialogVideoDownLinkCopy;
        this.tvDialogVideoDownLinkStartDown = tvDialogVideoDownLinkStartDown;
        this.tvDialogVideoShowDownLink = tvDialogVideoShowDownLink;
        this.tvVideoDownLinkTitle = tvVideoDownLinkTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoDownLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoDownLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_video_down_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoDownLinkBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_dialog_share_my_video_share_close;
            TextView tvDialogShareMyVideoShareClose = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogShareMyVideoShareClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_down_link_copy;
            TextView tvDialogVideoDownLinkCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoDownLinkCopy == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_down_link_start_down;
            TextView tvDialogVideoDownLinkStartDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoDownLinkStartDown == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_show_down_link;
            TextView tvDialogVideoShowDownLink = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoShowDownLink == null) {
                break missingId;
            }

            id = R.id.tv_video_down_link_title;
            TextView tvVideoDownLinkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDownLinkTitle == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogVideoDownLinkBinding((LinearLayout) rootView,
                    tvDialogShareMyVideoShareClose, tvDialogVideoDownLinkCopy,
                    tvDialogVideoDownLinkStartDown, tvDialogVideoShowDownLink,
                    tvVideoDownLinkTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
