/*
 * Wraps the book_search_fragment layout, exposing its button, text field, back image and linear
 * container as final fields under a FrameLayout root. Callers inflate through one of two factory
 * methods or pass an existing view to bind. bind resolves each id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding always holds
 * four non-null children.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeButton;

public final class BookSearchFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeButton btnMyBookSearchKey;

    @NonNull
    public final EditText etMyBookSearchKey;

    @NonNull
    public final ImageView ivMyBookSearchBack;

    @NonNull
    public final LinearLayout linearLayout4;

    private BookSearchFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull ShapeButton btnMyBookSearchKey, @NonNull EditText etMyBookSearchKey,
            @NonNull ImageView ivMyBookSearchBack, @NonNull LinearLayout linearLayout4) {
        this.rootView = rootView;
        this.btnMyBookSearchKey = btnMyBookSearchKey;
        this.etMyBookSearchKey = etMyBookSearchKey;
        this.ivMyBookSearchBack = ivMyBookSearchBack;
        this.linearLayout4 = linearLayout4;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding by hand keeps the returned view the
        // layout root itself rather than the parent, which is what bind needs; a true flag with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.book_search_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookSearchFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in this order, which decides which id the error reports when several are
            // missing.
            id = R.id.btn_my_book_search_key;
            ShapeButton btnMyBookSearchKey = ViewBindings.findChildViewById(rootView, id);
            if (btnMyBookSearchKey == null) {
                break missingId;
            }

            id = R.id.et_my_book_search_key;
            EditText etMyBookSearchKey = ViewBindings.findChildViewById(rootView, id);
            if (etMyBookSearchKey == null) {
                break missingId;
            }

            id = R.id.iv_my_book_search_back;
            ImageView ivMyBookSearchBack = ViewBindings.findChildViewById(rootView, id);
            if (ivMyBookSearchBack == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException if the given view is some other root
            // type.
            return new BookSearchFragmentBinding((FrameLayout) rootView, btnMyBookSearchKey,
                    etMyBookSearchKey, ivMyBookSearchBack, linearLayout4);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/name,
        // so the message shows which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
