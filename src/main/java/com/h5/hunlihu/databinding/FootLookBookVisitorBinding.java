/*
 * Binds the foot_look_book_visitor layout: a ConstraintLayout root with a TextView child and an
 * ImageView child, both required and kept in final fields. bind finds them by id and throws with
 * the missing id's name if either is absent.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class FootLookBookVisitorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final ImageView tvFootLookBookOpenVip;

    /**
     * Private, so instances come only from bind, which passes views already checked to be
     * non-null.
     */
    private FootLookBookVisitorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView15,
            @NonNull ImageView tvFootLookBookOpenVip
    ) {
        this.rootView = rootView;
        this.textView15 = textView15;
        this.tvFootLookBookOpenVip = tvFootLookBookOpenVip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FootLookBookVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FootLookBookVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the root rather than the parent because attachToRoot is false; addView
        // does the attaching and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.foot_look_book_visitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FootLookBookVisitorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // textView15 is looked up first, so when both views are missing, the message names it.
            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.tv_foot_look_book_open_vip;
            ImageView tvFootLookBookOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (tvFootLookBookOpenVip == null) {
                break missingId;
            }

            return new FootLookBookVisitorBinding((ConstraintLayout) rootView, textView15,
                    tvFootLookBookOpenVip);
        }
        // getResourceName maps the id left by the failed lookup to its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
