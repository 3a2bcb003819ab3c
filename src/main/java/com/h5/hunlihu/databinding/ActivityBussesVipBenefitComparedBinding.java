/*
 * Binds the views of the activity_busses_vip_benefit_compared layout into one object whose final
 * fields hold its banner, title bar, click-state layout, horizontal scroll view and image view.
 * Both inflate overloads inflate the layout and then hand the root to bind. bind looks up each
 * required id beneath the root in a fixed order. It either builds the binding or throws on the
 * first id it cannot find. The root itself is kept private and handed out through getRoot as a
 * ConstraintLayout.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.brivolio.customview.textview.ClickChangeStateLayout;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, because the constructor is private. Each field is assigned once
 * and cannot be reassigned afterwards.
 */
public final class ActivityBussesVipBenefitComparedBinding implements ViewBinding {
    @NonNull
    public final Banner bannerBussessVipBenefit;
    @NonNull
    public final TitleBar commTopBar;
    @NonNull
    public final ClickChangeStateLayout cslBussesVipBenefitComparedTitle;
    @NonNull
    public final HorizontalScrollView horizontalScrollView2;
    @NonNull
    public final ImageView ivBussesVipBenefitCallKefu;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityBussesVipBenefitComparedBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull Banner bannerBussessVipBenefit,
                                                    @NonNull TitleBar commTopBar,
                                                    @NonNull ClickChangeStateLayout cslBussesVipBenefitComparedTitle,
                                                    @NonNull HorizontalScrollView horizontalScrollView2,
                                                    @NonNull ImageView ivBussesVipBenefitCallKefu) {
        this.rootView = rootView;
        this.bannerBussessVipBenefit = bannerBussessVipBenefit;
        this.commTopBar = commTopBar;
        this.cslBussesVipBenefitComparedTitle = cslBussesVipBenefitComparedTitle;
        this.horizontalScrollView2 = horizontalScrollView2;
        this.ivBussesVipBenefitCallKefu = ivBussesVipBenefitCallKefu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBussesVipBenefitComparedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, and it is
        // never attached. The caller is left to place getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBussesVipBenefitComparedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root rather than the parent. A non-null
        // parent is still used to build the root's layout params. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_busses_vip_benefit_compared, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBussesVipBenefitComparedBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // The lookups run in the order of the fields. When several ids are absent, the error
            // names the first one, here the banner.
            id = R.id.banner_bussess_vip_benefit;
            Banner bannerBussessVipBenefit = ViewBindings.findChildViewById(rootView, id);
            if (bannerBussessVipBenefit == null) {
                break missingId;
            }

            id = R.id.comm_top_bar;
            TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
            if (commTopBar == null) {
                break missingId;
            }

            id = R.id.csl_busses_vip_benefit_compared_title;
            ClickChangeStateLayout cslBussesVipBenefitComparedTitle = ViewBindings.findChildViewById(rootView, id);
            if (cslBussesVipBenefitComparedTitle == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView2;
            HorizontalScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView2 == null) {
                break missingId;
            }

            id = R.id.iv_busses_vip_benefit_call_kefu;
            ImageView ivBussesVipBenefitCallKefu = ViewBindings.findChildViewById(rootView, id);
            if (ivBussesVipBenefitCallKefu == null) {
                break missingId;
            }

            // This is reached only after all five lookups return non-null. The cast throws
            // ClassCastException if the root view is not a ConstraintLayout.
            return new ActivityBussesVipBenefitComparedBinding((ConstraintLayout) rootView, bannerBussessVipBenefit,
                    commTopBar, cslBussesVipBenefitComparedTitle, horizontalScrollView2, ivBussesVipBenefitCallKefu);
        }
        // getResourceName turns the int id into its full name, such as package:id/comm_top_bar, so
        // the message says which view is absent. The label and this local share the name missingId
        // but live in separate Java namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
