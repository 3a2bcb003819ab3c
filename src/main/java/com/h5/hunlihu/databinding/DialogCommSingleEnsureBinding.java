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
 * Holds direct references to the views of dialog_comm_single_ensure, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 3 views are found.
 */
public final class DialogCommSingleEnsureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCommSingleEnsureClose;

    @NonNull
    public final TextView tvCommSingleEnsureContent;

    @NonNull
    public final TextView tvCommSingleEnsureTitle;

    private DialogCommSingleEnsureBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView tvCommSingleEnsureClose,
                                          @NonNull TextView tvCommSingleEnsureContent,
                                          @NonNull TextView tvCommSingleEnsureTitle) {
        this.rootView = rootView;
        this.tvCommSingleEnsureClose = tvCommSingleEnsureClose;
        this.tvCommSingleEnsureContent = tvCommSingleEnsureContent;
        this.tvCommSingleEnsureTitle = tvCommSingleEnsureTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommSingleEnsureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommSingleEnsureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_comm_single_ensure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommSingleEnsureBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_comm_single_ensure_close;
            TextView tvCommSingleEnsureClose = ViewBindings.findChildViewById(rootView, id);
            if (tvCommSingleEnsureClose == null) {
                break missingId;
            }

            id = R.id.tv_comm_single_ensure_content;
            TextView tvCommSingleEnsureContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommSingleEnsureContent == null) {
                break missingId;
            }

            id = R.id.tv_comm_single_ensure_title;
            TextView tvCommSingleEnsureTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommSingleEnsureTitle == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogCommSingleEnsureBinding((LinearLayout) rootView,
                    tvCommSingleEnsureClose, tvCommSingleEnsureContent, tvCommSingleEnsureTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
