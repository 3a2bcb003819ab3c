/*
 * Gives typed access to the 14 views of the music cut dialog layout: two images, two fade
 * switches, nine text views and a RangSlider. An instance comes either from one of the two inflate
 * overloads, which both end in bind, or from calling bind directly on a root that is already
 * inflated. bind looks up each view by id in a fixed order. It then either builds the binding from
 * all of them or throws, naming the first id it could not find. Once built, the instance only
 * hands out the stored references and keeps no other state.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivolio.customview.slider.RangSlider;
import com.h5.hunlihu.R;

/**
 * Holds direct references to the views of dialog_music_cut, so callers avoid repeated lookups.
 * Every field is non-null once an instance exists, because bind only constructs one after all 14
 * views are found.
 */
public final class DialogMusicCutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that type, and getRoot returns this
     * same reference so the whole layout can be shown or attached.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDialogCutMusicPlayStatus;

    @NonNull
    public final ImageView ivDialogCutMusicPlayStatusBg;

    /**
     * There is one Switch per fade direction; the binding keeps no link between them and no state
     * beyond the references.
     */
    @NonNull
    public final Switch switchCutMusicEnableFadeIn;

    @NonNull
    public final Switch switchCutMusicEnableFadeOut;

    @NonNull
    public final TextView tvDialogCutMusicAudition;

    @NonNull
    public final TextView tvDialogCutMusicCancelCut;

    @NonNull
    public final TextView tvDialogCutMusicCutRegion;

    @NonNull
    public final TextView tvDialogCutMusicEnsureCut;

    /**
     * Start and end times are split over four text views, with minutes and seconds apart; the
     * binding itself does no formatting of them.
     */
    @NonNull
    public final TextView tvDialogMusicCutEndMinute;

    @NonNull
    public final TextView tvDialogMusicCutEndSecond;

    @NonNull
    public final TextView tvDialogMusicCutStartMinute;

    @NonNull
    public final TextView tvDialogMusicCutStartSecond;

    @NonNull
    public final TextView tvMusicCutName;

    /**
     * This type comes from a library outside the platform, so a layout that uses a different class
     * under this id fails when bind assigns the lookup result.
     */
    @NonNull
    public final RangSlider videoCutRangSlider;

    /**
     * Private, so every instance comes from bind, which passes each argument only after a null
     * check.
     */
    private DialogMusicCutBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView ivDialogCutMusicPlayStatus,
                                  @NonNull ImageView ivDialogCutMusicPlayStatusBg,
                                  @NonNull Switch switchCutMusicEnableFadeIn,
                                  @NonNull Switch switchCutMusicEnableFadeOut,
                                  @NonNull TextView tvDialogCutMusicAudition,
                                  @NonNull TextView tvDialogCutMusicCancelCut,
                                  @NonNull TextView tvDialogCutMusicCutRegion,
                                  @NonNull TextView tvDialogCutMusicEnsureCut,
                                  @NonNull TextView tvDialogMusicCutEndMinute,
                                  @NonNull TextView tvDialogMusicCutEndSecond,
                                  @NonNull TextView tvDialogMusicCutStartMinute,
                                  @NonNull TextView tvDialogMusicCutStartSecond,
                                  @NonNull TextView tvMusicCutName,
                                  @NonNull RangSlider videoCutRangSlider) {
        this.rootView = rootView;
        this.ivDialogCutMusicPlayStatus = ivDialogCutMusicPlayStatus;
        this.ivDialogCutMusicPlayStatusBg = ivDialogCutMusicPlayStatusBg;
        this.switchCutMusicEnableFadeIn = switchCutMusicEnableFadeIn;
        this.switchCutMusicEnableFadeOut = switchCutMusicEnableFadeOut;
        this.tvDialogCutMusicAudition = tvDialogCutMusicAudition;
        this.tvDialogCutMusicCancelCut = tvDialogCutMusicCancelCut;
        this.tvDialogCutMusicCutRegion = tvDialogCutMusicCutRegion;
        this.tvDialogCutMusicEnsureCut = tvDialogCutMusicEnsureCut;
        this.tvDialogMusicCutEndMinute = tvDialogMusicCutEndMinute;
        this.tvDialogMusicCutEndSecond = tvDialogMusicCutEndSecond;
        this.tvDialogMusicCutStartMinute = tvDialogMusicCutStartMinute;
        this.tvDialogMusicCutStartSecond = tvDialogMusicCutStartSecond;
        this.tvMusicCutName = tvMusicCutName;
        this.videoCutRangSlider = videoCutRangSlider;
    }

    /**
     * Returns the same LinearLayout on every call; the narrowed return type spares callers a cast
     * from View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root gets no layout params
     * from a container and is left detached.
     */
    @NonNull
    public static DialogMusicCutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMusicCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_music_cut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here after attachToParent was true, the root stays added to parent, since
        // nothing removes it.
        return bind(root);
    }

    /**
     * Works on any inflated root, including one not produced by inflate above; it searches the
     * root's descendants by id and checks each result before moving on.
     */
    @NonNull
    public static DialogMusicCutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // The labeled block acts as a forward jump: any break skips the return and drops to the
        // error path, with id still holding the view that was missing.
        missingId: {
            id = R.id.iv_dialog_cut_music_play_status;
            // findChildViewById is generic, so the cast to ImageView happens at this assignment; a
            // view with this id but a different class throws ClassCastException here, before the
            // null check runs.
            ImageView ivDialogCutMusicPlayStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogCutMusicPlayStatus == null) {
                break missingId;
            }

            // Example: if the layout lacks iv_dialog_cut_music_play_status_bg, id is left at that
            // value and the block is exited, so the message names that resource even though the
            // first image was found.
            id = R.id.iv_dialog_cut_music_play_status_bg;
            ImageView ivDialogCutMusicPlayStatusBg = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogCutMusicPlayStatusBg == null) {
                break missingId;
            }

            id = R.id.switch_cut_music_enable_fade_in;
            Switch switchCutMusicEnableFadeIn = ViewBindings.findChildViewById(rootView, id);
            if (switchCutMusicEnableFadeIn == null) {
                break missingId;
            }

            id = R.id.switch_cut_music_enable_fade_out;
            Switch switchCutMusicEnableFadeOut = ViewBindings.findChildViewById(rootView, id);
            if (switchCutMusicEnableFadeOut == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cut_music_audition;
            TextView tvDialogCutMusicAudition = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCutMusicAudition == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cut_music_cancel_cut;
            TextView tvDialogCutMusicCancelCut = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCutMusicCancelCut == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cut_music_cut_region;
            TextView tvDialogCutMusicCutRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCutMusicCutRegion == null) {
                break missingId;
            }

            id = R.id.tv_dialog_cut_music_ensure_cut;
            TextView tvDialogCutMusicEnsureCut = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCutMusicEnsureCut == null) {
                break missingId;
            }

            id = R.id.tv_dialog_music_cut_end_minute;
            TextView tvDialogMusicCutEndMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMusicCutEndMinute == null) {
                break missingId;
            }

            id = R.id.tv_dialog_music_cut_end_second;
            TextView tvDialogMusicCutEndSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMusicCutEndSecond == null) {
                break missingId;
            }

            id = R.id.tv_dialog_music_cut_start_minute;
            TextView tvDialogMusicCutStartMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMusicCutStartMinute == null) {
                break missingId;
            }

            id = R.id.tv_dialog_music_cut_start_second;
            TextView tvDialogMusicCutStartSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMusicCutStartSecond == null) {
                break missingId;
            }

            id = R.id.tv_music_cut_name;
            TextView tvMusicCutName = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicCutName == null) {
                break missingId;
            }

            // This is the last lookup; control reaches the return below only when it succeeds.
            id = R.id.video_cut_rang_slider;
            RangSlider videoCutRangSlider = ViewBindings.findChildViewById(rootView, id);
            if (videoCutRangSlider == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogMusicCutBinding((LinearLayout) rootView, ivDialogCutMusicPlayStatus,
                    ivDialogCutMusicPlayStatusBg, switchCutMusicEnableFadeIn,
                    switchCutMusicEnableFadeOut, tvDialogCutMusicAudition,
                    tvDialogCutMusicCancelCut, tvDialogCutMusicCutRegion, tvDialogCutMusicEnsureCut,
                    tvDialogMusicCutEndMinute, tvDialogMusicCutEndSecond,
                    tvDialogMusicCutStartMinute, tvDialogMusicCutStartSecond, tvMusicCutName,
                    videoCutRangSlider);
        }
        // getResourceName resolves the int id to its full package:type/entry name for the message;
        // if the id cannot be resolved it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore surfaces as a NullPointerException at bind time, not later on
        // the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
