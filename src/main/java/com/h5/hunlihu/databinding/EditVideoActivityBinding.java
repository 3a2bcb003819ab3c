/*
 * Binds the edit_video_activity layout, whose ConstraintLayout root contains six required
 * children: a TitleBar, a ClickChangeStateLayout, a pagControlView, a plain View, a nested
 * ConstraintLayout and a ViewPager2. inflate creates the tree and bind looks up each child by id
 * in field order, building the binding only after all six resolve. The first absent id ends the
 * lookup and is reported by resource name in a thrown NullPointerException.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.brivolio.customview.pag.pagControlView;
import com.brivolio.customview.textview.ClickChangeStateLayout;

public final class EditVideoActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBar commTopBar;

    @NonNull
    public final ClickChangeStateLayout llBottomSelectContainer;

    @NonNull
    public final pagControlView lottieControlView2;

    /**
     * Declared as plain View, so any view class carrying shadow_view satisfies bind; only its
     * presence is checked.
     */
    @NonNull
    public final View shadowView;

    @NonNull
    public final ConstraintLayout videoEditVideoPreviewMask;

    @NonNull
    public final ViewPager2 vp2EditVideoInformation;

    private EditVideoActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TitleBar commTopBar,
            @NonNull ClickChangeStateLayout llBottomSelectContainer,
            @NonNull pagControlView lottieControlView2,
            @NonNull View shadowView,
            @NonNull ConstraintLayout videoEditVideoPreviewMask,
            @NonNull ViewPager2 vp2EditVideoInformation
    ) {
        this.rootView = rootView;
        this.commTopBar = commTopBar;
        this.llBottomSelectContainer = llBottomSelectContainer;
        this.lottieControlView2 = lottieControlView2;
        this.shadowView = shadowView;
        this.videoEditVideoPreviewMask = videoEditVideoPreviewMask;
        this.vp2EditVideoInformation = vp2EditVideoInformation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params; the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditVideoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns the inflated root; when attaching
        // is requested, addView does it on a parent that must then be non-null.
        View root = inflater.inflate(R.layout.edit_video_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditVideoActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups follow field order; if comm_top_bar is missing, nothing else is searched and
            // the error names comm_top_bar even if later ids are also absent.
            id = R.id.comm_top_bar;
            TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
            if (commTopBar == null) {
                break missingId;
            }

            id = R.id.ll_bottom_select_container;
            ClickChangeStateLayout llBottomSelectContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBottomSelectContainer == null) {
                break missingId;
            }

            id = R.id.lottieControlView2;
            // The found view is cast to pagControlView on assignment; a view of another class with
            // this id throws ClassCastException instead of reaching the null check.
            pagControlView lottieControlView2 = ViewBindings.findChildViewById(rootView, id);
            if (lottieControlView2 == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.video_edit_video_preview_mask;
            ConstraintLayout videoEditVideoPreviewMask = ViewBindings.findChildViewById(rootView, id);
            if (videoEditVideoPreviewMask == null) {
                break missingId;
            }

            id = R.id.vp2_edit_video_information;
            ViewPager2 vp2EditVideoInformation = ViewBindings.findChildViewById(rootView, id);
            if (vp2EditVideoInformation == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child has been found.
            return new EditVideoActivityBinding((ConstraintLayout) rootView, commTopBar,
                    llBottomSelectContainer, lottieControlView2, shadowView, videoEditVideoPreviewMask,
                    vp2EditVideoInformation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
