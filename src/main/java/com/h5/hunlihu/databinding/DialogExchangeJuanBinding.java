package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of dialog_exchange_juan, so callers avoid repeated lookups.
 * Every field is non-null once an instance exists, because bind only constructs one after all 3
 * views are found.
 */
public final class DialogExchangeJuanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat llDialogExchangeJuan;

    @NonNull
    public final TextView tvDialogExchangeJuan;

    @NonNull
    public final TextView tvDialogTipCancel;

    private DialogExchangeJuanBinding(@NonNull LinearLayout rootView,
                                      @NonNull LinearLayoutCompat llDialogExchangeJuan,
                                      @NonNull TextView tvDialogExchangeJuan,
                                      @NonNull TextView tvDialogTipCancel) {
        this.rootView = rootView;
        this.llDialogExchangeJuan = llDialogExchangeJuan;
        this.tvDialogExchangeJuan = tvDialogExchangeJuan;
        this.tvDialogTipCancel = tvDialogTipCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExchangeJuanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExchangeJuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_exchange_juan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExchangeJuanBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.ll_dialog_exchange_juan;
            LinearLayoutCompat llDialogExchangeJuan = ViewBindings.findChildViewById(rootView, id);
            if (llDialogExchangeJuan == null) {
                break missingId;
            }

            id = R.id.tv_dialog_exchange_juan;
            TextView tvDialogExchangeJuan = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogExchangeJuan == null) {
                break missingId;
            }

            id = R.id.tv_dialog_tip_cancel;
            TextView tvDialogTipCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTipCancel == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogExchangeJuanBinding((LinearLayout) rootView, llDialogExchangeJuan,
                    tvDialogExchangeJuan, tvDialogTipCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
