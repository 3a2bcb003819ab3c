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
 * Holds direct references to the views of dialog_recommond, so callers avoid repeated lookups.
 * Every field is non-null once an instance exists, because bind only constructs one after all 4
 * views are found.
 */
public final class DialogRecommondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDialogRecommendClose;

    @NonNull
    public final ImageView ivRecommendContentImage;

    @NonNull
    public final TextView tvGetInvitation;

    @NonNull
    public final TextView tvInvitationName;

    private DialogRecommondBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView ivDialogRecommendClose,
                                   @NonNull ImageView ivRecommendContentImage,
                                   @NonNull TextView tvGetInvitation,
                                   @NonNull TextView tvInvitationName) {
        this.rootView = rootView;
        this.ivDialogRecommendClose = ivDialogRecommendClose;
        this.ivRecommendContentImage = ivRecommendContentImage;
        this.tvGetInvitation = tvGetInvitation;
        this.tvInvitationName = tvInvitationName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecommondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecommondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_recommond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecommondBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_dialog_recommend_close;
            ImageView ivDialogRecommendClose = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogRecommendClose == null) {
                break missingId;
            }

            id = R.id.iv_recommend_content_image;
            ImageView ivRecommendContentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendContentImage == null) {
                break missingId;
            }

            id = R.id.tv_get_invitation;
            TextView tvGetInvitation = ViewBindings.findChildViewById(rootView, id);
            if (tvGetInvitation == null) {
                break missingId;
            }

            id = R.id.tv_invitation_name;
            TextView tvInvitationName = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitationName == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogRecommondBinding((LinearLayout) rootView, ivDialogRecommendClose,
                    ivRecommendContentImage, tvGetInvitation, tvInvitationName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
