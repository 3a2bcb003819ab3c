/*
 * Binds the seven views of the activity_comm_business_vip_banner_content layout under a
 * ConstraintLayout root. Those views are a banner, a title bar, three image views and two text
 * views. The inflate overloads inflate the layout, attach it only on request, and delegate to
 * bind. bind resolves each id in field order and throws on the first absent one, so a returned
 * binding has every field non-null.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;

/**
 * The private constructor leaves bind as the only factory, and every view field is final.
 */
public final class ActivityCommBusinessVipBannerContentBinding implements ViewBinding {
    @NonNull
    public final Banner bannerPersonVipBannerContent;
    @NonNull
    public final TitleBar commTopBar;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView ivPersonVipBannerLeft;
    @NonNull
    public final ImageView ivPersonVipBannerRight;
    /**
     * textView38 and textView40 are bound under their own ids, textView38 and textView40, like
     * every other field.
     */
    @NonNull
    public final TextView textView38;
    @NonNull
    public final TextView textView40;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityCommBusinessVipBannerContentBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull Banner bannerPersonVipBannerContent,
                                                        @NonNull TitleBar commTopBar, @NonNull ImageView imageView2,
                                                        @NonNull ImageView ivPersonVipBannerLeft,
                                                        @NonNull ImageView ivPersonVipBannerRight,
                                                        @NonNull TextView textView38, @NonNull TextView textView40) {
        this.rootView = rootView;
        this.bannerPersonVipBannerContent = bannerPersonVipBannerContent;
        this.commTopBar = commTopBar;
        this.imageView2 = imageView2;
        this.ivPersonVipBannerLeft = ivPersonVipBannerLeft;
        this.ivPersonVipBannerRight = ivPersonVipBannerRight;
        this.textView38 = textView38;
        this.textView40 = textView40;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommBusinessVipBannerContentBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent with attachToParent false, so the addView branch in the other
        // overload is never taken on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommBusinessVipBannerContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root. The parent argument, if
        // non-null, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_comm_business_vip_banner_content, parent, false);
        // A true flag with a null parent fails at addView, so callers wanting attachment must
        // supply the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommBusinessVipBannerContentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        missingId: {
            // The banner is looked up first. If it and later views are all missing, the message
            // names banner_person_vip_banner_content.
            id = R.id.banner_person_vip_banner_content;
            Banner bannerPersonVipBannerContent = ViewBindings.findChildViewById(rootView, id);
            if (bannerPersonVipBannerContent == null) {
                break missingId;
            }

            id = R.id.comm_top_bar;
            TitleBar commTopBar = ViewBindings.findChildViewById(rootView, id);
            if (commTopBar == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.iv_person_vip_banner_left;
            ImageView ivPersonVipBannerLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonVipBannerLeft == null) {
                break missingId;
            }

            id = R.id.iv_person_vip_banner_right;
            ImageView ivPersonVipBannerRight = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonVipBannerRight == null) {
                break missingId;
            }

            id = R.id.textView38;
            TextView textView38 = ViewBindings.findChildViewById(rootView, id);
            if (textView38 == null) {
                break missingId;
            }

            id = R.id.textView40;
            TextView textView40 = ViewBindings.findChildViewById(rootView, id);
            if (textView40 == null) {
                break missingId;
            }

            // Seven successful lookups lead here. The cast fails with ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new ActivityCommBusinessVipBannerContentBinding((ConstraintLayout) rootView,
                    bannerPersonVipBannerContent, commTopBar, imageView2, ivPersonVipBannerLeft, ivPersonVipBannerRight,
                    textView38, textView40);
        }
        // id still holds the lookup that failed. getResourceName converts it to a readable
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
