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
 * Holds direct references to the views of dialog_inv_s_m_input, so callers avoid repeated lookups.
 * Every field is non-null once an instance exists, because bind only constructs one after all 4
 * views are found.
 */
public final class DialogInvSMInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final EditText etInvatationPass;

    @NonNull
    public final TextView tvInvatationCancel;

    @NonNull
    public final TextView tvInvatationEnsure;

    private DialogInvSMInputBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView content,
                                    @NonNull EditText etInvatationPass,
                                    @NonNull TextView tvInvatationCancel,
                                    @NonNull TextView tvInvatationEnsure) {
        this.rootView = rootView;
        this.content = content;
        this.etInvatationPass = etInvatationPass;
        this.tvInvatationCancel = tvInvatationCancel;
        this.tvInvatationEnsure = tvInvatationEnsure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInvSMInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInvSMInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_inv_s_m_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInvSMInputBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.et_invatation_pass;
            EditText etInvatationPass = ViewBindings.findChildViewById(rootView, id);
            if (etInvatationPass == null) {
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
            return new DialogInvSMInputBinding((LinearLayout) rootView, content, etInvatationPass,
                    tvInvatationCancel, tvInvatationEnsure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
