package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of item_edit_book, so callers avoid repeated lookups. Every
 * field is non-null once an instance exists, because bind only constructs one after all 2 views
 * are found.
 */
public final class ItemEditBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEditBook;

    @NonNull
    public final TextView tvEditBook;

    private ItemEditBookBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageView ivEditBook,
                                @NonNull TextView tvEditBook) {
        this.rootView = rootView;
        this.ivEditBook = ivEditBook;
        this.tvEditBook = tvEditBook;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_edit_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditBookBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_edit_book;
            ImageView ivEditBook = ViewBindings.findChildViewById(rootView, id);
            if (ivEditBook == null) {
                break missingId;
            }

            id = R.id.tv_edit_book;
            TextView tvEditBook = ViewBindings.findChildViewById(rootView, id);
            if (tvEditBook == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ItemEditBookBinding((LinearLayout) rootView, ivEditBook, tvEditBook);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
