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

/**
 * Holds direct references to the views of comm_look_book_visitor_fragment, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after all 3 views are found.
 */
public final class CommLookBookVisitorFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FootLookBookVisitorBinding includeBookVisitorBottom;

    @NonNull
    public final HeadLookBookVisitorBinding includeBookVisitorTop;

    @NonNull
    public final RecyclerView rvCommLookBookVisitor;

    private CommLookBookVisitorFragmentBinding(@NonNull LinearLayout rootView,
                                               @NonNull FootLookBookVisitorBinding includeBookVisitorBottom,
                                               @NonNull HeadLookBookVisitorBinding includeBookVisitorTop,
                                               @NonNull RecyclerView rvCommLookBookVisitor) {
        this.rootView = rootView;
        this.includeBookVisitorBottom = includeBookVisitorBottom;
        this.includeBookVisitorTop = includeBookVisitorTop;
        this.rvCommLookBookVisitor = rvCommLookBookVisitor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommLookBookVisitorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommLookBookVisitorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_look_book_visitor_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommLookBookVisitorFragmentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.include_book_visitor_bottom;
            View includeBookVisitorBottom = ViewBindings.findChildViewById(rootView, id);
            if (includeBookVisitorBottom == null) {
                break missingId;
            }
            FootLookBookVisitorBinding binding_includeBookVisitorBottom = FootLookBookVisitorBinding.bind(includeBookVisitorBottom);

            id = R.id.include_book_visitor_top;
            View includeBookVisitorTop = ViewBindings.findChildViewById(rootView, id);
            if (includeBookVisitorTop == null) {
                break missingId;
            }
            HeadLookBookVisitorBinding binding_includeBookVisitorTop = HeadLookBookVisitorBinding.bind(includeBookVisitorTop);

            id = R.id.rv_comm_look_book_visitor;
            RecyclerView rvCommLookBookVisitor = ViewBindings.findChildViewById(rootView, id);
            if (rvCommLookBookVisitor == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new CommLookBookVisitorFragmentBinding((LinearLayout) rootView,
                    binding_includeBookVisitorBottom, binding_includeBookVisitorTop,
                    rvCommLookBookVisitor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
