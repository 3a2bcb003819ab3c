/*
 * Binds the seventeen views of the activity_comm_person_vip_banner_content layout, whose root is a
 * ScrollView. Most views come in pairs: each id exists once plain and once with a _01 suffix, for
 * the ad-more, create, length, popularity and title text views and for the two SampleCoverVideo
 * players. The inflate overloads inflate the layout, attach it to a parent only when asked, and
 * pass the root to bind. bind resolves ids in field order inside a labeled block and throws on the
 * first one not found. A binding is therefore returned only when every field has a view.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.brivolio.customview.videoPlay.SampleCoverVideo;

/**
 * Bindings are made only by bind, through the private constructor. Each field is final and set
 * once.
 */
public final class ActivityCommPersonVipBannerContentBinding implements ViewBinding {
    @NonNull
    public final TitleBar commTopBar;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat5;
    @NonNull
    public final TextView textView25;
    @NonNull
    public final TextView textView26;
    /**
     * The un-suffixed field and its 01 partner are bound from different ids,
     * tv_invite_share_with_ad_more and tv_invite_share_with_ad_more_01. Renaming one id in the
     * layout affects only its own field.
     */
    @NonNull
    public final TextView tvInviteShareWithAdMore;
    @NonNull
    public final TextView tvInviteShareWithAdMore01;
    @NonNull
    public final ShapeTextView tvInviteShareWithCreate;
    @NonNull
    public final ShapeTextView tvInviteShareWithCreate01;
    @NonNull
    public final TextView tvInviteShareWithLength;
    @NonNull
    public final TextView tvInviteShareWithLength01;
    @NonNull
    public final TextView tvInviteShareWithPopularity;
    @NonNull
    public final TextView tvInviteShareWithPopularity01;
    @NonNull
    public final TextView tvInviteShareWithTitle;
    @NonNull
    public final TextView tvInviteShareWithTitle01;
    /**
     * Both video fields are typed SampleCoverVideo, so each id must resolve to that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SampleCoverVideo videoPlayerInviteShareWithAd;
    @NonNull
    public final SampleCoverVideo videoPlayerInviteShareWithAd01;
    /**
     * This field is typed ScrollView, not ConstraintLayout, to match this layout's root element.
     * getRoot and the cast in bind use the same type.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The parameter order mirrors the lookup order in bind and the argument order at its return.
     * All three must change together when a view is added or removed.
     */
    private ActivityCommPersonVipBannerContentBinding(@NonNull ScrollView rootView, @NonNull TitleBar commTopBar,
                                                      @NonNull ImageView imageView2,
                                                      @NonNull LinearLayoutCompat linearLayoutCompat5,
                                                      @NonNull TextView textView25, @NonNull TextView textView26,
                                                      @NonNull TextView tvInviteShareWithAdMore,
                                                      @NonNull TextView tvInviteShareWithAdMore01,
                                                      @NonNull ShapeTextView tvInviteShareWithCreate,
                                                      @NonNull ShapeTextView tvInviteShareWithCreate01,
                                                      @NonNull TextView tvInviteShareWithLength,
                                                      @NonNull TextView tvInviteShareWithLength01,
                                                      @NonNull TextView tvInviteShareWithPopularity,
                                                      @NonNull TextView tvInviteShareWithPopularity01,
                                                      @NonNull TextView tvInviteShareWithTitle,
                                                      @NonNull TextView tvInviteShareWithTitle01,
                                                      @NonNull SampleCoverVideo videoPlayerInviteShareWithAd,
                                                      @NonNull SampleCoverVideo videoPlayerInviteShareWithAd01) {
        this.rootView = rootView;
        this.commTopBar = commTopBar;
        this.imageView2 = imageView2;
        this.linearLayoutCompat5 = linearLayoutCompat5;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.tvInviteShareWithAdMore = tvInviteShareWithAdMore;
        this.tvInviteShareWithAdMore01 = tvInviteShareWithAdMore01;
        this.tvInviteShareWithCreate = tvInviteShareWithCreate;
        this.tvInviteShareWithCreate01 = tvInviteShareWithCreate01;
        this.tvInviteShareWithLength = tvInviteShareWithLength;
        this.tvInviteShareWithLength01 = tvInviteShareWithLength01;
        this.tvInviteShareWithPopularity = tvInviteShareWithPopularity;
        this.tvInviteShareWithPopularity01 = tvInviteShareWithPopularity01;
        this.tvInviteShareWithTitle = tvInviteShareWithTitle;
        this.tvInviteShareWithTitle01 = tvInviteShareWithTitle01;
        this.videoPlayerInviteShareWithAd = videoPlayerInviteShareWithAd;
        this.videoPlayerInviteShareWithAd01 = videoPlayerInviteShareWithAd01;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommPersonVipBannerContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given parent-derived layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommPersonVipBannerContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // false as attachToRoot makes the inflater return the ScrollView root itself. The parent,
        // when supplied, only shapes that root's layout params.
        View root = inflater.inflate(R.layout.activity_comm_person_vip_banner_content, parent, false);
        // When this flag is true, parent must not be null, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommPersonVipBannerContentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // Any break below leaves this block and skips the constructor call. Code after the block
        // runs only for a missing view.
        missingId: {
            // The title bar is checked first, so it is the one reported when the whole layout
            // lacks its ids.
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

            id = R.id.linearLayoutCompat5;
            // LinearLayoutCompat comes from AndroidX appcompat. The id must resolve to that class
            // for the assignment to succeed.
            LinearLayoutCompat linearLayoutCompat5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat5 == null) {
                break missingId;
            }

            id = R.id.textView25;
            TextView textView25 = ViewBindings.findChildViewById(rootView, id);
            if (textView25 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_ad_more;
            TextView tvInviteShareWithAdMore = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithAdMore == null) {
                break missingId;
            }

            // The _01 twin is checked right after its un-suffixed partner. If only the twin is
            // missing, the error names tv_invite_share_with_ad_more_01.
            id = R.id.tv_invite_share_with_ad_more_01;
            TextView tvInviteShareWithAdMore01 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithAdMore01 == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_create;
            ShapeTextView tvInviteShareWithCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithCreate == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_create_01;
            ShapeTextView tvInviteShareWithCreate01 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithCreate01 == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_length;
            TextView tvInviteShareWithLength = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithLength == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_length_01;
            TextView tvInviteShareWithLength01 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithLength01 == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_popularity;
            TextView tvInviteShareWithPopularity = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithPopularity == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_popularity_01;
            TextView tvInviteShareWithPopularity01 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithPopularity01 == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_title;
            TextView tvInviteShareWithTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithTitle == null) {
                break missingId;
            }

