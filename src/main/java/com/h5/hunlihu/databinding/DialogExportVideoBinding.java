package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of dialog_export_video, so callers avoid repeated lookups.
 * Every field is non-null once an instance exists, because bind only constructs one after all 3
 * views are found.
 */
public final class DialogExportVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDialogExportBiaoqing;

    @NonNull
    public final ImageView ivDialogExportChaoqing;

    @NonNull
    public final ImageView ivDialogExportClose;

    private DialogExportVideoBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView ivDialogExportBiaoqing,
                                     @NonNull ImageView ivDialogExportChaoqing,
                                     @NonNull ImageView ivDialogExportClose) {
        this.rootView = rootView;
        this.ivDialogExportBiaoqing = ivDialogExportBiaoqing;
        this.ivDialogExportChaoqing = ivDialogExportChaoqing;
        this.ivDialogExportClose = ivDialogExportClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExportVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExportVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_export_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExportVideoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_dialog_export_biaoqing;
            ImageView ivDialogExportBiaoqing = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogExportBiaoqing == null) {
                break missingId;
            }

            id = R.id.iv_dialog_export_chaoqing;
            ImageView ivDialogExportChaoqing = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogExportChaoqing == null) {
                break missingId;
            }

            id = R.id.iv_dialog_export_close;
            ImageView ivDialogExportClose = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogExportClose == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogExportVideoBinding((LinearLayout) rootView, ivDialogExportBiaoqing,
                    ivDialogExportChaoqing, ivDialogExportClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
