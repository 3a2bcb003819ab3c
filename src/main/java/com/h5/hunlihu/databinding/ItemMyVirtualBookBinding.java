/*
 * Binds a list-item layout rooted in a ShapeConstraintLayout to thirteen typed child references.
 * These include a LinearLayout container, a bold title view and four ShapeTextView controls,
 * followed by several plain text labels. inflate builds the view tree from the layout resource and
 * then calls bind. bind resolves all thirteen ids in one fixed sequence and constructs the binding
 * only when none is missing. Because the constructor is private and bind is its only caller, each
 * public field of a returned instance refers to a real view inside the root.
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
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class ItemMyVirtualBookBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView ivItemVirtualBook;

  /**
   * A LinearLayout inside the root, looked up by id like the leaf views. Its own children are
   * reached only if they are also declared here, as the text views below are.
   */
  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView tvItemBookUpdate;

  /**
   * Typed as MediumBoldTextView from the picture library, so the view under
   * tv_item_virtual_book_title must be that class or a subclass, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvItemVirtualBookTitle;

  /**
   * The four ShapeTextView fields from here on are each resolved from their own id. A view of
   * plain TextView class under one of those ids fails the cast in bind.
   */
  @NonNull
  public final ShapeTextView tvMyVirtualBookCopy;

  @NonNull
  public final ShapeTextView tvMyVirtualBookEdit;

  @NonNull
  public final ShapeTextView tvMyVirtualBookMore;

  @NonNull
  public final ShapeTextView tvMyVirtualBookShare;

  @NonNull
  public final TextView tvVirtualBookSeeBlessing;

  @NonNull
  public final TextView tvVirtualBookSeeVisitor;

  @NonNull
  public final TextView tvVirtualBookSep;

  @NonNull
  public final TextView tvVirtualBookTime;

  /**
   * Takes the root and all thirteen children in the same order in which bind resolves them.
   * Nothing is checked here because bind has already rejected every null.
   */
  private ItemMyVirtualBookBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imageView10, @NonNull ImageView ivItemVirtualBook,
      @NonNull LinearLayout linearLayout5, @NonNull ImageView tvItemBookUpdate,
      @NonNull MediumBoldTextView tvItemVirtualBookTitle,
      @NonNull ShapeTextView tvMyVirtualBookCopy, @NonNull ShapeTextView tvMyVirtualBookEdit,
      @NonNull ShapeTextView tvMyVirtualBookMore, @NonNull ShapeTextView tvMyVirtualBookShare,
      @NonNull TextView tvVirtualBookSeeBlessing, @NonNull TextView tvVirtualBookSeeVisitor,
      @NonNull TextView tvVirtualBookSep, @NonNull TextView tvVirtualBookTime) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.ivItemVirtualBook = ivItemVirtualBook;
    this.linearLayout5 = linearLayout5;
    this.tvItemBookUpdate = tvItemBookUpdate;
    this.tvItemVirtualBookTitle = tvItemVirtualBookTitle;
    this.tvMyVirtualBookCopy = tvMyVirtualBookCopy;
    this.tvMyVirtualBookEdit = tvMyVirtualBookEdit;
    this.tvMyVirtualBookMore = tvMyVirtualBookMore;
    this.tvMyVirtualBookShare = tvMyVirtualBookShare;
    this.tvVirtualBookSeeBlessing = tvVirtualBookSeeBlessing;
    this.tvVirtualBookSeeVisitor = tvVirtualBookSeeVisitor;
    this.tvVirtualBookSep = tvVirtualBookSep;
    this.tvVirtualBookTime = tvVirtualBookTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVirtualBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new tree is detached and its XML layout
    // parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVirtualBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-specific layout parameters, and
    // addView attaches the tree afterward only on request. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_my_virtual_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVirtualBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.iv_item_virtual_book;
      ImageView ivItemVirtualBook = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_my_virtual_book_copy;
      ShapeTextView tvMyVirtualBookCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVirtualBookCopy == null) {
        break missingId;
      }

      id = R.id.tv_my_virtual_book_edit;
      ShapeTextView tvMyVirtualBookEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVirtualBookEdit == null) {
        break missingId;
      }

      id = R.id.tv_my_virtual_book_more;
      ShapeTextView tvMyVirtualBookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVirtualBookMore == null) {
        break missingId;
      }

      id = R.id.tv_my_virtual_book_share;
      ShapeTextView tvMyVirtualBookShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVirtualBookShare == null) {
        break missingId;
      }

      id = R.id.tv_virtual_book_see_blessing;
      TextView tvVirtualBookSeeBlessing = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBookSeeBlessing == null) {
        break missingId;
      }

      id = R.id.tv_virtual_book_see_visitor;
      TextView tvVirtualBookSeeVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBookSeeVisitor == null) {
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

      return new ItemMyVirtualBookBinding((ShapeConstraintLayout) rootView, imageView10,
          ivItemVirtualBook, linearLayout5, tvItemBookUpdate, tvItemVirtualBookTitle,
          tvMyVirtualBookCopy, tvMyVirtualBookEdit, tvMyVirtualBookMore, tvMyVirtualBookShare,
          tvVirtualBookSeeBlessing, tvVirtualBookSeeVisitor, tvVirtualBookSep, tvVirtualBookTime);
    }
    // getResourceName yields the full package:type/entry form of the recorded id. That name
    // becomes the suffix of the NullPointerException message, so a failure points to one specific
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
