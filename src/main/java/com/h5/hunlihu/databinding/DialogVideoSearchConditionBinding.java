/*
 * Binds a search-condition dialog layout whose top view is a LinearLayout. The layout holds a
 * frame layout, a nested linear layout, and back, confirm and reset text views. The inflate
 * overloads produce the view tree and hand it to bind. bind finds the five children by id in a
 * fixed order and builds the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first id that was not found. Each field is final and assigned
 * once, so a new tree needs a fresh bind.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of dialog_video_search_condition, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 5 views are found.
 */
public final class DialogVideoSearchConditionBinding implements ViewBinding {
    /**
     * The layout's top view, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout4;

    /**
     * A LinearLayout found by its own id among the root's descendants; it is a different object
     * from rootView even though both have the same type.
     */
    @NonNull
    public final LinearLayout llDialogVideoSearchCondition;

    @NonNull
    public final TextView tvDialogVideoSearchConditionBack;

    @NonNull
    public final TextView tvDialogVideoSearchConditionEnsure;

    @NonNull
    public final TextView tvDialogVideoSearchConditionReset;

    /**
     * Private, so bind is its only caller and each argument has already been checked for null.
     */
    private DialogVideoSearchConditionBinding(@NonNull LinearLayout rootView,
                                              @NonNull FrameLayout frameLayout4,
                                              @NonNull LinearLayout llDialogVideoSearchCondition,
                                              @NonNull TextView tvDialogVideoSearchConditionBack,
                                              @NonNull TextView tvDialogVideoSearchConditionEnsure,
                                              @NonNull TextView tvDialogVideoSearchConditionReset) {
        this.rootView = rootView;
        this.frameLayout4 = frameLayout4;
        this.llDialogVideoSearchCondition = llDialogVideoSearchCondition;
        this.tvDialogVideoSearchConditionBack = tvDialogVideoSearchConditionBack;
        this.tvDialogVideoSearchConditionEnsure = tvDialogVideoSearchConditionEnsure;
        this.tvDialogVideoSearchConditionReset = tvDialogVideoSearchConditionReset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoSearchConditionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching, so the caller must add getRoot to a container before it
        // is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoSearchConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_video_search_condition, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoSearchConditionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // A labeled block acting as a forward jump: any failed lookup breaks out to the error path
        // and skips the return.
        missingId: {
            id = R.id.frameLayout4;
            // The generic lookup is cast to FrameLayout on assignment, so a view of another class
            // under this id throws ClassCastException rather than failing the null check.
            FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout4 == null) {
                break missingId;
            }

            id = R.id.ll_dialog_video_search_condition;
            // The assignment casts to LinearLayout, so the layout must use that class or a
            // subclass for this id.
            LinearLayout llDialogVideoSearchCondition = ViewBindings.findChildViewById(rootView, id);
            if (llDialogVideoSearchCondition == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_search_condition_back;
            TextView tvDialogVideoSearchConditionBack = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoSearchConditionBack == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_search_condition_ensure;
            TextView tvDialogVideoSearchConditionEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoSearchConditionEnsure == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_search_condition_reset;
            TextView tvDialogVideoSearchConditionReset = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoSearchConditionReset == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogVideoSearchConditionBinding((LinearLayout) rootView, frameLayout4,
                    llDialogVideoSearchCondition, tvDialogVideoSearchConditionBack,
                    tvDialogVideoSearchConditionEnsure, tvDialogVideoSearchConditionReset);
        }
        // Only the first missing id is reported. For example, if both back and reset are absent,
        // the break happens at back, so the message names tv_dialog_video_search_condition_back.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as NullPointerException, so code that catches by type must
        // catch this class; the message carries the resource name built above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
