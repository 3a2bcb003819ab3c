/*
 * Wraps the view tree of the dialog_video_thirty_pay layout so callers reach its twelve named
 * child views through typed final fields instead of repeated id lookups. Either inflate overload
 * builds the tree from the layout resource and hands its root to bind. bind looks up every
 * required child in a fixed order and constructs the instance only when all are found. A missing
 * child stops the lookup and raises an exception naming that id; the constructor is private, so
 * bind is the only way to get an instance.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class DialogVideoThirtyPayBinding implements ViewBinding {

    /**
     * Root of the inflated layout; bind casts the view it receives to this type, so a root of any
     * other class fails there with ClassCastException.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final TextView bTips;

    @NonNull
    public final ShapeConstraintLayout firstItem;

    @NonNull
    public final ShapeTextView goQzh;

    @NonNull
    public final ImageView invFirstChooseEndIc;

    @NonNull
    public final ImageView invSecondChooseEndIc;

    @NonNull
    public final ShapeConstraintLayout secondItem;

    @NonNull
    public final TextView textTips;

    @NonNull
    public final TextView textTipsbq;

    @NonNull
    public final ShapeTextView tvDialogVideoThBuy;

    @NonNull
    public final ImageView tvDialogVideoThClose;

    @NonNull
    public final ImageView tvDialogVideoThDialogTips;

    @NonNull
    public final AppCompatTextView tvVideoDialogVideoThTitle;

    /**
     * Called only from bind, after every lookup has returned a non-null view, which is what lets
     * each field keep its NonNull contract.
     */
    private DialogVideoThirtyPayBinding(
            @NonNull ShapeConstraintLayout rootView,
            @NonNull TextView bTips,
            @NonNull ShapeConstraintLayout firstItem,
            @NonNull ShapeTextView goQzh,
            @NonNull ImageView invFirstChooseEndIc,
            @NonNull ImageView invSecondChooseEndIc,
            @NonNull ShapeConstraintLayout secondItem,
            @NonNull TextView textTips,
            @NonNull TextView textTipsbq,
            @NonNull ShapeTextView tvDialogVideoThBuy,
            @NonNull ImageView tvDialogVideoThClose,
            @NonNull ImageView tvDialogVideoThDialogTips,
            @NonNull AppCompatTextView tvVideoDialogVideoThTitle
    ) {
        this.rootView = rootView;
        this.bTips = bTips;
        this.firstItem = firstItem;
        this.goQzh = goQzh;
        this.invFirstChooseEndIc = invFirstChooseEndIc;
        this.invSecondChooseEndIc = invSecondChooseEndIc;
        this.secondItem = secondItem;
        this.textTips = textTips;
        this.textTipsbq = textTipsbq;
        this.tvDialogVideoThBuy = tvDialogVideoThBuy;
        this.tvDialogVideoThClose = tvDialogVideoThClose;
        this.tvDialogVideoThDialogTips = tvDialogVideoThDialogTips;
        this.tvVideoDialogVideoThTitle = tvVideoDialogVideoThTitle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, nothing is attached and the root's own layout_* attributes have no container
     * to build params from; the caller decides where the root goes.
     */
    @NonNull
    public static DialogVideoThirtyPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoThirtyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater would otherwise
        // return the parent rather than the new root; parent is still passed so the root's layout
        // params are generated from it.
        View root = inflater.inflate(R.layout.dialog_video_thirty_pay, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup leaves the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogVideoThirtyPayBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, and every failed lookup breaks out of this block
        // past the return, so the throw below sees the first id that was not found. Lookups run in
        // field order: if bTips is found but first_item is not, id equals R.id.first_item and the
        // exception names that entry.
        missingId:
        {
            id = R.id.bTips;
            // The result is cast to the local's declared type, so a view with this id but another
            // class throws ClassCastException instead of reaching the null check.
            TextView bTips = ViewBindings.findChildViewById(rootView, id);
            if (bTips == null) {
                break missingId;
            }

            id = R.id.first_item;
            ShapeConstraintLayout firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }

            id = R.id.go_qzh;
            ShapeTextView goQzh = ViewBindings.findChildViewById(rootView, id);
            if (goQzh == null) {
                break missingId;
            }

            id = R.id.inv_first_choose_end_ic;
            ImageView invFirstChooseEndIc = ViewBindings.findChildViewById(rootView, id);
            if (invFirstChooseEndIc == null) {
                break missingId;
            }

            id = R.id.inv_second_choose_end_ic;
            ImageView invSecondChooseEndIc = ViewBindings.findChildViewById(rootView, id);
            if (invSecondChooseEndIc == null) {
                break missingId;
            }

            id = R.id.second_item;
            ShapeConstraintLayout secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }

            id = R.id.textTips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.textTipsbq;
            TextView textTipsbq = ViewBindings.findChildViewById(rootView, id);
            if (textTipsbq == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_th_buy;
            ShapeTextView tvDialogVideoThBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoThBuy == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_th_close;
            ImageView tvDialogVideoThClose = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoThClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_video_th_dialog_tips;
            ImageView tvDialogVideoThDialogTips = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogVideoThDialogTips == null) {
                break missingId;
            }

            id = R.id.tv_video_dialog_video_th_title;
            AppCompatTextView tvVideoDialogVideoThTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDialogVideoThTitle == null) {
                break missingId;
            }

            // bind accepts any View, but only a ShapeConstraintLayout root gets past this cast.
            return new DialogVideoThirtyPayBinding((ShapeConstraintLayout) rootView, bTips, firstItem,
                    goQzh, invFirstChooseEndIc, invSecondChooseEndIc, secondItem, textTips,
                    textTipsbq, tvDialogVideoThBuy, tvDialogVideoThClose, tvDialogVideoThDialogTips,
                    tvVideoDialogVideoThTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // shows which view the layout lacks; an id unknown to these resources makes it throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
