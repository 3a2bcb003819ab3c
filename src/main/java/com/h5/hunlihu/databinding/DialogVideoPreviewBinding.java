/*
 * Binds a preview-dialog layout whose top view is a LinearLayout. The layout holds a video player
 * view, a title, three image views and two nested linear layouts. Either inflate overload builds
 * the tree and passes it to bind. bind resolves the seven children by id in a fixed order and
 * constructs the binding only once all of them are found. The first missing id turns into a
 * NullPointerException carrying its resource name. The fields are final and set once in the
 * private constructor, so the binding always points at the tree it was built from.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/**
 * Holds direct references to the views of dialog_video_preview, so callers avoid repeated lookups.
 * Every field is non-null once an instance exists, because bind only constructs one after all 7
 * views are found.
 */
public final class DialogVideoPreviewBinding implements ViewBinding {
    /**
     * The layout's top view, reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A video player view from the GSYVideoPlayer library; the layout must declare this class or a
     * subclass under gsy_player_dialog_video_preview, or bind fails at its cast.
     */
    @NonNull
    public final NormalGSYVideoPlayer gsyPlayerDialogVideoPreview;

    /**
     * Named after its layout id as written; bind treats it as required like the others, so taking
     * it out of the layout makes every bind call throw.
     */
    @NonNull
    public final ImageView imageView15;

    @NonNull
    public final ImageView ivDialogVideoPreviewCollection;

    @NonNull
    public final ImageView ivDialogVideoPreviewShare;

    /**
     * Typed as LinearLayoutCompat, a separate class from the LinearLayout used for the root and
     * for the ensure view, so the view under this id must be that compat class or a subclass.
     */
    @NonNull
    public final LinearLayoutCompat llDialogVideoPreviewContainer;

    /**
     * A plain LinearLayout, unlike the container above; swapping the two types in the layout makes
     * one of the casts in bind throw.
     */
    @NonNull
    public final LinearLayout llDialogVideoPreviewEnsure;

    @NonNull
    public final TextView tvDialogVideoPreviewTitle;

    /**
     * Reachable only from bind, so each argument has already passed its null check.
     */
    private DialogVideoPreviewBinding(@NonNull LinearLayout rootView,
                                      @NonNull NormalGSYVideoPlayer gsyPlayerDialogVideoPreview,
                                      @NonNull ImageView imageView15,
                                      @NonNull ImageView ivDialogVideoPreviewCollection,
                                      @NonNull ImageView ivDialogVideoPreviewShare,
                                      @NonNull LinearLayoutCompat llDialogVideoPreviewContainer,
                                      @NonNull LinearLayout llDialogVideoPreviewEnsure,
                                      @NonNull TextView tvDialogVideoPreviewTitle) {
        this.rootView = rootView;
        this.gsyPlayerDialogVideoPreview = gsyPlayerDialogVideoPreview;
        this.imageView15 = imageView15;
        this.ivDialogVideoPreviewCollection = ivDialogVideoPreviewCollection;
        this.ivDialogVideoPreviewShare = ivDialogVideoPreviewShare;
        this.llDialogVideoPreviewContainer = llDialogVideoPreviewContainer;
        this.llDialogVideoPreviewEnsure = llDialogVideoPreviewEnsure;
        this.tvDialogVideoPreviewTitle = tvDialogVideoPreviewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes give no LayoutParams until the
        // view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_video_preview, parent, false);
        if (attachToParent) {
            // In valid use this line runs only with a non-null parent; a null parent throws
            // NullPointerException here, before any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoPreviewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // A labeled block that serves as a forward jump: each null result breaks straight to the
        // error path below.
        missingId: {
            id = R.id.gsy_player_dialog_video_preview;
            // The generic lookup is cast on assignment, so a view of an unrelated class under this
            // id throws ClassCastException instead of reaching the null check.
            NormalGSYVideoPlayer gsyPlayerDialogVideoPreview = ViewBindings.findChildViewById(rootView, id);
            if (gsyPlayerDialogVideoPreview == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.iv_dialog_video_preview_collection;
            ImageView ivDialogVideoPreviewCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogVideoPreviewCollection == null) {
                break missingId;
            }

            id = R.id.iv_dialog_video_preview_share;
            ImageView ivDialogVideoPreviewShare = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogVideoPreviewShare == null) {
                break missingId;
            }

            id = R.id.ll_dialog_video_preview_container;
            // The assignment casts to LinearLayoutCompat; a plain LinearLayout under this id fails
            // here even though it would satisfy the later ensure lookup.
            LinearLayoutCompat llDialogVideoPreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDialogVideoPreviewContainer == null) {
                break missingId;
            }

            id = R.id.ll_dialog_video_preview_ensure;
            LinearLayout llDialogVideoPreviewEnsure = ViewBindings.findChildViewById(rootView, id);
            if (llDialogVideoPreviewEnsure == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_preview_title;
            TextView tvDialogVideoPreviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoPreviewTitle == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogVideoPreviewBinding((LinearLayout) rootView,
                    gsyPlayerDialogVideoPreview, imageView15, ivDialogVideoPreviewCollection,
                    ivDialogVideoPreviewShare, llDialogVideoPreviewContainer,
                    llDialogVideoPreviewEnsure, tvDialogVideoPreviewTitle);
        }
        // id keeps the value set just before the failing lookup. For example, if imageView15 is
        // absent, the message ends with a package:id/imageView15 name, and later ids are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
