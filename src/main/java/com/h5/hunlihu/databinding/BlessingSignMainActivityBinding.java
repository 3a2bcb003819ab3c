/*
 * Binds the views of the blessing_sign_main_activity layout to typed fields so callers can reach
 * them without repeated id lookups. Either inflate overload creates the view tree and hands its
 * root to bind. bind looks up four required child views by id and fails fast with a
 * NullPointerException naming the first absent id. Otherwise it builds the holder through the
 * private constructor, which keeps the root and the four views as final references.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.h5.hunlihu.R;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class BlessingSignMainActivityBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
     * typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickChangeStateLayout ClickChangeBookVisitor;

    @NonNull
    public final ImageView ivLookBookVisitorBack;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat;

    @NonNull
    public final ViewPager2 tvBlessingSignMainContainer;

    private BlessingSignMainActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClickChangeStateLayout ClickChangeBookVisitor,
            @NonNull ImageView ivLookBookVisitorBack,
            @NonNull androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat,
            @NonNull ViewPager2 tvBlessingSignMainContainer) {
        this.rootView = rootView;
        this.ClickChangeBookVisitor = ClickChangeBookVisitor;
        this.ivLookBookVisitorBack = ivLookBookVisitorBack;
        this.linearLayoutCompat = linearLayoutCompat;
        this.tvBlessingSignMainContainer = tvBlessingSignMainContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlessingSignMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlessingSignMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the explicit addView below, so a true attachToParent with a null
        // parent throws a NullPointerException there.
        View root = inflater.inflate(R.layout.blessing_sign_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlessingSignMainActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.ClickChange_book_visitor;
            ClickChangeStateLayout ClickChangeBookVisitor = ViewBindings.findChildViewById(rootView, id);
            if (ClickChangeBookVisitor == null) {
                break missingId;
            }

            id = R.id.iv_look_book_visitor_back;
            ImageView ivLookBookVisitorBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLookBookVisitorBack == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat;
            androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat == null) {
                break missingId;
            }

            id = R.id.tv_blessing_sign_main_container;
            ViewPager2 tvBlessingSignMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (tvBlessingSignMainContainer == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast assumes the layout's root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new BlessingSignMainActivityBinding((ConstraintLayout) rootView,
                    ClickChangeBookVisitor, ivLookBookVisitorBack, linearLayoutCompat,
                    tvBlessingSignMainContainer);
        }
        // If, say, both iv_look_book_visitor_back and tv_blessing_sign_main_container are absent,
        // the block breaks at the first of them, so id holds that one and only it is named in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
