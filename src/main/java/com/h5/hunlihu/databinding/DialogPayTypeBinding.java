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

/**
 * Holds direct references to the views of dialog_pay_type, so callers avoid repeated lookups.
 * Every field is non-null once an instance exists, because bind only constructs one after all 3
 * views are found.
 */
public final class DialogPayTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final TextView tvAliPay;

    @NonNull
    public final TextView tvWechatPay;

    private DialogPayTypeBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView imageView4,
                                 @NonNull TextView tvAliPay,
                                 @NonNull TextView tvWechatPay) {
        this.rootView = rootView;
        this.imageView4 = imageView4;
        this.tvAliPay = tvAliPay;
        this.tvWechatPay = tvWechatPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_pay_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayTypeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.tv_ali_pay;
            TextView tvAliPay = ViewBindings.findChildViewById(rootView, id);
            if (tvAliPay == null) {
                break missingId;
            }

            id = R.id.tv_wechat_pay;
            TextView tvWechatPay = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatPay == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogPayTypeBinding((LinearLayout) rootView, imageView4, tvAliPay,
                    tvWechatPay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
