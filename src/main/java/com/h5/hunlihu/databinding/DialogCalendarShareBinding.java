/*
 * inflate creates the view tree for this dialog layout and passes its root to bind. bind checks
 * nine child ids in a fixed order and either returns a holder or throws, naming the first id it
 * did not find. getRoot returns that same root, so callers display it and use the public fields to
 * reach its children.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Holds direct references to the views of dialog_calendar_share, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 9 views are found.
 */
public final class DialogCalendarShareBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot is its only accessor.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses android.widget.GridLayout as the target type, so the view under R.id.gridLayout must be
     * that class or a subclass, or the lookup's cast throws.
     */
    @NonNull
    public final GridLayout gridLayout;

    @NonNull
    public final ImageView ivCalendarClose;

    /**
     * A ShapeConstraintLayout from the com.hjq.shape library; a plain ConstraintLayout under this
     * id would fail the typed lookup.
     */
    @NonNull
    public final ShapeConstraintLayout shapeConstraintLayout3;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView41;

    @NonNull
    public final TextView textView42;

    @NonNull
    public final TextView textView43;

    @NonNull
    public final TextView tvDialogCalendarDate;

    @NonNull
    public final TextView tvDialogCalendarLunarDate;

    /**
     * Private, so bind is the only caller, and it reaches this point only once all nine views were
     * found.
     */
    private DialogCalendarShareBinding(@NonNull LinearLayout rootView,
                                       @NonNull GridLayout gridLayout,
                                       @NonNull ImageView ivCalendarClose,
                                       @NonNull ShapeConstraintLayout shapeConstraintLayout3,
                                       @NonNull TextView textView23,
                                       @NonNull TextView textView41,
                                       @NonNull TextView textView42,
                                       @NonNull TextView textView43,
                                       @NonNull TextView tvDialogCalendarDate,
                                       @NonNull TextView tvDialogCalendarLunarDate) {
        this.rootView = rootView;
        this.gridLayout = gridLayout;
        this.ivCalendarClose = ivCalendarClose;
        this.shapeConstraintLayout3 = shapeConstraintLayout3;
        this.textView23 = textView23;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.tvDialogCalendarDate = tvDialogCalendarDate;
        this.tvDialogCalendarLunarDate = tvDialogCalendarLunarDate;
    }

    /**
     * Narrows the View declared by ViewBinding to LinearLayout, so callers can use LinearLayout
     * methods directly.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCalendarShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams; use the
        // three-argument inflate when a container is available.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCalendarShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_calendar_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCalendarShareBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // Lookups run in this order and stop at the first miss, so if textView41 and textView42
        // are both absent, the message names only textView41.
        missingId: {
            id = R.id.gridLayout;
            // findChildViewById looks among the children of rootView, so an id placed only on the
            // root is not found.
            GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                // Leaves the labeled block for the throw, with id still holding R.id.gridLayout.
                break missingId;
            }

            id = R.id.iv_calendar_close;
            ImageView ivCalendarClose = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendarClose == null) {
                break missingId;
            }

            id = R.id.shapeConstraintLayout3;
            ShapeConstraintLayout shapeConstraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (shapeConstraintLayout3 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView41;
            TextView textView41 = ViewBindings.findChildViewById(rootView, id);
            if (textView41 == null) {
                break missingId;
            }

            id = R.id.textView42;
            TextView textView42 = ViewBindings.findChildViewById(rootView, id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.textView43;
            TextView textView43 = ViewBindings.findChildViewById(rootView, id);
            if (textView43 == null) {
                break missingId;
            }

            id = R.id.tv_dialog_calendar_date;
            TextView tvDialogCalendarDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCalendarDate == null) {
                break missingId;
            }

            id = R.id.tv_dialog_calendar_lunar_date;
            TextView tvDialogCalendarLunarDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCalendarLunarDate == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogCalendarShareBinding((LinearLayout) rootView, gridLayout,
                    ivCalendarClose, shapeConstraintLayout3, textView23, textView41, textView42,
                    textView43, tvDialogCalendarDate, tvDialogCalendarLunarDate);
        }
        // Resolves the int id into the package:type/entry form, for example
        // "…:id/tv_dialog_calendar_date", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that is missing a required id; rootView itself is non-null at this
        // point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