            id = R.id.tv_invite_share_with_title_01;
            TextView tvInviteShareWithTitle01 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteShareWithTitle01 == null) {
                break missingId;
            }

            // The two video players come last. A missing player is reported only after all fifteen
            // earlier text and layout lookups have succeeded.
            id = R.id.videoPlayer_invite_share_with_ad;
            SampleCoverVideo videoPlayerInviteShareWithAd = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerInviteShareWithAd == null) {
                break missingId;
            }

            id = R.id.videoPlayer_invite_share_with_ad_01;
            SampleCoverVideo videoPlayerInviteShareWithAd01 = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerInviteShareWithAd01 == null) {
                break missingId;
            }

            // All seventeen lookups returned non-null. The cast to ScrollView throws
            // ClassCastException if the layout root is of another class.
            return new ActivityCommPersonVipBannerContentBinding((ScrollView) rootView, commTopBar, imageView2,
                    linearLayoutCompat5, textView25, textView26, tvInviteShareWithAdMore, tvInviteShareWithAdMore01,
                    tvInviteShareWithCreate, tvInviteShareWithCreate01, tvInviteShareWithLength,
                    tvInviteShareWithLength01, tvInviteShareWithPopularity, tvInviteShareWithPopularity01,
                    tvInviteShareWithTitle, tvInviteShareWithTitle01, videoPlayerInviteShareWithAd,
                    videoPlayerInviteShareWithAd01);
        }
        // For example, suppose tv_invite_share_with_title_01 is the first absent id. Then id holds
        // R.id.tv_invite_share_with_title_01 at the break, and the message reads Missing required
        // view with ID: followed by its package:id/tv_invite_share_with_title_01 name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
