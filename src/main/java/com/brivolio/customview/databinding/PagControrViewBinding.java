/*
 * Binds the views of the pag_contror_view layout into one object with a typed field for each.
 * inflate turns the layout into views and hands the root to bind. bind looks up each child view by
 * id in a fixed order. It either builds the binding or throws an error that names the first id it
 * did not find. Nothing is cached or shared, so each successful bind returns a new object holding
 * the same view instances that are in the tree.
 */
package com.brivolio.customview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.customview.R;
import org.libpag.PAGView;

/**
 * Holds direct references to the views of pag_contror_view, so callers avoid repeated lookups.
 * Every field is non-null once an instance exists, because bind only constructs one after all 13
 * views are found.
 */
public final class PagControrViewBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. It is private and reached only through that
     * method, unlike the child fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBackToNormal;

    @NonNull
    public final ImageView ivChangeOrientation;

    @NonNull
    public final ImageView ivChangeOrientation01;

    @NonNull
    public final ImageView ivControlViewStart;

    @NonNull
    public final ImageView ivStartPlay;

    @NonNull
    public final ImageView ivStartPlay01;

    /**
     * A PAGView from the org.libpag library. bind looks it up the same way as the plain Android
     * views.
     */
    @NonNull
    public final PAGView lavPagControlView;

    @NonNull
    public final LinearLayout llSecondControlView;

    @NonNull
    public final View pauseBg;

    @NonNull
    public final SeekBar progressBar;

    @NonNull
    public final SeekBar progressBar01;

    @NonNull
    public final TextView tvLottiePlayTime;

    @NonNull
    public final TextView tvLottiePlayTime01;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private PagControrViewBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView ivBackToNormal,
                                  @NonNull ImageView ivChangeOrientation,
                                  @NonNull ImageView ivChangeOrientation01,
                                  @NonNull ImageView ivControlViewStart,
                                  @NonNull ImageView ivStartPlay,
                                  @NonNull ImageView ivStartPlay01,
                                  @NonNull PAGView lavPagControlView,
                                  @NonNull LinearLayout llSecondControlView,
                                  @NonNull View pauseBg,
                                  @NonNull SeekBar progressBar,
                                  @NonNull SeekBar progressBar01,
                                  @NonNull TextView tvLottiePlayTime,
                                  @NonNull TextView tvLottiePlayTime01) {
        this.rootView = rootView;
        this.ivBackToNormal = ivBackToNormal;
        this.ivChangeOrientation = ivChangeOrientation;
        this.ivChangeOrientation01 = ivChangeOrientation01;
        this.ivControlViewStart = ivControlViewStart;
        this.ivStartPlay = ivStartPlay;
        this.ivStartPlay01 = ivStartPlay01;
        this.lavPagControlView = lavPagControlView;
        this.llSecondControlView = llSecondControlView;
        this.pauseBg = pauseBg;
        this.progressBar = progressBar;
        this.progressBar01 = progressBar01;
        this.tvLottiePlayTime = tvLottiePlayTime;
        this.tvLottiePlayTime01 = tvLottiePlayTime01;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. The root gets no layout params from a parent and is not attached,
     * so the caller adds getRoot() wherever it is needed.
     */
    @NonNull
    public static PagControrViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagControrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.pag_contror_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each child in the order the fields are declared. The first lookup that returns null
     * jumps to the throw, so a layout missing several views reports only the first one missing.
     */
    @NonNull
    public static PagControrViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // A labelled block used as a forward jump: break missingId skips the return and lands on
        // the error path, with id still holding the lookup that failed.
        missingId: {
            id = R.id.iv_back_to_normal;
            // findChildViewById searches below rootView, not rootView itself. The assignment casts
            // the result to the declared type, so a view with a matching id but a different class
            // throws ClassCastException here instead of the missing-view error.
            ImageView ivBackToNormal = ViewBindings.findChildViewById(rootView, id);
            if (ivBackToNormal == null) {
                break missingId;
            }

            id = R.id.iv_change_orientation;
            ImageView ivChangeOrientation = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeOrientation == null) {
                break missingId;
            }

            id = R.id.iv_change_orientation01;
            ImageView ivChangeOrientation01 = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeOrientation01 == null) {
                break missingId;
            }

            id = R.id.iv_control_view_start;
            ImageView ivControlViewStart = ViewBindings.findChildViewById(rootView, id);
            if (ivControlViewStart == null) {
                break missingId;
            }

            id = R.id.iv_start_play;
            ImageView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivStartPlay == null) {
                break missingId;
            }

            id = R.id.iv_start_play01;
            ImageView ivStartPlay01 = ViewBindings.findChildViewById(rootView, id);
            if (ivStartPlay01 == null) {
                break missingId;
            }

            id = R.id.lav_pag_control_view;
            PAGView lavPagControlView = ViewBindings.findChildViewById(rootView, id);
            if (lavPagControlView == null) {
                break missingId;
            }

            id = R.id.ll_second_control_view;
            LinearLayout llSecondControlView = ViewBindings.findChildViewById(rootView, id);
            if (llSecondControlView == null) {
                break missingId;
            }

            id = R.id.pause_bg;
            View pauseBg = ViewBindings.findChildViewById(rootView, id);
            if (pauseBg == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar01;
            SeekBar progressBar01 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar01 == null) {
                break missingId;
            }

            id = R.id.tv_lottie_play_time;
            TextView tvLottiePlayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLottiePlayTime == null) {
                break missingId;
            }

            id = R.id.tv_lottie_play_time01;
            TextView tvLottiePlayTime01 = ViewBindings.findChildViewById(rootView, id);
            if (tvLottiePlayTime01 == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new PagControrViewBinding((LinearLayout) rootView, ivBackToNormal,
                    ivChangeOrientation, ivChangeOrientation01, ivControlViewStart, ivStartPlay,
                    ivStartPlay01, lavPagControlView, llSecondControlView, pauseBg, progressBar,
                    progressBar01, tvLottiePlayTime, tvLottiePlayTime01);
        }
        // Turns the failing id into its full resource name, package:type/entry, so the message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails at bind time with this NullPointerException, not later on first use
        // of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
