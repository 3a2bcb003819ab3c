/*
 * Binds the dialog_video_tips layout: inflate builds it, then bind resolves four TextView children
 * by id and stores them with the root in final fields. If any of the four is absent, the lookup
 * stops and an exception names the missing id, so a returned binding always holds all four views.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class DialogVideoTipsBinding implements ViewBinding {

    /**
     * bind casts its argument to ShapeLinearLayout, so this layout's root must be that class or
     * binding fails with ClassCastException.
     */
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final TextView tvDialogVideoTipsCancel;

    @NonNull
    public final TextView tvDialogVideoTipsContent;

    @NonNull
    public final TextView tvDialogVideoTipsEnsure;

    @NonNull
    public final TextView tvDialogVideoTipsTitle;

    private DialogVideoTipsBinding(
            @NonNull ShapeLinearLayout rootView,
            @NonNull TextView tvDialogVideoTipsCancel,
            @NonNull TextView tvDialogVideoTipsContent,
            @NonNull TextView tvDialogVideoTipsEnsure,
            @NonNull TextView tvDialogVideoTipsTitle
    ) {
        this.rootView = rootView;
        this.tvDialogVideoTipsCancel = tvDialogVideoTipsCancel;
        this.tvDialogVideoTipsContent = tvDialogVideoTipsContent;
        this.tvDialogVideoTipsEnsure = tvDialogVideoTipsEnsure;
        this.tvDialogVideoTipsTitle = tvDialogVideoTipsTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root's layout_* attributes get no parent
        // to build params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root, not the parent; the addView
        // below does the attaching and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_video_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoTipsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so after a break it names the one that was not found;
        // the cancel view is checked first, so if both it and the title are missing, only cancel
        // is reported.
        int id;
        missingId:
        {
            id = R.id.tv_dialog_video_tips_cancel;
            TextView tvDialogVideoTipsCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoTipsCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_tips_content;
            TextView tvDialogVideoTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoTipsContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_tips_ensure;
            TextView tvDialogVideoTipsEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoTipsEnsure == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_tips_title;
            TextView tvDialogVideoTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoTipsTitle == null) {
                break missingId;
            }

            return new DialogVideoTipsBinding((ShapeLinearLayout) rootView, tvDialogVideoTipsCancel,
                    tvDialogVideoTipsContent, tvDialogVideoTipsEnsure, tvDialogVideoTipsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
