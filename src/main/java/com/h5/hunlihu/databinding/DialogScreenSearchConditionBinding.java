package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of dialog_screen_search_condition, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after all 4 views are found.
 */
public final class DialogScreenSearchConditionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView dialogScreenScrollSearchCondition;

    @NonNull
    public final LinearLayout llDialogScreenSearchCondition;

    @NonNull
    public final TextView scDialogSearchConditionEnsure;

    @NonNull
    public final TextView scDialogSearchConditionReset;

    private DialogScreenSearchConditionBinding(@NonNull LinearLayout rootView,
                                               @NonNull ScrollView dialogScreenScrollSearchCondition,
                                               @NonNull LinearLayout llDialogScreenSearchCondition,
                                               @NonNull TextView scDialogSearchConditionEnsure,
                                               @NonNull TextView scDialogSearchConditionReset) {
        this.rootView = rootView;
        this.dialogScreenScrollSearchCondition = dialogScreenScrollSearchCondition;
        this.llDialogScreenSearchCondition = llDialogScreenSearchCondition;
        this.scDialogSearchConditionEnsure = scDialogSearchConditionEnsure;
        this.scDialogSearchConditionReset = scDialogSearchConditionReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScreenSearchConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScreenSearchConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_screen_search_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScreenSearchConditionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.dialog_screen_scroll_search_condition;
            ScrollView dialogScreenScrollSearchCondition = ViewBindings.findChildViewById(rootView, id);
            if (dialogScreenScrollSearchCondition == null) {
                break missingId;
            }

            id = R.id.ll_dialog_screen_search_condition;
            LinearLayout llDialogScreenSearchCondition = ViewBindings.findChildViewById(rootView, id);
            if (llDialogScreenSearchCondition == null) {
                break missingId;
            }

            id = R.id.sc_dialog_search_condition_ensure;
            TextView scDialogSearchConditionEnsure = ViewBindings.findChildViewById(rootView, id);
            if (scDialogSearchConditionEnsure == null) {
                break missingId;
            }

            id = R.id.sc_dialog_search_condition_reset;
            TextView scDialogSearchConditionReset = ViewBindings.findChildViewById(rootView, id);
            if (scDialogSearchConditionReset == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogScreenSearchConditionBinding((LinearLayout) rootView,
                    dialogScreenScrollSearchCondition, llDialogScreenSearchCondition,
                    scDialogSearchConditionEnsure, scDialogSearchConditionReset);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
