package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of dialog_invitation_input_phone, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 3 views are found.
 */
public final class DialogInvitationInputPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInvatationEnsure;

    @NonNull
    public final TextView tvInvatationCancel;

    @NonNull
    public final TextView tvInvatationEnsure;

    private DialogInvitationInputPhoneBinding(@NonNull LinearLayout rootView,
                                              @NonNull EditText etInvatationEnsure,
                                              @NonNull TextView tvInvatationCancel,
                                              @NonNull TextView tvInvatationEnsure) {
        this.rootView = rootView;
        this.etInvatationEnsure = etInvatationEnsure;
        this.tvInvatationCancel = tvInvatationCancel;
        this.tvInvatationEnsure = tvInvatationEnsure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInvitationInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInvitationInputPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_invitation_input_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInvitationInputPhoneBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.et_invatation_ensure;
            EditText etInvatationEnsure = ViewBindings.findChildViewById(rootView, id);
            if (etInvatationEnsure == null) {
                break missingId;
            }

            id = R.id.tv_invatation_cancel;
            TextView tvInvatationCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvInvatationCancel == null) {
                break missingId;
            }

            id = R.id.tv_invatation_ensure;
            TextView tvInvatationEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tvInvatationEnsure == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogInvitationInputPhoneBinding((LinearLayout) rootView,
                    etInvatationEnsure, tvInvatationCancel, tvInvatationEnsure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
