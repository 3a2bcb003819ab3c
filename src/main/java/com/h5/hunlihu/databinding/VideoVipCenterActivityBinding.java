/*
 * Wraps an inflated view tree for one screen layout, holding a ConstraintLayout root and typed
 * references to fifteen of its descendant views. The inflate overloads build the tree from
 * R.layout.video_vip_center_activity, optionally add it to a parent, and pass the root to bind.
 * bind looks up every required child by id and creates the binding only when all of them are
 * found. If any child is absent it throws with the resource name of the first missing id, so a
 * binding never holds a null field.
 */
package com.h5.hunlihu.databinding;

import android.annotation.SuppressLint;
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * VideoVipCenterActivityBinding - View Binding for video_vip_center_activity.xml
 */
public final class VideoVipCenterActivityBinding implements ViewBinding {
    /**
     * Holds the view passed to bind. bind casts that view to ConstraintLayout, so the layout's top
     * element must be one or the cast fails.
     */
    private final ConstraintLayout rootView;
    
    /**
     * Each public field is set once in the constructor and comes from a lookup that bind checked
     * for null. Field types follow the view class, not the name prefix: tvVipCenterUserAvatar and
     * tvVipCenterUserVipSubtitle are ImageViews.
     */
    public final ScrollView scrollView4;
    public final TitleBar commTopBar;
    public final ImageView tvVipCenterUserAvatar;
    public final TextView tvVipCenterUserName;
    public final TextView tvVipCenterUserVipType;
    public final ImageView tvVipCenterUserVipSubtitle;
    public final TextView tvVipCenterUserVipPrice;
    public final TextView tvVipCenterUserVipTips;
    public final ShapeTextView tvVipCenterUserVipEnsurePay;
    public final TextView textView23;
    public final LinearLayout llVipCenterSelectTypeContainer;
    public final LinearLayout llVipCenterSendTypeContainer;
    public final ShapeConstraintLayout shapeConstraintLayout4;
    public final ImageView ivVipCenterVipTypeFeature;
    public final LinearLayoutCompat llVipCenterVipDescContainer;
    
