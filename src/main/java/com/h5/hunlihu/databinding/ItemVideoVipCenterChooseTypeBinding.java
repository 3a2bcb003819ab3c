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
 * Holds direct references to the views of item_video_vip_center_choose_type, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after all 4 views are found.
 */
public final class ItemVideoVipCenterChooseTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItemVipCenterVipDiscountPrice;

    @NonNull
    public final TextView tvItemVipCenterVipName;

    @NonNull
    public final TextView tvItemVipCenterVipOriginPrice;

    @NonNull
    public final TextView tvItemVipCenterVipTips;

    private ItemVideoVipCenterChooseTypeBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView tvItemVipCenterVipDiscountPrice,
                                                @NonNull TextView tvItemVipCenterVipName,
                                                @NonNull TextView tvItemVipCenterVipOriginPrice,
                                                @NonNull TextView tvItemVipCenterVipTips) {
        this.rootView = rootView;
        this.tvItemVipCenterVipDiscountPrice = tvItemVipCenterVipDiscountPrice;
        this.tvItemVipCenterVipName = tvItemVipCenterVipName;
        this.tvItemVipCenterVipOriginPrice = tvItemVipCenterVipOriginPrice;
        this.tvItemVipCenterVipTips = tvItemVipCenterVipTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoVipCenterChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoVipCenterChooseTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_video_vip_center_choose_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoVipCenterChooseTypeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_item_vip_center_vip_discount_price;
            TextView tvItemVipCenterVipDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemVipCenterVipDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tv_item_vip_center_vip_name;
            TextView tvItemVipCenterVipName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemVipCenterVipName == null) {
                break missingId;
            }

            id = R.id.tv_item_vip_center_vip_origin_price;
            TextView tvItemVipCenterVipOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemVipCenterVipOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_item_vip_center_vip_tips;
            TextView tvItemVipCenterVipTips = ViewBindings.findChildViewById(rootView, id);
            if (tvItemVipCenterVipTips == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ItemVideoVipCenterChooseTypeBinding((LinearLayout) rootView,
                    tvItemVipCenterVipDiscountPrice, tvItemVipCenterVipName,
                    tvItemVipCenterVipOriginPrice, tvItemVipCenterVipTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
