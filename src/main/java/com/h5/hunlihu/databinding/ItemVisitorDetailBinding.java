/*
 * Holds typed references to the views of the item_visitor_detail layout so callers can reach them
 * without repeated id lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind finds each required child by id and fails on the first one that is absent. Only bind calls
 * the private constructor, so every instance has all eight child references set. The root is
 * exposed through getRoot as a ShapeConstraintLayout, and because the fields are final a binding
 * stays tied to the one view tree it was built from.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;

public final class ItemVisitorDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot so the ViewBinding contract
   * exposes it with its concrete type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeImageView headImg;

  @NonNull
  public final ShapeImageView ivLookVisitorDetailSmallHeadImg;

  @NonNull
  public final TextView ivLookVisitorDetailSmallNickName;

  @NonNull
  public final TextView ivLookVisitorDetailTg;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final TextView tvItemSubTitle;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Private so that instances come only from bind, after every reference passed here has been
   * checked to be non-null.
   */
  private ItemVisitorDetailBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView headImg, @NonNull ShapeImageView ivLookVisitorDetailSmallHeadImg,
      @NonNull TextView ivLookVisitorDetailSmallNickName, @NonNull TextView ivLookVisitorDetailTg,
      @NonNull LinearLayout linearLayout12, @NonNull TextView tvItemSubTitle,
      @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.ivLookVisitorDetailSmallHeadImg = ivLookVisitorDetailSmallHeadImg;
    this.ivLookVisitorDetailSmallNickName = ivLookVisitorDetailSmallNickName;
    this.ivLookVisitorDetailTg = ivLookVisitorDetailTg;
    this.linearLayout12 = linearLayout12;
    this.tvItemSubTitle = tvItemSubTitle;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it returns the parent rather
    // than the layout root, and bind needs the root; passing parent still lets the root receive
    // layout params that suit that parent.
    View root = inflater.inflate(R.layout.item_visitor_detail, parent, false);
    // Attaching is done by hand instead; a true flag with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorDetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and a failed check breaks out of this block, so
    // afterwards id names the first missing view; for example, if headImg is found but
    // tv_item_time is not, id equals R.id.tv_item_time when control reaches the error below.
    missingId: {
      id = R.id.headImg;
      // findChildViewById searches the children of rootView, not rootView itself, and the result
      // is cast to the declared type, so a view that has this id but a different class fails with
      // ClassCastException.
      ShapeImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.iv_look_visitor_detail_small_headImg;
      ShapeImageView ivLookVisitorDetailSmallHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLookVisitorDetailSmallHeadImg == null) {
        break missingId;
      }

      id = R.id.iv_look_visitor_detail_small_nick_name;
      TextView ivLookVisitorDetailSmallNickName = ViewBindings.findChildViewById(rootView, id);
      if (ivLookVisitorDetailSmallNickName == null) {
        break missingId;
      }

      id = R.id.iv_look_visitor_detail_tg;
      TextView ivLookVisitorDetailTg = ViewBindings.findChildViewById(rootView, id);
      if (ivLookVisitorDetailTg == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.tv_item_sub_title;
      TextView tvItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // rootView is cast to ShapeConstraintLayout, so a tree whose root has another class throws
      // ClassCastException even when every child is present.
      return new ItemVisitorDetailBinding((ShapeConstraintLayout) rootView, headImg,
          ivLookVisitorDetailSmallHeadImg, ivLookVisitorDetailSmallNickName, ivLookVisitorDetailTg,
          linearLayout12, tvItemSubTitle, tvItemTime, tvItemTitle);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
