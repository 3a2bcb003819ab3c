/*
 * Gives typed access to the comm_activity_vip_center layout: a ScrollView root plus twenty-nine
 * required child views. These include a title bar, a fragment container, parallel groups whose ids
 * start with inv, pos, qkt and wkt, and the user avatar, name and type views. Construction goes
 * only through inflate or bind. bind resolves every id in a fixed sequence and either returns a
 * fully populated holder or throws a NullPointerException naming the first absent id. Nothing is
 * resolved lazily, so every public field is usable once a binding exists and never changes
 * afterwards.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class CommActivityVipCenterBinding implements ViewBinding {
    /**
     * Root ScrollView, returned by getRoot with the ScrollView type so callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TitleBar commTopBar;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * FragmentContainerView found by id fcv_vip_center_benefit_container; this class only locates
     * it and adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView fcvVipCenterBenefitContainer;

    /**
     * invSc and invShapeConstraintLayout share the ShapeConstraintLayout type but map to the
     * distinct ids inv_sc and inv_shapeConstraintLayout, so one cannot stand in for the other.
     */
    @NonNull
    public final ShapeConstraintLayout invSc;

    @NonNull
    public final ShapeConstraintLayout invShapeConstraintLayout;

    @NonNull
    public final TextView invTimeTx;

    @NonNull
    public final ShapeTextView invVipShapeTextView;

    @NonNull
    public final TextView invVipType;

    @NonNull
    public final ImageView ivVipCenterBannerTop;

    /**
     * Declared with its fully qualified name, like the matching constructor parameter and local;
     * it is the same class as the imported LinearLayoutCompat.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat3;

    /**
     * Mirrors the inv group: pos_sc, pos_shapeConstraintLayout, pos_time_tx, pos_vip_shapeTextView
     * and pos_vip_type each map to their own field, with the same types as their inv counterparts.
     */
    @NonNull
    public final ShapeConstraintLayout posSc;

    @NonNull
    public final ShapeConstraintLayout posShapeConstraintLayout;

    @NonNull
    public final TextView posTimeTx;

    @NonNull
    public final ShapeTextView posVipShapeTextView;

    @NonNull
    public final TextView posVipType;

    /**
     * qktPosTx and qktTx are both TextViews tied to qkt_pos_tx and qkt_tx; the wkt pair at the end
     * follows the same pattern.
     */
    @NonNull
    public final TextView qktPosTx;

    @NonNull
    public final TextView qktTx;

    @NonNull
    public final ShapeConstraintLayout showVipAl;

    /**
     * Despite its name, textView36 is declared and looked up as a LinearLayout, so TextView
     * methods are not available on it.
     */
    @NonNull
    public final LinearLayout textView36;

    @NonNull
    public final TextView textView39;

    @NonNull
    public final ShapeTextView tvVipCenterBussesVip;

    @NonNull
    public final ShapeTextView tvVipCenterPersonVip;

    /**
     * tvVipCenterUserAvatar is an ImageView, not a TextView, and so is tvVipCenterUserVipSubtitle
     * below.
     */
    @NonNull
    public final ImageView tvVipCenterUserAvatar;

    @NonNull
    public final TextView tvVipCenterUserName;

    @NonNull
    public final ImageView tvVipCenterUserVipSubtitle;

    @NonNull
    public final TextView tvVipCenterUserVipType;

    @NonNull
    public final TextView wktPosTx;

    @NonNull
    public final TextView wktTx;

    /**
     * Private, so instances come only from bind. The argument order must match the order of the
     * return statement in bind: several parameters share a type, such as qktPosTx and qktTx, and
     * swapping them would still compile.
     */
    private CommActivityVipCenterBinding(@NonNull ScrollView rootView, @NonNull ImageView close,
            @NonNull TitleBar commTopBar, @NonNull ConstraintLayout constraintLayout,
            @NonNull FragmentContainerView fcvVipCenterBenefitContainer,
            @NonNull ShapeConstraintLayout invSc,
            @NonNull ShapeConstraintLayout invShapeConstraintLayout,
            @NonNull TextView invTimeTx, @NonNull ShapeTextView invVipShapeTextView,
            @NonNull TextView invVipType, @NonNull ImageView ivVipCenterBannerTop,
            @NonNull androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat3,
            @NonNull ShapeConstraintLayout posSc,
            @NonNull ShapeConstraintLayout posShapeConstraintLayout,
            @NonNull TextView posTimeTx, @NonNull ShapeTextView posVipShapeTextView,
            @NonNull TextView posVipType, @NonNull TextView qktPosTx, @NonNull TextView qktTx,
            @NonNull ShapeConstraintLayout showVipAl, @NonNull LinearLayout textView36,
            @NonNull TextView textView39, @NonNull ShapeTextView tvVipCenterBussesVip,
            @NonNull ShapeTextView tvVipCenterPersonVip, @NonNull ImageView tvVipCenterUserAvatar,
            @NonNull TextView tvVipCenterUserName, @NonNull ImageView tvVipCenterUserVipSubtitle,
            @NonNull TextView tvVipCenterUserVipType, @NonNull TextView wktPosTx,
            @NonNull TextView wktTx) {
        this.rootView = rootView;
        this.close = close;
        this.commTopBar = commTopBar;
        this.constraintLayout = constraintLayout;
        this.fcvVipCenterBenefitContainer = fcvVipCenterBenefitContainer;
        this.invSc = invSc;
        this.invShapeConstraintLayout = invShapeConstraintLayout;
        this.invTimeTx = invTimeTx;
        this.invVipShapeTextView = invVipShapeTextView;
        this.invVipType = invVipType;
        this.ivVipCenterBannerTop = ivVipCenterBannerTop;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.posSc = posSc;
        this.posShapeConstraintLayout = posShapeConstraintLayout;
        this.posTimeTx = posTimeTx;
        this.posVipShapeTextView = posVipShapeTextView;
        this.posVipType = posVipType;
        this.qktPosTx = qktPosTx;
        this.qktTx = qktTx;
        this.showVipAl = showVipAl;
        this.textView36 = textView36;
        this.textView39 = textView39;
        this.tvVipCenterBussesVip = tvVipCenterBussesVip;
        this.tvVipCenterPersonVip = tvVipCenterPersonVip;
        this.tvVipCenterUserAvatar = tvVipCenterUserAvatar;
        this.tvVipCenterUserName = tvVipCenterUserName;
        this.tvVipCenterUserVipSubtitle = tvVipCenterUserVipSubtitle;
        this.tvVipCenterUserVipType = tvVipCenterUserVipType;
        this.wktPosTx = wktPosTx;
        this.wktTx = wktTx;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but not attaching keeps the returned view the ScrollView root rather than
        // the parent, while letting the parent supply layout params; with attachToParent true and
        // parent null, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.comm_activity_vip_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommActivityVipCenterBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Checks start with close and follow the field order; whichever id fails first is the
            // one reported. For example, if both close and wkt_tx are absent, only close is named.
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.comm_top_bar;
            TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
            if (commTopBar == null) {
                break missingId;
            }

            // The constraintLayout found here is a child located by id, not the root, which is a
            // ScrollView.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.fcv_vip_center_benefit_container;
            FragmentContainerView fcvVipCenterBenefitContainer = ViewBindings.findChildViewById(rootView, id);
            if (fcvVipCenterBenefitContainer == null) {
                break missingId;
            }

            // The inv lookups run before the pos ones, so with views missing from both groups the
            // error names an inv id.
            id = R.id.inv_sc;
            ShapeConstraintLayout invSc = ViewBindings.findChildViewById(rootView, id);
            if (invSc == null) {
                break missingId;
            }

            id = R.id.inv_shapeConstraintLayout;
            ShapeConstraintLayout invShapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (invShapeConstraintLayout == null) {
                break missingId;
            }

            id = R.id.inv_time_tx;
            TextView invTimeTx = ViewBindings.findChildViewById(rootView, id);
            if (invTimeTx == null) {
                break missingId;
            }

            id = R.id.inv_vip_shapeTextView;
            ShapeTextView invVipShapeTextView = ViewBindings.findChildViewById(rootView, id);
            if (invVipShapeTextView == null) {
                break missingId;
            }

            id = R.id.inv_vip_type;
            TextView invVipType = ViewBindings.findChildViewById(rootView, id);
            if (invVipType == null) {
                break missingId;
            }

            id = R.id.iv_vip_center_banner_top;
            ImageView ivVipCenterBannerTop = ViewBindings.findChildViewById(rootView, id);
            if (ivVipCenterBannerTop == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat3;
            androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat3 == null) {
                break missingId;
            }

            id = R.id.pos_sc;
            ShapeConstraintLayout posSc = ViewBindings.findChildViewById(rootView, id);
            if (posSc == null) {
                break missingId;
            }

            id = R.id.pos_shapeConstraintLayout;
            ShapeConstraintLayout posShapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (posShapeConstraintLayout == null) {
                break missingId;
            }

            id = R.id.pos_time_tx;
            TextView posTimeTx = ViewBindings.findChildViewById(rootView, id);
            if (posTimeTx == null) {
                break missingId;
            }

            id = R.id.pos_vip_shapeTextView;
            ShapeTextView posVipShapeTextView = ViewBindings.findChildViewById(rootView, id);
            if (posVipShapeTextView == null) {
                break missingId;
            }

            id = R.id.pos_vip_type;
            TextView posVipType = ViewBindings.findChildViewById(rootView, id);
            if (posVipType == null) {
                break missingId;
            }

            id = R.id.qkt_pos_tx;
            TextView qktPosTx = ViewBindings.findChildViewById(rootView, id);
            if (qktPosTx == null) {
                break missingId;
            }

            id = R.id.qkt_tx;
            TextView qktTx = ViewBindings.findChildViewById(rootView, id);
            if (qktTx == null) {
                break missingId;
            }

            id = R.id.show_vip_al;
            ShapeConstraintLayout showVipAl = ViewBindings.findChildViewById(rootView, id);
            if (showVipAl == null) {
                break missingId;
            }

            // findChildViewById infers its return type from this LinearLayout variable. If the
            // layout holds a different widget under this id, the mismatch surfaces as a
            // ClassCastException at this assignment rather than as a null.
            id = R.id.textView36;
            LinearLayout textView36 = ViewBindings.findChildViewById(rootView, id);
            if (textView36 == null) {
                break missingId;
            }

            id = R.id.textView39;
            TextView textView39 = ViewBindings.findChildViewById(rootView, id);
            if (textView39 == null) {
                break missingId;
            }

            // tv_vip_center_busses_vip and tv_vip_center_person_vip are both ShapeTextViews; keep
            // their order consistent with the constructor when editing.
            id = R.id.tv_vip_center_busses_vip;
            ShapeTextView tvVipCenterBussesVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCenterBussesVip == null) {
                break missingId;
            }

            id = R.id.tv_vip_center_person_vip;
            ShapeTextView tvVipCenterPersonVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCenterPersonVip == null) {
                break missingId;
            }

            id = R.id.tv_vip_center_user_avatar;
            ImageView tvVipCenterUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCenterUserAvatar == null) {
                break missingId;
            }

            id = R.id.tv_vip_center_user_name;
            TextView tvVipCenterUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCenterUserName == null) {
                break missingId;
            }

            id = R.id.tv_vip_center_user_vip_subtitle;
            ImageView tvVipCenterUserVipSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCenterUserVipSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_center_user_vip_type;
            TextView tvVipCenterUserVipType = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCenterUserVipType == null) {
                break missingId;
            }

            id = R.id.wkt_pos_tx;
            TextView wktPosTx = ViewBindings.findChildViewById(rootView, id);
            if (wktPosTx == null) {
                break missingId;
            }

            // Last lookup; passing it means all twenty-nine children exist.
            id = R.id.wkt_tx;
            TextView wktTx = ViewBindings.findChildViewById(rootView, id);
            if (wktTx == null) {
                break missingId;
            }

            // Casting rootView to ScrollView assumes the layout's root is one; a different root
            // type throws ClassCastException even though every child was found.
            return new CommActivityVipCenterBinding((ScrollView) rootView, close, commTopBar,
                    constraintLayout, fcvVipCenterBenefitContainer, invSc, invShapeConstraintLayout,
                    invTimeTx, invVipShapeTextView, invVipType, ivVipCenterBannerTop,
                    linearLayoutCompat3, posSc, posShapeConstraintLayout, posTimeTx,
                    posVipShapeTextView, posVipType, qktPosTx, qktTx, showVipAl, textView36,
                    textView39, tvVipCenterBussesVip, tvVipCenterPersonVip, tvVipCenterUserAvatar,
                    tvVipCenterUserName, tvVipCenterUserVipSubtitle, tvVipCenterUserVipType,
                    wktPosTx, wktTx);
        }
        // Reached only through a break, so id holds the first missing id; getResourceName turns it
        // into a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
