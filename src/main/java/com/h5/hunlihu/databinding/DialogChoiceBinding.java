/*
 * Inflates the dialog_choice layout, or wraps a view already inflated from it, and keeps its six
 * child views in final fields. Both inflate overloads end in bind, which looks each id up in a
 * fixed order and calls the private constructor only when all are found; otherwise it throws a
 * NullPointerException naming the first id that was missing. Instances hold no mutable state after
 * construction.
 */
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
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds direct references to the views of dialog_choice, so callers avoid repeated lookups. Every
 * field is non-null once an instance exists, because bind only constructs one after all 6 views
 * are found.
 */
public final class DialogChoiceBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, whose override narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeTextView tvDialogChoiceAll;

    @NonNull
    public final ShapeTextView tvDialogChoiceBq;

    @NonNull
    public final TextView tvDialogChoiceCancel;

    @NonNull
    public final ShapeTextView tvDialogChoiceEditing;

    @NonNull
    public final TextView tvDialogChoiceEnsure;

    @NonNull
    public final ShapeTextView tvDialogChoiceGq;

    /**
     * Private, so bind is the only path to an instance; it stores the views as given and performs
     * no checks of its own.
     */
    private DialogChoiceBinding(@NonNull LinearLayout rootView,
                                @NonNull ShapeTextView tvDialogChoiceAll,
                                @NonNull ShapeTextView tvDialogChoiceBq,
                                @NonNull TextView tvDialogChoiceCancel,
                                @NonNull ShapeTextView tvDialogChoiceEditing,
                                @NonNull TextView tvDialogChoiceEnsure,
                                @NonNull ShapeTextView tvDialogChoiceGq) {
        this.rootView = rootView;
        this.tvDialogChoiceAll = tvDialogChoiceAll;
        this.tvDialogChoiceBq = tvDialogChoiceBq;
        this.tvDialogChoiceCancel = tvDialogChoiceCancel;
        this.tvDialogChoiceEditing = tvDialogChoiceEditing;
        this.tvDialogChoiceEnsure = tvDialogChoiceEnsure;
        this.tvDialogChoiceGq = tvDialogChoiceGq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout's root gets no LayoutParams from a parent, and false
        // skips attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception is thrown with root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogChoiceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first null. Example: if
            // tv_dialog_choice_all is found but tv_dialog_choice_bq is not, id still holds the bq
            // id when the break fires, the later four ids are never checked, and the message names
            // the bq id.
            id = R.id.tv_dialog_choice_all;
            // findChildViewById is generic, so a view with this id but of another type would fail
            // the implicit cast to ShapeTextView with a ClassCastException rather than a null.
            ShapeTextView tvDialogChoiceAll = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogChoiceAll == null) {
                break missingId;
            }

            id = R.id.tv_dialog_choice_bq;
            ShapeTextView tvDialogChoiceBq = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogChoiceBq == null) {
                break missingId;
            }

            id = R.id.tv_dialog_choice_cancel;
            TextView tvDialogChoiceCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogChoiceCancel == null) {
                break missingId;
            }

            id = R.id.tv_dialog_choice_editing;
            ShapeTextView tvDialogChoiceEditing = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogChoiceEditing == null) {
                break missingId;
            }

            id = R.id.tv_dialog_choice_ensure;
            TextView tvDialogChoiceEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogChoiceEnsure == null) {
                break missingId;
            }

            id = R.id.tv_dialog_choice_gq;
            ShapeTextView tvDialogChoiceGq = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogChoiceGq == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogChoiceBinding((LinearLayout) rootView, tvDialogChoiceAll,
                    tvDialogChoiceBq, tvDialogChoiceCancel, tvDialogChoiceEditing,
                    tvDialogChoiceEnsure, tvDialogChoiceGq);
        }
        // Reached only through a break. Labels and variables use separate namespaces in Java, so
        // this String may share the block label's name; getResourceName gives the full
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
