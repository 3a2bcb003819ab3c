/*
 * Wraps the dialog_my_video_share layout so its root LinearLayout and its six TextViews can be
 * reached as typed final fields. Both inflate overloads end in the three-argument one, which
 * inflates the layout, attaches it only on request and hands the root to bind. bind can also be
 * called alone on a view inflated elsewhere; it resolves each id under that root and either builds
 * the binding or throws. Instances hold no mutable state, and no call has to come before bind.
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

/**
 * Holds direct references to the views of dialog_my_video_share, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 6 views are found.
 */
public final class DialogMyVideoShareBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, already typed as the LinearLayout that bind
     * cast it to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The six public fields are set once in the constructor, in the same order bind looks them up.
     */
    @NonNull
    public final TextView tvDialogShareMyVideoShareClose;

    @NonNull
    public final TextView tvDialogShareMyVideoShareCopy;

    @NonNull
    public final TextView tvDialogShareMyVideoShareFriend;

    @NonNull
    public final TextView tvDialogShareMyVideoShareQq;

    @NonNull
    public final TextView tvDialogShareMyVideoShareWechat;

    @NonNull
    public final TextView tvDialogShareMyVideoShareZone;

    /**
     * Private, so bind is the only way to get an instance, and every argument it receives has
     * already passed a null check there.
     */
    private DialogMyVideoShareBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView tvDialogShareMyVideoShareClose,
                                      @NonNull TextView tvDialogShareMyVideoShareCopy,
                                      @NonNull TextView tvDialogShareMyVideoShareFriend,
                                      @NonNull TextView tvDialogShareMyVideoShareQq,
                                      @NonNull TextView tvDialogShareMyVideoShareWechat,
                                      @NonNull TextView tvDialogShareMyVideoShareZone) {
        this.rootView = rootView;
        this.tvDialogShareMyVideoShareClose = tvDialogShareMyVideoShareClose;
        this.tvDialogShareMyVideoShareCopy = tvDialogShareMyVideoShareCopy;
        this.tvDialogShareMyVideoShareFriend = tvDialogShareMyVideoShareFriend;
        this.tvDialogShareMyVideoShareQq = tvDialogShareMyVideoShareQq;
        this.tvDialogShareMyVideoShareWechat = tvDialogShareMyVideoShareWechat;
        this.tvDialogShareMyVideoShareZone = tvDialogShareMyVideoShareZone;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout so callers need no cast;
     * the same object comes back on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMyVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is left unattached, so the caller has to place getRoot()
        // somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMyVideoShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_my_video_share, parent, false);
        // addView runs before any lookup, so if bind then throws, the root stays attached to the
        // parent; when true the root is appended as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMyVideoShareBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_dialog_share_my_video_share_close;
            // findChildViewById gives null when no view under rootView has this id; its generic
            // result is cast to TextView on assignment, so a view of another class with this id
            // throws ClassCastException here instead.
            TextView tvDialogShareMyVideoShareClose = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogShareMyVideoShareClose == null) {
                break missingId;
            }

            // Lookups stop at the first miss: if close is found but copy is not, id now holds
            // tv_dialog_share_my_video_share_copy and the last four ids are never searched.
            id = R.id.tv_dialog_share_my_video_share_copy;
            TextView tvDialogShareMyVideoShareCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogShareMyVideoShareCopy == null) {
                break missingId;
            }

            id = R.id.tv_dialog_share_my_video_share_friend;
            TextView tvDialogShareMyVideoShareFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogShareMyVideoShareFriend == null) {
                break missingId;
            }

            id = R.id.tv_dialog_share_my_video_share_qq;
            TextView tvDialogShareMyVideoShareQq = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogShareMyVideoShareQq == null) {
                break missingId;
            }

            id = R.id.tv_dialog_share_my_video_share_wechat;
            TextView tvDialogShareMyVideoShareWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogShareMyVideoShareWechat == null) {
                break missingId;
            }

            id = R.id.tv_dialog_share_my_video_share_zone;
            TextView tvDialogShareMyVideoShareZone = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogShareMyVideoShareZone == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogMyVideoShareBinding((LinearLayout) rootView,
                    tvDialogShareMyVideoShareClose, tvDialogShareMyVideoShareCopy,
                    tvDialogShareMyVideoShareFriend, tvDialogShareMyVideoShareQq,
                    tvDialogShareMyVideoShareWechat, tvDialogShareMyVideoShareZone);
        }
        // getResourceName turns the int id back into a name of the form package:id/entry, so the
        // trace above gives a message ending in id/tv_dialog_share_my_video_share_copy.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException at bind time rather than as a null field
        // later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
