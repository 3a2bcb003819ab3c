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
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Holds direct references to the views of dialog_mv_down_choose, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 6 views are found.
 */
public final class DialogMvDownChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeConstraintLayout bqItem;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ShapeConstraintLayout cqItem;

    @NonNull
    public final ImageView mvDownBqChooseEndIc;

    @NonNull
    public final ImageView mvDownChooseCqEndIc;

    @NonNull
    public final TextView mvDownWorkBtnId;

    private DialogMvDownChooseBinding(@NonNull LinearLayout rootView,
                                      @NonNull ShapeConstraintLayout bqItem,
                                      @NonNull ImageView close,
                                      @NonNull ShapeConstraintLayout cqItem,
                                      @NonNull ImageView mvDownBqChooseEndIc,
                                      @NonNull ImageView mvDownChooseCqEndIc,
                                      @NonNull TextView mvDownWorkBtnId) {
        this.rootView = rootView;
        this.bqItem = bqItem;
        this.close = close;
        this.cqItem = cqItem;
        this.mvDownBqChooseEndIc = mvDownBqChooseEndIc;
        this.mvDownChooseCqEndIc = mvDownChooseCqEndIc;
        this.mvDownWorkBtnId = mvDownWorkBtnId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMvDownChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMvDownChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_mv_down_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMvDownChooseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.bq_item;
            ShapeConstraintLayout bqItem = ViewBindings.findChildViewById(rootView, id);
            if (bqItem == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.cq_item;
            ShapeConstraintLayout cqItem = ViewBindings.findChildViewById(rootView, id);
            if (cqItem == null) {
                break missingId;
            }

            id = R.id.mv_down_bq_choose_end_ic;
            ImageView mvDownBqChooseEndIc = ViewBindings.findChildViewById(rootView, id);
            if (mvDownBqChooseEndIc == null) {
                break missingId;
            }

            id = R.id.mv_down_choose_cq_end_ic;
            ImageView mvDownChooseCqEndIc = ViewBindings.findChildViewById(rootView, id);
            if (mvDownChooseCqEndIc == null) {
                break missingId;
            }

            id = R.id.mv_down_work_btn_id;
            TextView mvDownWorkBtnId = ViewBindings.findChildViewById(rootView, id);
            if (mvDownWorkBtnId == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogMvDownChooseBinding((LinearLayout) rootView, bqItem, close, cqItem,
                    mvDownBqChooseEndIc, mvDownChooseCqEndIc, mvDownWorkBtnId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
