/*
 * inflate creates the view tree for this layout and hands it to bind. bind looks up each required
 * child by id in a fixed order, and then either builds the holder or throws, naming the first id
 * it could not find. getRoot returns the same root that was bound, so callers show or attach that
 * view and reach its children through the public fields.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of comm_fragment_busses_vip_content, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after all 7 views are found.
 */
public final class CommFragmentBussesVipContentBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same view bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up with TextView as the target type, so a view of an unrelated class under R.id.ckgd
     * makes bind throw ClassCastException instead of leaving a null field.
     */
    @NonNull
    public final TextView ckgd;

    @NonNull
    public final ConstraintLayout ckgdConstraintLayout;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final TextView ivBussesVipCenterBuy;

    @NonNull
    public final LinearLayout llBussesVipContentType;

    @NonNull
    public final LinearLayout llPersonVipContentPrivilege02;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only way to build an instance, and that is what keeps the non-null
     * promise on every field.
     */
    private CommFragmentBussesVipContentBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView ckgd,
                                                @NonNull ConstraintLayout ckgdConstraintLayout,
                                                @NonNull HorizontalScrollView horizontalScrollView,
                                                @NonNull TextView ivBussesVipCenterBuy,
                                                @NonNull LinearLayout llBussesVipContentType,
                                                @NonNull LinearLayout llPersonVipContentPrivilege02,
                                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ckgd = ckgd;
        this.ckgdConstraintLayout = ckgdConstraintLayout;
        this.horizontalScrollView = horizontalScrollView;
        this.ivBussesVipCenterBuy = ivBussesVipCenterBuy;
        this.llBussesVipContentType = llBussesVipContentType;
        this.llPersonVipContentPrivilege02 = llPersonVipContentPrivilege02;
        this.recyclerView = recyclerView;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, so callers can use LinearLayout
     * members without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommFragmentBussesVipContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes get no LayoutParams from a
        // container; use the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommFragmentBussesVipContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_fragment_busses_vip_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommFragmentBussesVipContentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // Lookups run in this order and each failure leaves the block at once, so when several
            // views are missing only the first in this order is reported.
            id = R.id.ckgd;
            // findChildViewById searches the children of rootView, so an id carried only by
            // rootView itself does not count as found.
            TextView ckgd = ViewBindings.findChildViewById(rootView, id);
            if (ckgd == null) {
                // Jumps past the return below to the throw, with id still holding R.id.ckgd.
                break missingId;
            }

            id = R.id.ckgd_constraint_layout;
            ConstraintLayout ckgdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (ckgdConstraintLayout == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.iv_busses_vip_center_buy;
            TextView ivBussesVipCenterBuy = ViewBindings.findChildViewById(rootView, id);
            if (ivBussesVipCenterBuy == null) {
                break missingId;
            }

            id = R.id.ll_busses_vip_content_type;
            LinearLayout llBussesVipContentType = ViewBindings.findChildViewById(rootView, id);
            if (llBussesVipContentType == null) {
                break missingId;
            }

            id = R.id.ll_person_vip_content_privilege02;
            LinearLayout llPersonVipContentPrivilege02 = ViewBindings.findChildViewById(rootView, id);
            if (llPersonVipContentPrivilege02 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new CommFragmentBussesVipContentBinding((LinearLayout) rootView, ckgd,
                    ckgdConstraintLayout, horizontalScrollView, ivBussesVipCenterBuy,
                    llBussesVipContentType, llPersonVipContentPrivilege02, recyclerView);
        }
        // getResourceName returns the package:type/entry form, so a missing recyclerView shows up
        // in the message as "…:id/recyclerView".
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means the inflated layout lacks one of the required ids, not
        // that rootView was null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
