/*
 * Wraps dialog_pos_down_choose so its root LinearLayout, two ShapeConstraintLayouts, two
 * ImageViews and three TextViews are reachable as typed final fields. Both inflate overloads
 * funnel into the three-argument one, which inflates, attaches only on request and passes the root
 * to bind. bind checks the seven ids in a fixed order and returns a fully populated binding or
 * throws naming the first id it could not find. Nothing is shared between instances beyond these
 * final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Holds direct references to the views of dialog_pos_down_choose, so callers avoid repeated
 * lookups. Every field is non-null once an instance exists, because bind only constructs one after
 * all 7 views are found.
 */
public final class DialogPosDownChooseBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; its LinearLayout type comes from the cast at the end of
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the ShapeConstraintLayout class from com.hjq.shape, so the view with this id must
     * be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final ShapeConstraintLayout jpgItem;

    @NonNull
    public final ShapeConstraintLayout pngItem;

    @NonNull
    public final ImageView posDownChoosePngEndIc;

    @NonNull
    public final ImageView posDownJpgChooseEndIc;

    @NonNull
    public final TextView posDownNoWaterMaskBtnId;

    @NonNull
    public final TextView posDownWaterMaskBtnId;

    @NonNull
    public final TextView posDownWorkBtnId;

    /**
     * Only bind calls this, after all seven lookups have returned non-null views.
     */
    private DialogPosDownChooseBinding(@NonNull LinearLayout rootView,
                                       @NonNull ShapeConstraintLayout jpgItem,
                                       @NonNull ShapeConstraintLayout pngItem,
                                       @NonNull ImageView posDownChoosePngEndIc,
                                       @NonNull ImageView posDownJpgChooseEndIc,
                                       @NonNull TextView posDownNoWaterMaskBtnId,
                                       @NonNull TextView posDownWaterMaskBtnId,
                                       @NonNull TextView posDownWorkBtnId) {
        this.rootView = rootView;
        this.jpgItem = jpgItem;
        this.pngItem = pngItem;
        this.posDownChoosePngEndIc = posDownChoosePngEndIc;
        this.posDownJpgChooseEndIc = posDownJpgChooseEndIc;
        this.posDownNoWaterMaskBtnId = posDownNoWaterMaskBtnId;
        this.posDownWaterMaskBtnId = posDownWaterMaskBtnId;
        this.posDownWorkBtnId = posDownWorkBtnId;
    }

    /**
     * Covariant override: ViewBinding declares View, this returns the stored LinearLayout itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosDownChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is inflated without a parent and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosDownChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so the view that is
        // added is the one that gets bound. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_pos_down_choose, parent, false);
        // attachToParent false leaves adding getRoot() to the caller; true adds it at once, and it
        // stays added even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosDownChooseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.jpg_item;
            // Each lookup casts the found view to the declared type on assignment, so a view with
            // this id of an unrelated class throws ClassCastException rather than breaking to the
            // error below.
            ShapeConstraintLayout jpgItem = ViewBindings.findChildViewById(rootView, id);
            if (jpgItem == null) {
                break missingId;
            }

            id = R.id.png_item;
            ShapeConstraintLayout pngItem = ViewBindings.findChildViewById(rootView, id);
            if (pngItem == null) {
                break missingId;
            }

            // Example: if jpg_item and png_item are found but this id is not, the block breaks
            // with id set to pos_down_choose_png_end_ic and the later four ids are skipped.
            id = R.id.pos_down_choose_png_end_ic;
            ImageView posDownChoosePngEndIc = ViewBindings.findChildViewById(rootView, id);
            if (posDownChoosePngEndIc == null) {
                break missingId;
            }

            id = R.id.pos_down_jpg_choose_end_ic;
            ImageView posDownJpgChooseEndIc = ViewBindings.findChildViewById(rootView, id);
            if (posDownJpgChooseEndIc == null) {
                break missingId;
            }

            // The three TextView lookups follow the same rule; only a null result breaks out, and
            // only the first missing one is reported.
            id = R.id.pos_down_no_water_mask_btn_id;
            TextView posDownNoWaterMaskBtnId = ViewBindings.findChildViewById(rootView, id);
            if (posDownNoWaterMaskBtnId == null) {
                break missingId;
            }

            id = R.id.pos_down_water_mask_btn_id;
            TextView posDownWaterMaskBtnId = ViewBindings.findChildViewById(rootView, id);
            if (posDownWaterMaskBtnId == null) {
                break missingId;
            }

            id = R.id.pos_down_work_btn_id;
            TextView posDownWorkBtnId = ViewBindings.findChildViewById(rootView, id);
            if (posDownWorkBtnId == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogPosDownChooseBinding((LinearLayout) rootView, jpgItem, pngItem,
                    posDownChoosePngEndIc, posDownJpgChooseEndIc, posDownNoWaterMaskBtnId,
                    posDownWaterMaskBtnId, posDownWorkBtnId);
        }
        // Reached only by a break; id is the one that failed, and getResourceName renders it as
        // package:id/entry text.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException carries that name, e.g. ending in
        // id/pos_down_choose_png_end_ic for the case traced above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
