/*
 * inflate builds the view tree and passes its root to bind, which checks each required child id in
 * turn. bind either returns a holder with every field set or throws, naming the first id it could
 * not find. getRoot hands back the bound root, so callers use that view and reach its children
 * through the fields.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds direct references to the views of comm_fragment_person_vip_content, so callers avoid
 * repeated lookups. Every field is non-null once an instance exists, because bind only constructs
 * one after all 10 views are found.
 */
public final class CommFragmentPersonVipContentBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; callers get it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Needs a TextView or a subclass of TextView under R.id.fifty_qy_tip; a view of another class
     * makes the typed lookup throw ClassCastException.
     */
    @NonNull
    public final TextView fiftyQyTip;

    /**
     * Declared as android.widget.GridLayout; the androidx GridLayout is a different class, so
     * using it under this id would make the lookup's cast fail.
     */
    @NonNull
    public final GridLayout glPersonVipContentPrivilege;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivPersonVipType01;

    @NonNull
    public final ImageView ivPersonVipType02;

    @NonNull
    public final ImageView ivPersonVipType03;

    @NonNull
    public final ImageView ivPersonVipType04;

    /**
     * Typed as the appcompat LinearLayoutCompat, not android.widget.LinearLayout, so the view
     * under this id must be a LinearLayoutCompat or a subclass of it.
     */
    @NonNull
    public final LinearLayoutCompat llPersonVipContentPrivilege01;

    @NonNull
    public final LinearLayoutCompat llPersonVipContentPrivilege02;

    /**
     * A ShapeTextView from the com.hjq.shape library; bind needs that class or a subclass under
     * R.id.shapeTextView3.
     */
    @NonNull
    public final ShapeTextView shapeTextView3;

    /**
     * Private, so only bind creates instances, and bind calls it only after all ten lookups have
     * succeeded.
     */
    private CommFragmentPersonVipContentBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView fiftyQyTip,
                                                @NonNull GridLayout glPersonVipContentPrivilege,
                                                @NonNull ImageView imageView,
                                                @NonNull ImageView ivPersonVipType01,
                                                @NonNull ImageView ivPersonVipType02,
                                                @NonNull ImageView ivPersonVipType03,
                                                @NonNull ImageView ivPersonVipType04,
                                                @NonNull LinearLayoutCompat llPersonVipContentPrivilege01,
                                                @NonNull LinearLayoutCompat llPersonVipContentPrivilege02,
                                                @NonNull ShapeTextView shapeTextView3) {
        this.rootView = rootView;
        this.fiftyQyTip = fiftyQyTip;
        this.glPersonVipContentPrivilege = glPersonVipContentPrivilege;
        this.imageView = imageView;
        this.ivPersonVipType01 = ivPersonVipType01;
        this.ivPersonVipType02 = ivPersonVipType02;
        this.ivPersonVipType03 = ivPersonVipType03;
        this.ivPersonVipType04 = ivPersonVipType04;
        this.llPersonVipContentPrivilege01 = llPersonVipContentPrivilege01;
        this.llPersonVipContentPrivilege02 = llPersonVipContentPrivilege02;
        this.shapeTextView3 = shapeTextView3;
    }

    /**
     * Returns LinearLayout in place of the View declared by ViewBinding, so no cast is needed on
     * the caller's side.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommFragmentPersonVipContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from a container and its layout_
        // attributes are not applied; pass the parent through the other overload when it exists.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommFragmentPersonVipContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.comm_fragment_person_vip_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommFragmentPersonVipContentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // Each failed lookup leaves the block at once, so the order matters: if
        // iv_person_vip_type02 and shapeTextView3 are both absent, only iv_person_vip_type02 is
        // named, because it is checked first.
        missingId: {
            id = R.id.fifty_qy_tip;
            // findChildViewById searches below rootView, not rootView itself, so a matching id on
            // the root alone is not found.
            TextView fiftyQyTip = ViewBindings.findChildViewById(rootView, id);
            if (fiftyQyTip == null) {
                // Skips the return and lands on the throw, with id still holding
                // R.id.fifty_qy_tip.
                break missingId;
            }

            id = R.id.gl_person_vip_content_privilege;
            GridLayout glPersonVipContentPrivilege = ViewBindings.findChildViewById(rootView, id);
            if (glPersonVipContentPrivilege == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_person_vip_type01;
            ImageView ivPersonVipType01 = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonVipType01 == null) {
                break missingId;
            }

            id = R.id.iv_person_vip_type02;
            ImageView ivPersonVipType02 = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonVipType02 == null) {
                break missingId;
            }

            id = R.id.iv_person_vip_type03;
            ImageView ivPersonVipType03 = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonVipType03 == null) {
                break missingId;
            }

            id = R.id.iv_person_vip_type04;
            ImageView ivPersonVipType04 = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonVipType04 == null) {
                break missingId;
            }

            id = R.id.ll_person_vip_content_privilege01;
            LinearLayoutCompat llPersonVipContentPrivilege01 = ViewBindings.findChildViewById(rootView, id);
            if (llPersonVipContentPrivilege01 == null) {
                break missingId;
            }

            id = R.id.ll_person_vip_content_privilege02;
            LinearLayoutCompat llPersonVipContentPrivilege02 = ViewBindings.findChildViewById(rootView, id);
            if (llPersonVipContentPrivilege02 == null) {
                break missingId;
            }

            id = R.id.shapeTextView3;
            ShapeTextView shapeTextView3 = ViewBindings.findChildViewById(rootView, id);
            if (shapeTextView3 == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new CommFragmentPersonVipContentBinding((LinearLayout) rootView, fiftyQyTip,
                    glPersonVipContentPrivilege, imageView, ivPersonVipType01, ivPersonVipType02,
                    ivPersonVipType03, ivPersonVipType04, llPersonVipContentPrivilege01,
                    llPersonVipContentPrivilege02, shapeTextView3);
        }
        // Converts the int id into the package:type/entry form, for example "…:id/shapeTextView3",
        // so the error is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException; the message carries the resource
        // name resolved above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
