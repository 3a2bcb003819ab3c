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
 * Holds direct references to the views of dialog_video_export_choose, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 3 views are found.
 */
public final class DialogVideoExportChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDialogBqBtnIc;

    @NonNull
    public final TextView tvDialogClose;

    @NonNull
    public final TextView tvDialogCqBtnIc;

    private DialogVideoExportChooseBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView tvDialogBqBtnIc,
                                           @NonNull TextView tvDialogClose,
                                           @NonNull TextView tvDialogCqBtnIc) {
        this.rootView = rootView;
        this.tvDialogBqBtnIc = tvDialogBqBtnIc;
        this.tvDialogClose = tvDialogClose;
        this.tvDialogCqBtnIc = tvDialogCqBtnIc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoExportChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoExportChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_video_export_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoExportChooseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_dialog_bq_btn_ic;
            TextView tvDialogBqBtnIc = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBqBtnIc == null) {
                break missingId;
            }

            id = R.id.tv_dialog_close;
            TextView tvDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cq_btn_ic;
            TextView tvDialogCqBtnIc = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCqBtnIc == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogVideoExportChooseBinding((LinearLayout) rootView, tvDialogBqBtnIc,
                    tvDialogClose, tvDialogCqBtnIc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
