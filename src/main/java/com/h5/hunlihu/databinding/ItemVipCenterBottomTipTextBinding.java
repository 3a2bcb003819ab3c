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
 * Holds direct references to the views of item_vip_center_bottom_tip_text, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after the view is found.
 */
public final class ItemVipCenterBottomTipTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItemVipCenterBottomBuyAgree;

    private ItemVipCenterBottomTipTextBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView tvItemVipCenterBottomBuyAgree) {
        this.rootView = rootView;
        this.tvItemVipCenterBottomBuyAgree = tvItemVipCenterBottomBuyAgree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipCenterBottomTipTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipCenterBottomTipTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_vip_center_bottom_tip_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipCenterBottomTipTextBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_item_vip_center_bottom_buy_agree;
            TextView tvItemVipCenterBottomBuyAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvItemVipCenterBottomBuyAgree == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ItemVipCenterBottomTipTextBinding((LinearLayout) rootView,
                    tvItemVipCenterBottomBuyAgree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
