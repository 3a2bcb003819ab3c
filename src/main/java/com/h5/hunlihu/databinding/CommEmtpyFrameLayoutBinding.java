/*
 * Binds the comm_emtpy_frame_layout layout, whose root ShapeFrameLayout is itself the only exposed
 * view. bind does no child lookup; it checks for null, casts the root and stores it twice, as
 * rootView and commEmptyContainer.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeFrameLayout;

public final class CommEmtpyFrameLayoutBinding implements ViewBinding {
    @NonNull
    private final ShapeFrameLayout rootView;

    /**
     * Refers to the same object as rootView, so changes made through either field affect the one
     * view.
     */
    @NonNull
    public final ShapeFrameLayout commEmptyContainer;

    private CommEmtpyFrameLayoutBinding(@NonNull ShapeFrameLayout rootView,
            @NonNull ShapeFrameLayout commEmptyContainer) {
        this.rootView = rootView;
        this.commEmptyContainer = commEmptyContainer;
    }

    @Override
    @NonNull
    public ShapeFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommEmtpyFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommEmtpyFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comm_emtpy_frame_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommEmtpyFrameLayoutBinding bind(@NonNull View rootView) {
        // A cast of null does not throw, so without this check a null root would pass the cast
        // unchanged and be stored; instead the call fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a ShapeFrameLayout; no id lookup happens
        // because the container is the root itself.
        ShapeFrameLayout commEmptyContainer = (ShapeFrameLayout) rootView;

        return new CommEmtpyFrameLayoutBinding((ShapeFrameLayout) rootView, commEmptyContainer);
    }
}
