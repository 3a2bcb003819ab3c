/*
 * Binds the edit_video_fragment layout, giving typed access to its FrameLayout root, a
 * ShapeFrameLayout, a RecyclerView and a TextView. bind resolves the three children by id in that
 * order and returns the binding only when all exist; otherwise it throws, naming the first id it
 * could not find.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeFrameLayout;

public final class EditVideoFragmentBinding implements ViewBinding {

    /**
     * Declared as plain FrameLayout, so bind's cast accepts any FrameLayout subclass as the
     * layout's root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeFrameLayout commEmptyContainer;

    @NonNull
    public final RecyclerView rvEditVideo;

    @NonNull
    public final TextView tvEditVideoTitle;

    private EditVideoFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShapeFrameLayout commEmptyContainer,
            @NonNull RecyclerView rvEditVideo,
            @NonNull TextView tvEditVideoTitle
    ) {
        this.rootView = rootView;
        this.commEmptyContainer = commEmptyContainer;
        this.rvEditVideo = rvEditVideo;
        this.tvEditVideoTitle = tvEditVideoTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching is left to addView, so the method
        // returns the new root either way; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.edit_video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditVideoFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // comm_empty_container is checked first; if it is missing, the exception names it
            // whether or not rv_edit_video and tv_edit_video_title exist.
            id = R.id.comm_empty_container;
            ShapeFrameLayout commEmptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (commEmptyContainer == null) {
                break missingId;
            }

            id = R.id.rv_edit_video;
            RecyclerView rvEditVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvEditVideo == null) {
                break missingId;
            }

            id = R.id.tv_edit_video_title;
            TextView tvEditVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEditVideoTitle == null) {
                break missingId;
            }

            return new EditVideoFragmentBinding((FrameLayout) rootView, commEmptyContainer, rvEditVideo,
                    tvEditVideoTitle);
        }
        // Resolves the failed id to its package:type/entry name; an id unknown to the resources
        // makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
