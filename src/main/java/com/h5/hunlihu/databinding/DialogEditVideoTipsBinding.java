/*
 * Inflates dialog_edit_video_tips, or wraps a view already inflated from it, and keeps its five
 * child views in final fields. Either inflate overload ends in bind, which finds each id in a
 * fixed order and reaches the private constructor only when all five exist; any absence throws a
 * NullPointerException naming the first id not found.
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
 * Holds direct references to the views of dialog_edit_video_tips, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 5 views are found.
 */
public final class DialogEditVideoTipsBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, which overrides with the narrower LinearLayout type so
     * callers skip a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDialogEditVideoClose;

    @NonNull
    public final TextView tvDialogEditVideoTipsCancel;

    @NonNull
    public final TextView tvDialogEditVideoTipsContent;

    @NonNull
    public final ShapeTextView tvDialogEditVideoTipsEnsure;

    @NonNull
    public final TextView tvDialogEditVideoTipsTitle;

    /**
     * Private, leaving bind as the only way in; the views are stored exactly as passed, unchecked.
     */
    private DialogEditVideoTipsBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView ivDialogEditVideoClose,
                                       @NonNull TextView tvDialogEditVideoTipsCancel,
                                       @NonNull TextView tvDialogEditVideoTipsContent,
                                       @NonNull ShapeTextView tvDialogEditVideoTipsEnsure,
                                       @NonNull TextView tvDialogEditVideoTipsTitle) {
        this.rootView = rootView;
        this.ivDialogEditVideoClose = ivDialogEditVideoClose;
        this.tvDialogEditVideoTipsCancel = tvDialogEditVideoTipsCancel;
        this.tvDialogEditVideoTipsContent = tvDialogEditVideoTipsContent;
        this.tvDialogEditVideoTipsEnsure = tvDialogEditVideoTipsEnsure;
        this.tvDialogEditVideoTipsTitle = tvDialogEditVideoTipsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditVideoTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element receives no LayoutParams from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditVideoTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_video_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind comes after addView, a missing view throws only once root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static DialogEditVideoTipsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // The checks run in this order and stop at the first null. Example: if
            // iv_dialog_edit_video_close is found but tv_dialog_edit_video_tips_cancel is not, id
            // holds the cancel id at the break, the last three lookups never run, and the message
            // names the cancel id.
            id = R.id.iv_dialog_edit_video_close;
            ImageView ivDialogEditVideoClose = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogEditVideoClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_edit_video_tips_cancel;
            TextView tvDialogEditVideoTipsCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogEditVideoTipsCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_edit_video_tips_content;
            TextView tvDialogEditVideoTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogEditVideoTipsContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_edit_video_tips_ensure;
            // The result of the generic lookup is cast implicitly to ShapeTextView, so a view with
            // this id of some other class throws ClassCastException rather than being treated as
            // missing.
            ShapeTextView tvDialogEditVideoTipsEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogEditVideoTipsEnsure == null) {
                break missingId;
            }

            id = R.id.tv_dialog_edit_video_tips_title;
            TextView tvDialogEditVideoTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogEditVideoTipsTitle == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogEditVideoTipsBinding((LinearLayout) rootView, ivDialogEditVideoClose,
                    tvDialogEditVideoTipsCancel, tvDialogEditVideoTipsContent,
                    tvDialogEditVideoTipsEnsure, tvDialogEditVideoTipsTitle);
        }
        // Reached through a break only. Labels and variables are separate namespaces in Java,
        // which lets this String reuse the label's name; getResourceName returns the
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
