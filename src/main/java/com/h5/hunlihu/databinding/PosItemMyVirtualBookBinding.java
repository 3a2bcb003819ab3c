/*
 * Inflates the pos_item_my_virtual_book layout and holds its ShapeConstraintLayout root and eleven
 * ID-tagged child views in typed final fields. Both inflate overloads hand the inflated root to
 * bind. bind checks each required ID in a fixed order and builds the instance only when all of
 * them are found. Otherwise it throws an exception naming the first missing ID, so a renamed or
 * deleted view in the XML fails on first bind, not on later field use.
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
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PosItemMyVirtualBookBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout, not ConstraintLayout, and returned with that type by getRoot.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ShapeImageView ivItemVirtualBook;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Declared as ImageView despite the tv prefix; the lookup in bind returns it as an ImageView, so
   * text methods are not available on it.
   */
  @NonNull
  public final ImageView tvItemBookUpdate;

  @NonNull
  public final MediumBoldTextView tvItemVirtualBookTitle;

  @NonNull
  public final ShapeTextView tvMyPosBookDownShare;

  @NonNull
  public final ShapeTextView tvMyPosBookEdit;

  @NonNull
  public final ShapeTextView tvMyPosBookMore;

  @NonNull
  public final TextView tvVirtualBookClassify;

  @NonNull
  public final TextView tvVirtualBookSep;

  @NonNull
  public final TextView tvVirtualBookTime;

  /**
   * Only bind calls this, after all eleven lookups succeeded, so no field is ever null.
   */
  private PosItemMyVirtualBookBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imageView10, @NonNull ShapeImageView ivItemVirtualBook,
      @NonNull LinearLayout linearLayout5, @NonNull ImageView tvItemBookUpdate,
      @NonNull MediumBoldTextView tvItemVirtualBookTitle,
      @NonNull ShapeTextView tvMyPosBookDownShare, @NonNull ShapeTextView tvMyPosBookEdit,
      @NonNull ShapeTextView tvMyPosBookMore, @NonNull TextView tvVirtualBookClassify,
      @NonNull TextView tvVirtualBookSep, @NonNull TextView tvVirtualBookTime) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.ivItemVirtualBook = ivItemVirtualBook;
    this.linearLayout5 = linearLayout5;
    this.tvItemBookUpdate = tvItemBookUpdate;
    this.tvItemVirtualBookTitle = tvItemVirtualBookTitle;
    this.tvMyPosBookDownShare = tvMyPosBookDownShare;
    this.tvMyPosBookEdit = tvMyPosBookEdit;
    this.tvMyPosBookMore = tvMyPosBookMore;
    this.tvVirtualBookClassify = tvVirtualBookClassify;
    this.tvVirtualBookSep = tvVirtualBookSep;
    this.tvVirtualBookTime = tvVirtualBookTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosItemMyVirtualBookBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root gets no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosItemMyVirtualBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, is returned. Passing a parent with
    // attachToParent false gives the root matching layout params without adding it to that parent.
    View root = inflater.inflate(R.layout.pos_item_my_virtual_book, parent, false);
    // Adds the view manually when asked; parent must then be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosItemMyVirtualBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block runs the eleven lookups in field order; the first null breaks out with id still
    // set to that view's ID. If imageView10 is missing, for instance, the message names
    // imageView10 and none of the other ten are looked up.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.iv_item_virtual_book;
      ShapeImageView ivItemVirtualBook = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVirtualBook == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.tv_item_book_update;
      ImageView tvItemBookUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBookUpdate == null) {
        break missingId;
      }

      id = R.id.tv_item_virtual_book_title;
      MediumBoldTextView tvItemVirtualBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVirtualBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_pos_book_down_share;
      ShapeTextView tvMyPosBookDownShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPosBookDownShare == null) {
        break missingId;
      }

      id = R.id.tv_my_pos_book_edit;
      ShapeTextView tvMyPosBookEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPosBookEdit == null) {
        break missingId;
      }

      id = R.id.tv_my_pos_book_more;
      ShapeTextView tvMyPosBookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPosBookMore == null) {
        break missingId;
      }

      id = R.id.tv_virtual_book_classify;
      TextView tvVirtualBookClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBookClassify == null) {
        break missingId;
      }

      id = R.id.tv_virtual_book_sep;
      TextView tvVirtualBookSep = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBookSep == null) {
        break missingId;
      }

      id = R.id.tv_virtual_book_time;
      TextView tvVirtualBookTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBookTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new PosItemMyVirtualBookBinding((ShapeConstraintLayout) rootView, imageView10,
          ivItemVirtualBook, linearLayout5, tvItemBookUpdate, tvItemVirtualBookTitle,
          tvMyPosBookDownShare, tvMyPosBookEdit, tvMyPosBookMore, tvVirtualBookClassify,
          tvVirtualBookSep, tvVirtualBookTime);
    }
    // Converts the numeric ID in id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
