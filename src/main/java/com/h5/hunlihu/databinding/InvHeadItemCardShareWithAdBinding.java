/*
 * Binds the inv_head_item_card_share_with_ad layout: a ConstraintLayout root with 24 required
 * descendant views, made up of text inputs, text labels, images, a horizontal scroller and several
 * shape-styled containers. Both inflate overloads inflate the layout and pass the result to bind.
 * bind resolves the views one by one in a fixed order and keeps the id it is working on, so the
 * first absent view can be named in the exception. Only a fully resolved set reaches the private
 * constructor, so each public field is non-null and fixed for the life of the binding.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;

public final class InvHeadItemCardShareWithAdBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverIc;

  @NonNull
  public final ShapeLinearLayout coverMask;

  /**
   * The EditText fields hand callers the live input widgets, so text read from them reflects
   * whatever has been typed at that moment.
   */
  @NonNull
  public final EditText etBookWithAdInputContent;

  @NonNull
  public final EditText etBookWithAdInputTitle;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Held as a plain View, so image-specific methods need a cast whatever the field name suggests.
   */
  @NonNull
  public final View imageView13;

  @NonNull
  public final ShapeImageView ivBookWithAdCover;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ShapeConstraintLayout makeMvTipBg;

  @NonNull
  public final ShapeFrameLayout shapeFrameLayout2;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final ShapeConstraintLayout topView;

  @NonNull
  public final TextView tvBookWithAdContentCount;

  @NonNull
  public final TextView tvBookWithAdContentSeeOther;

  @NonNull
  public final TextView tvBookWithAdInputTitleCount;

  @NonNull
  public final TextView tvEwmKp;

  /**
   * Typed as ImageView, not TextView, so text setters are not available on it.
   */
  @NonNull
  public final ImageView tvShareBookClose;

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
   * The argument order must match the call at the end of bind. Many parameters share a type, so a
   * swapped pair would still compile and bind the wrong views.
   */
  private InvHeadItemCardShareWithAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverIc, @NonNull ShapeLinearLayout coverMask,
      @NonNull EditText etBookWithAdInputContent, @NonNull EditText etBookWithAdInputTitle,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull View imageView13,
      @NonNull ShapeImageView ivBookWithAdCover, @NonNull LinearLayout linearLayout8,
      @NonNull ShapeConstraintLayout makeMvTipBg, @NonNull ShapeFrameLayout shapeFrameLayout2,
      @NonNull ShapeLinearLayout shapeLinearLayout, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull ShapeConstraintLayout topView,
      @NonNull TextView tvBookWithAdContentCount, @NonNull TextView tvBookWithAdContentSeeOther,
      @NonNull TextView tvBookWithAdInputTitleCount, @NonNull TextView tvEwmKp,
      @NonNull ImageView tvShareBookClose, @NonNull TextView tvShareBookCopy,
      @NonNull TextView tvShareBookFriend, @NonNull TextView tvShareBookQq,
      @NonNull TextView tvShareBookWechat, @NonNull TextView tvShareBookZone) {
    this.rootView = rootView;
    this.coverIc = coverIc;
    this.coverMask = coverMask;
    this.etBookWithAdInputContent = etBookWithAdInputContent;
    this.etBookWithAdInputTitle = etBookWithAdInputTitle;
    this.horizontalScrollView = horizontalScrollView;
    this.imageView13 = imageView13;
    this.ivBookWithAdCover = ivBookWithAdCover;
    this.linearLayout8 = linearLayout8;
    this.makeMvTipBg = makeMvTipBg;
    this.shapeFrameLayout2 = shapeFrameLayout2;
    this.shapeLinearLayout = shapeLinearLayout;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.topView = topView;
    this.tvBookWithAdContentCount = tvBookWithAdContentCount;
    this.tvBookWithAdContentSeeOther = tvBookWithAdContentSeeOther;
    this.tvBookWithAdInputTitleCount = tvBookWithAdInputTitleCount;
    this.tvEwmKp = tvEwmKp;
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
  public static InvHeadItemCardShareWithAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvHeadItemCardShareWithAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the view is added at most once, by the branch below. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.inv_head_item_card_share_with_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvHeadItemCardShareWithAdBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each step assigns id before its lookup, so on any break id names the view that was not
    // found. Views found before that point are dropped, and nothing is constructed.
    missingId: {
      id = R.id.cover_ic;
      ImageView coverIc = ViewBindings.findChildViewById(rootView, id);
      if (coverIc == null) {
        break missingId;
      }

      // Example: if cover_ic is present but cover_mask is not, the break here leaves id equal to
      // R.id.cover_mask, and the exception names cover_mask, not cover_ic.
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

      id = R.id.horizontalScrollView;
      // findChildViewById searches the views below rootView, so a matching id on rootView itself
      // does not satisfy the lookup. If rootView is not a ViewGroup, the very first lookup already
      // fails.
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageView13;
      // Looked up as a plain View, so any view type carrying this id is accepted without a cast.
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.iv_book_with_ad_cover;
      // The result is assigned to a ShapeImageView, so a view with this id of another type throws
      // ClassCastException here instead of being reported as missing.
      ShapeImageView ivBookWithAdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookWithAdCover == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.make_mv_tip_bg;
      ShapeConstraintLayout makeMvTipBg = ViewBindings.findChildViewById(rootView, id);
      if (makeMvTipBg == null) {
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

      id = R.id.top_view;
      ShapeConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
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

      id = R.id.tv_share_book_close;
      // The lookup type is ImageView, so a TextView with this id would fail the cast rather than
      // take the missing-id path.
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

      // Reached only when all 24 lookups succeeded. The root cast throws ClassCastException if the
      // inflated or supplied root is not a ConstraintLayout.
      return new InvHeadItemCardShareWithAdBinding((ConstraintLayout) rootView, coverIc, coverMask,
          etBookWithAdInputContent, etBookWithAdInputTitle, horizontalScrollView, imageView13,
          ivBookWithAdCover, linearLayout8, makeMvTipBg, shapeFrameLayout2, shapeLinearLayout,
          textView19, textView20, topView, tvBookWithAdContentCount, tvBookWithAdContentSeeOther,
          tvBookWithAdInputTitleCount, tvEwmKp, tvShareBookClose, tvShareBookCopy, tvShareBookFriend,
          tvShareBookQq, tvShareBookWechat, tvShareBookZone);
    }
    // getResourceName returns the full name in package:type/entry form, so for the earlier example
    // the message ends in id/cover_mask.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the method either returns with all fields set or throws
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
