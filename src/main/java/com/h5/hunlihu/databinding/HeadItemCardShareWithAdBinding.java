/*
 * Binds the head_item_card_share_with_ad layout, whose root must be a ConstraintLayout, to typed
 * references for its 24 required child views. These include two EditTexts, several image and shape
 * views, and a row of share TextViews. inflate creates the tree and passes it to bind, and bind
 * can also take a tree that is already inflated. bind searches for the children one by one in
 * ascending order of id name. It builds the binding only if every one is found, and otherwise
 * throws with the name of the first missing id. Every field is final, so the references never
 * change after construction.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class HeadItemCardShareWithAdBinding implements ViewBinding {
  /**
   * A ConstraintLayout, so the layout's outermost element must be one for the cast in bind to
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverIc;

  @NonNull
  public final ShapeLinearLayout coverMask;

  /**
   * The two EditText fields, for the content and title ids, are the only editable views bound
   * here. Every other text holder is a TextView or a ShapeTextView.
   */
  @NonNull
  public final EditText etBookWithAdInputContent;

  @NonNull
  public final EditText etBookWithAdInputTitle;

  @NonNull
  public final ImageView imageView13;

  /**
   * A ShapeImageView from the com.hjq.shape library, unlike coverIc and imageView13, which are
   * plain ImageViews.
   */
  @NonNull
  public final ShapeImageView ivBookWithAdCover;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ShapeFrameLayout shapeFrameLayout2;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  /**
   * textView19 to textView21, like imageView13, linearLayout8 and the two shape* layouts, use ids
   * that carry only a widget type and a number. Each is still required, and a missing one aborts
   * bind.
   */
  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView tvBookWithAdContentCount;

  @NonNull
  public final TextView tvBookWithAdContentSeeOther;

  @NonNull
  public final TextView tvBookWithAdInputTitleCount;

  @NonNull
  public final TextView tvEwmKp;

  @NonNull
  public final ShapeTextView tvInviteCardShareWithAdTips;

  @NonNull
  public final TextView tvMyVideoShareTitle;

  /**
   * Typed as ImageView despite the tv prefix, so TextView methods such as setText are not
   * available on this field.
   */
  @NonNull
  public final ImageView tvShareBookClose;

  /**
   * The five tv_share_book_ fields copy, friend, qq, wechat and zone are plain TextViews, each
   * looked up and required like the rest.
   */
  @NonNull
  public final TextView tvShareBookCopy;

  @NonNull
  public final TextView tvShareBookFriend;

  @NonNull
  public final TextView tvShareBookQq;

  @NonNull
  public final TextView tvShareBookWechat;

  @NonNull
  public final TextView tvShareBookZone;

  /**
   * Takes the 24 children in the same order as the field declarations. The return statement in
   * bind passes them by position, and several share the TextView type, so a reordering there would
   * compile but swap the references.
   */
  private HeadItemCardShareWithAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverIc, @NonNull ShapeLinearLayout coverMask,
      @NonNull EditText etBookWithAdInputContent, @NonNull EditText etBookWithAdInputTitle,
      @NonNull ImageView imageView13, @NonNull ShapeImageView ivBookWithAdCover,
      @NonNull LinearLayout linearLayout8, @NonNull ShapeFrameLayout shapeFrameLayout2,
      @NonNull ShapeLinearLayout shapeLinearLayout, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView tvBookWithAdContentCount,
      @NonNull TextView tvBookWithAdContentSeeOther,
      @NonNull TextView tvBookWithAdInputTitleCount, @NonNull TextView tvEwmKp,
      @NonNull ShapeTextView tvInviteCardShareWithAdTips,
      @NonNull TextView tvMyVideoShareTitle, @NonNull ImageView tvShareBookClose,
      @NonNull TextView tvShareBookCopy, @NonNull TextView tvShareBookFriend,
      @NonNull TextView tvShareBookQq, @NonNull TextView tvShareBookWechat,
      @NonNull TextView tvShareBookZone) {
    this.rootView = rootView;
    this.coverIc = coverIc;
    this.coverMask = coverMask;
    this.etBookWithAdInputContent = etBookWithAdInputContent;
    this.etBookWithAdInputTitle = etBookWithAdInputTitle;
    this.imageView13 = imageView13;
    this.ivBookWithAdCover = ivBookWithAdCover;
    this.linearLayout8 = linearLayout8;
    this.shapeFrameLayout2 = shapeFrameLayout2;
    this.shapeLinearLayout = shapeLinearLayout;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.tvBookWithAdContentCount = tvBookWithAdContentCount;
    this.tvBookWithAdContentSeeOther = tvBookWithAdContentSeeOther;
    this.tvBookWithAdInputTitleCount = tvBookWithAdInputTitleCount;
    this.tvEwmKp = tvEwmKp;
    this.tvInviteCardShareWithAdTips = tvInviteCardShareWithAdTips;
    this.tvMyVideoShareTitle = tvMyVideoShareTitle;
    this.tvShareBookClose = tvShareBookClose;
    this.tvShareBookCopy = tvShareBookCopy;
    this.tvShareBookFriend = tvShareBookFriend;
    this.tvShareBookQq = tvShareBookQq;
    this.tvShareBookWechat = tvShareBookWechat;
    this.tvShareBookZone = tvShareBookZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadItemCardShareWithAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadItemCardShareWithAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root instead of the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.head_item_card_share_with_ad, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadItemCardShareWithAdBinding bind(@NonNull View rootView) {
    int id;
    // ids are tried in ascending name order, from cover_ic to tv_share_book_zone, and the first
    // null ends the search. For example, if both textView20 and tv_ewm_kp are missing, the
    // exception names textView20, and no later lookups run.
    missingId: {
      id = R.id.cover_ic;
      ImageView coverIc = ViewBindings.findChildViewById(rootView, id);
      if (coverIc == null) {
        break missingId;
      }

      id = R.id.cover_mask;
      ShapeLinearLayout coverMask = ViewBindings.findChildViewById(rootView, id);
      if (coverMask == null) {
        break missingId;
      }

      id = R.id.et_book_with_ad_input_content;
      EditText etBookWithAdInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etBookWithAdInputContent == null) {
        break missingId;
      }

      id = R.id.et_book_with_ad_input_title;
      EditText etBookWithAdInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (etBookWithAdInputTitle == null) {
        break missingId;
      }

      id = R.id.imageView13;
      // findChildViewById infers its return type from the local variable. If a view of an
      // incompatible class is found under this id, the assignment throws ClassCastException rather
      // than the missing-view exception.
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.iv_book_with_ad_cover;
      ShapeImageView ivBookWithAdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookWithAdCover == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.shapeFrameLayout2;
      ShapeFrameLayout shapeFrameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeFrameLayout2 == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout;
      ShapeLinearLayout shapeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.tv_book_with_ad_content_count;
      TextView tvBookWithAdContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookWithAdContentCount == null) {
        break missingId;
      }

      id = R.id.tv_book_with_ad_content_see_other;
      TextView tvBookWithAdContentSeeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBookWithAdContentSeeOther == null) {
        break missingId;
      }

      id = R.id.tv_book_with_ad_input_title_count;
      TextView tvBookWithAdInputTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookWithAdInputTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_ewm_kp;
      TextView tvEwmKp = ViewBindings.findChildViewById(rootView, id);
      if (tvEwmKp == null) {
        break missingId;
      }

      id = R.id.tv_inviteCardShareWithAd_Tips;
      ShapeTextView tvInviteCardShareWithAdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCardShareWithAdTips == null) {
        break missingId;
      }

      id = R.id.tv_my_video_share_title;
      TextView tvMyVideoShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVideoShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_book_close;
      // Here the inferred type is ImageView, so the view under tv_share_book_close must be an
      // ImageView or a subclass.
      ImageView tvShareBookClose = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBookClose == null) {
        break missingId;
      }

      id = R.id.tv_share_book_copy;
      TextView tvShareBookCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBookCopy == null) {
        break missingId;
      }

      id = R.id.tv_share_book_friend;
      TextView tvShareBookFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBookFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_book_qq;
      TextView tvShareBookQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBookQq == null) {
        break missingId;
      }

      id = R.id.tv_share_book_wechat;
      TextView tvShareBookWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBookWechat == null) {
        break missingId;
      }

      id = R.id.tv_share_book_zone;
      TextView tvShareBookZone = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBookZone == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. A root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new HeadItemCardShareWithAdBinding((ConstraintLayout) rootView, coverIc, coverMask,
          etBookWithAdInputContent, etBookWithAdInputTitle, imageView13, ivBookWithAdCover,
          linearLayout8, shapeFrameLayout2, shapeLinearLayout, textView19, textView20, textView21,
          tvBookWithAdContentCount, tvBookWithAdContentSeeOther, tvBookWithAdInputTitleCount,
          tvEwmKp, tvInviteCardShareWithAdTips, tvMyVideoShareTitle, tvShareBookClose,
          tvShareBookCopy, tvShareBookFriend, tvShareBookQq, tvShareBookWechat, tvShareBookZone);
    }
    // id holds the first failed lookup, and getResourceName renders it as package:type/entry, so
    // the message ends in something like id/tv_share_book_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
