package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;

/**
 * Holds direct references to the views of invite_card_share_with_ad_activity, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after all 2 views are found.
 */
public final class InviteCardShareWithAdActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar commTopBar;

    @NonNull
    public final RecyclerView rvInviteCardShareWithAD;

    private InviteCardShareWithAdActivityBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TitleBar commTopBar,
                                                 @NonNull RecyclerView rvInviteCardShareWithAD) {
        this.rootView = rootView;
        this.commTopBar = commTopBar;
        this.rvInviteCardShareWithAD = rvInviteCardShareWithAD;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteCardShareWithAdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteCardShareWithAdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.invite_card_share_with_ad_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteCardShareWithAdActivityBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.comm_top_bar;
            TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
            if (commTopBar == null) {
                break missingId;
            }

            id = R.id.rv_invite_card_share_with_AD;
            RecyclerView rvInviteCardShareWithAD = ViewBindings.findChildViewById(rootView, id);
            if (rvInviteCardShareWithAD == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new InviteCardShareWithAdActivityBinding((LinearLayout) rootView, commTopBar,
                    rvInviteCardShareWithAD);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