    /**
     * Private, so bind is the only way to create an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private VideoVipCenterActivityBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ScrollView scrollView4,
        @NonNull TitleBar commTopBar,
        @NonNull ImageView tvVipCenterUserAvatar,
        @NonNull TextView tvVipCenterUserName,
        @NonNull TextView tvVipCenterUserVipType,
        @NonNull ImageView tvVipCenterUserVipSubtitle,
        @NonNull TextView tvVipCenterUserVipPrice,
        @NonNull TextView tvVipCenterUserVipTips,
        @NonNull ShapeTextView tvVipCenterUserVipEnsurePay,
        @NonNull TextView textView23,
        @NonNull LinearLayout llVipCenterSelectTypeContainer,
        @NonNull LinearLayout llVipCenterSendTypeContainer,
        @NonNull ShapeConstraintLayout shapeConstraintLayout4,
        @NonNull ImageView ivVipCenterVipTypeFeature,
        @NonNull LinearLayoutCompat llVipCenterVipDescContainer
    ) {
        this.rootView = rootView;
        this.scrollView4 = scrollView4;
        this.commTopBar = commTopBar;
        this.tvVipCenterUserAvatar = tvVipCenterUserAvatar;
        this.tvVipCenterUserName = tvVipCenterUserName;
        this.tvVipCenterUserVipType = tvVipCenterUserVipType;
        this.tvVipCenterUserVipSubtitle = tvVipCenterUserVipSubtitle;
        this.tvVipCenterUserVipPrice = tvVipCenterUserVipPrice;
        this.tvVipCenterUserVipTips = tvVipCenterUserVipTips;
        this.tvVipCenterUserVipEnsurePay = tvVipCenterUserVipEnsurePay;
        this.textView23 = textView23;
        this.llVipCenterSelectTypeContainer = llVipCenterSelectTypeContainer;
        this.llVipCenterSendTypeContainer = llVipCenterSendTypeContainer;
        this.shapeConstraintLayout4 = shapeConstraintLayout4;
        this.ivVipCenterVipTypeFeature = ivVipCenterVipTypeFeature;
        this.llVipCenterVipDescContainer = llVipCenterVipDescContainer;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that was handed to bind, not a copy.
        return rootView;
    }
    
    /**
     * Inflate the layout
     * @param layoutInflater The LayoutInflater
     * @return New instance of VideoVipCenterActivityBinding
     */
    @NonNull
    public static VideoVipCenterActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the returned tree is detached and the caller decides
        // where to add it.
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * Inflate the layout with parent
     * @param layoutInflater The LayoutInflater
     * @param parent The parent ViewGroup
     * @param attachToParent Whether to attach to parent
     * @return New instance of VideoVipCenterActivityBinding
     */
    @NonNull
    public static VideoVipCenterActivityBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates with attachToParent false, so LayoutInflater returns the layout's own
        // root rather than the parent. Attaching then happens by hand below. The parent is still
        // passed so the root's XML layout parameters can be generated for that parent type.
        View root = layoutInflater.inflate(R.layout.video_vip_center_activity, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws a
            // NullPointerException before any binding is made.
            parent.addView(root);
        }
        // Binding is the same whether or not the root was attached, because bind only searches
        // below the given view.
        return bind(root);
    }
    
    /**
     * Bind the view
     * @param view The root view
     * @return New instance of VideoVipCenterActivityBinding
     */
    @SuppressLint("NonConstantResourceId")
    @NonNull
    public static VideoVipCenterActivityBinding bind(@NonNull View view) {
        // Records the id of the lookup in progress, so after a break it names exactly the view
        // that was not found.
        int id;
        // Labeled block: any break skips the return at its end and falls through to the throw
        // below.
        missingId: {
            // Lookups run in alphabetical order of resource name. That order decides which id is
            // reported: if both comm_top_bar and textView23 are absent, only comm_top_bar appears
            // in the message.
            id = R.id.comm_top_bar;
            // The result type is inferred from the variable, so a view with this id but of another
            // class fails with a ClassCastException here rather than breaking out.
            TitleBar commTopBar = ViewBindings.findChildViewById(view, id);
            if (commTopBar == null) {
                break missingId;
            }
            id = R.id.iv_vip_center_vip_type_feature;
            ImageView ivVipCenterVipTypeFeature = ViewBindings.findChildViewById(view, id);
            if (ivVipCenterVipTypeFeature == null) {
                break missingId;
            }
            id = R.id.ll_vip_center_select_type_container;
            LinearLayout llVipCenterSelectTypeContainer = ViewBindings.findChildViewById(view, id);
            if (llVipCenterSelectTypeContainer == null) {
                break missingId;
            }
            id = R.id.ll_vip_center_send_type_container;
            LinearLayout llVipCenterSendTypeContainer = ViewBindings.findChildViewById(view, id);
            if (llVipCenterSendTypeContainer == null) {
                break missingId;
            }
            id = R.id.ll_vip_center_vip_desc_container;
            LinearLayoutCompat llVipCenterVipDescContainer = ViewBindings.findChildViewById(view, id);
            if (llVipCenterVipDescContainer == null) {
                break missingId;
            }
            id = R.id.scrollView4;
            ScrollView scrollView4 = ViewBindings.findChildViewById(view, id);
            if (scrollView4 == null) {
                break missingId;
            }
            id = R.id.shapeConstraintLayout4;
            ShapeConstraintLayout shapeConstraintLayout4 = ViewBindings.findChildViewById(view, id);
            if (shapeConstraintLayout4 == null) {
                break missingId;
            }
            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(view, id);
            if (textView23 == null) {
                break missingId;
            }
            id = R.id.tv_vip_center_user_avatar;
            ImageView tvVipCenterUserAvatar = ViewBindings.findChildViewById(view, id);
            if (tvVipCenterUserAvatar == null) {
                break missingId;
            }
            id = R.id.tv_vip_center_user_name;
            TextView tvVipCenterUserName = ViewBindings.findChildViewById(view, id);
            if (tvVipCenterUserName == null) {
                break missingId;
            }
            // The resource name mixes cases (ensure_Pay), and R field names are case-sensitive, so
            // the XML id must match it exactly.
            id = R.id.tv_vip_center_user_vip_ensure_Pay;
            ShapeTextView tvVipCenterUserVipEnsurePay = ViewBindings.findChildViewById(view, id);
            if (tvVipCenterUserVipEnsurePay == null) {
                break missingId;
            }
            id = R.id.tv_vip_center_user_vip_price;
            TextView tvVipCenterUserVipPrice = ViewBindings.findChildViewById(view, id);
            if (tvVipCenterUserVipPrice == null) {
                break missingId;
            }
            id = R.id.tv_vip_center_user_vip_subtitle;
            ImageView tvVipCenterUserVipSubtitle = ViewBindings.findChildViewById(view, id);
            if (tvVipCenterUserVipSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_vip_center_user_vip_tips;
            TextView tvVipCenterUserVipTips = ViewBindings.findChildViewById(view, id);
            if (tvVipCenterUserVipTips == null) {
                break missingId;
            }
            id = R.id.tv_vip_center_user_vip_type;
            TextView tvVipCenterUserVipType = ViewBindings.findChildViewById(view, id);
            if (tvVipCenterUserVipType == null) {
                break missingId;
            }
            
            // Reached only when all fifteen lookups returned non-null views; the constructor
            // receives them in field order, not in lookup order.
            return new VideoVipCenterActivityBinding(
                (ConstraintLayout) view,
                scrollView4,
                commTopBar,
                tvVipCenterUserAvatar,
                tvVipCenterUserName,
                tvVipCenterUserVipType,
                tvVipCenterUserVipSubtitle,
                tvVipCenterUserVipPrice,
                tvVipCenterUserVipTips,
                tvVipCenterUserVipEnsurePay,
                textView23,
                llVipCenterSelectTypeContainer,
                llVipCenterSendTypeContainer,
                shapeConstraintLayout4,
                ivVipCenterVipTypeFeature,
                llVipCenterVipDescContainer
            );
        }
        // Converts the numeric id into its full resource name, for example package:id/textView23
        // when the textView23 lookup failed. The id always comes from R, so the name can be
        // resolved.
        String missingId = view.getResources().getResourceName(id);
        // Fails at bind time with a readable message instead of leaving a null field to fail later
        // at some unrelated use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
