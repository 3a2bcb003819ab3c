package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of item_vip_center_card_bottom_tips, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after all 3 views are found.
 */
public final class ItemVipCenterCardBottomTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCardVipCenterBusiness01;

    @NonNull
    public final ImageView ivCardVipCenterBusiness02;

    @NonNull
    public final ImageView ivCardVipCenterBusiness03;

    private ItemVipCenterCardBottomTipsBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView ivCardVipCenterBusiness01,
                                               @NonNull ImageView ivCardVipCenterBusiness02,
                                               @NonNull ImageView ivCardVipCenterBusiness03) {
        this.rootView = rootView;
        this.ivCardVipCenterBusiness01 = ivCardVipCenterBusiness01;
        this.ivCardVipCenterBusiness02 = ivCardVipCenterBusiness02;
        this.ivCardVipCenterBusiness03 = ivCardVipCenterBusiness03;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipCenterCardBottomTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipCenterCardBottomTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_vip_center_card_bottom_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipCenterCardBottomTipsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_card_vip_center_business01;
            ImageView ivCardVipCenterBusiness01 = ViewBindings.findChildViewById(rootView, id);
            if (ivCardVipCenterBusiness01 == null) {
                break missingId;
            }

            id = R.id.iv_card_vip_center_business02;
            ImageView ivCardVipCenterBusiness02 = ViewBindings.findChildViewById(rootView, id);
            if (ivCardVipCenterBusiness02 == null) {
                break missingId;
            }

            id = R.id.iv_card_vip_center_business03;
            ImageView ivCardVipCenterBusiness03 = ViewBindings.findChildViewById(rootView, id);
            if (ivCardVipCenterBusiness03 == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ItemVipCenterCardBottomTipsBinding((LinearLayout) rootView,
                    ivCardVipCenterBusiness01, ivCardVipCenterBusiness02,
                    ivCardVipCenterBusiness03);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
