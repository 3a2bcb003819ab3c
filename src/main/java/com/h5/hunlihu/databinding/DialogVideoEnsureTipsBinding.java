/*
 * Wraps an inflated confirmation-dialog layout whose top view is a LinearLayout, and exposes its
 * close icon, title, content, cancel and confirm views as final fields. The inflate overloads
 * create the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * builds the instance only if every lookup succeeds. A missing child ends in a
 * NullPointerException that names that id. Instances never change, so a new view tree needs a new
 * bind call.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds direct references to the views of dialog_video_ensure_tips, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 5 views are found.
 */
public final class DialogVideoEnsureTipsBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, which callers reach only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final TextView tvDialogVideoEnsureTipsCancel;

    @NonNull
    public final TextView tvDialogVideoEnsureTipsContent;

    /**
     * Declared as ShapeTextView rather than TextView, so the layout must use that class or a
     * subclass for this id or bind fails.
     */
    @NonNull
    public final ShapeTextView tvDialogVideoEnsureTipsEnsure;

    @NonNull
    public final TextView tvDialogVideoEnsureTipsTitle;

    /**
     * Private so that bind is the only caller, which is what lets every argument be taken as
     * already found and non-null.
     */
    private DialogVideoEnsureTipsBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView ivDialogClose,
                                         @NonNull TextView tvDialogVideoEnsureTipsCancel,
                                         @NonNull TextView tvDialogVideoEnsureTipsContent,
                                         @NonNull ShapeTextView tvDialogVideoEnsureTipsEnsure,
                                         @NonNull TextView tvDialogVideoEnsureTipsTitle) {
        this.rootView = rootView;
        this.ivDialogClose = ivDialogClose;
        this.tvDialogVideoEnsureTipsCancel = tvDialogVideoEnsureTipsCancel;
        this.tvDialogVideoEnsureTipsContent = tvDialogVideoEnsureTipsContent;
        this.tvDialogVideoEnsureTipsEnsure = tvDialogVideoEnsureTipsEnsure;
        this.tvDialogVideoEnsureTipsTitle = tvDialogVideoEnsureTipsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoEnsureTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root element's layout_ attributes produce no
        // LayoutParams until the view is added to a container that supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoEnsureTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_video_ensure_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoEnsureTipsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // A labeled block used as a forward jump: any failed lookup breaks out to the error path
        // after it and skips the return.
        missingId: {
            id = R.id.iv_dialog_close;
            // findChildViewById is generic, so its result is cast to ImageView on this assignment;
            // a view of another class under this id throws ClassCastException here instead of
            // yielding null.
            ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_ensure_tips_cancel;
            TextView tvDialogVideoEnsureTipsCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoEnsureTipsCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_ensure_tips_content;
            TextView tvDialogVideoEnsureTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoEnsureTipsContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_ensure_tips_ensure;
            // The same implicit cast applies, but to ShapeTextView, so a plain TextView under this
            // id fails at this line.
            ShapeTextView tvDialogVideoEnsureTipsEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoEnsureTipsEnsure == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_ensure_tips_title;
            TextView tvDialogVideoEnsureTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoEnsureTipsTitle == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogVideoEnsureTipsBinding((LinearLayout) rootView, ivDialogClose,
                    tvDialogVideoEnsureTipsCancel, tvDialogVideoEnsureTipsContent,
                    tvDialogVideoEnsureTipsEnsure, tvDialogVideoEnsureTipsTitle);
        }
        // Only the first missing id is reported because the block exits on it. For example, if
        // both cancel and title are absent, id still holds
        // R.id.tv_dialog_video_ensure_tips_cancel, and getResourceName turns it into a
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
