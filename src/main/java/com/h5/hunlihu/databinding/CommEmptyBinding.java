/*
 * Binds the comm_empty layout, a LinearLayout root holding one required TextView found by id
 * tv_empty_text. The inflate overloads create the tree and pass its root to bind, which either
 * returns the holder or throws.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class CommEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmptyText;

    private CommEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyText) {
        this.rootView = rootView;
        this.tvEmptyText = tvEmptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand after inflation so that the root, not the parent, goes
        // to bind; a true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.comm_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.tv_empty_text;
        TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
        // With only one child to check, the lookup throws directly instead of breaking out of a
        // labelled block.
        if (tvEmptyText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new CommEmptyBinding((LinearLayout) rootView, tvEmptyText);
    }
}
