/*
 * Binds the dialog_xy_login layout, exposing its ShapeConstraintLayout root and three children
 * (one ImageView, two TextViews) as final fields. inflate creates the view tree and passes it to
 * bind, which requires all three ids to be present beneath the root and otherwise throws with the
 * missing id's resource name.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class DialogXyLoginBinding implements ViewBinding {

    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView agXy;

    @NonNull
    public final TextView contentTx;

    @NonNull
    public final TextView titleTx;

    private DialogXyLoginBinding(
            @NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView agXy,
            @NonNull TextView contentTx,
            @NonNull TextView titleTx
    ) {
        this.rootView = rootView;
        this.agXy = agXy;
        this.contentTx = contentTx;
        this.titleTx = titleTx;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogXyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogXyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the returned view is the inflated root.
        // The addView below attaches it only when requested, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_xy_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogXyLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked before content_tx and title_tx, so when several are missing, the error
            // reports ag_xy.
            id = R.id.ag_xy;
            ImageView agXy = ViewBindings.findChildViewById(rootView, id);
            if (agXy == null) {
                break missingId;
            }

            id = R.id.content_tx;
            TextView contentTx = ViewBindings.findChildViewById(rootView, id);
            if (contentTx == null) {
                break missingId;
            }

            id = R.id.title_tx;
            TextView titleTx = ViewBindings.findChildViewById(rootView, id);
            if (titleTx == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root cast fails for any root that
            // is not a ShapeConstraintLayout.
            return new DialogXyLoginBinding((ShapeConstraintLayout) rootView, agXy, contentTx,
                    titleTx);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
