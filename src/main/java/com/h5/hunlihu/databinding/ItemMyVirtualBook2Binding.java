/*
 * Binds a list-item layout rooted in a ShapeConstraintLayout to seven typed child references. The
 * item shows an image, text labels and a shaped text view. inflate creates the tree and hands it
 * to bind. bind looks the children up in declaration order and builds the binding only when every
 * one exists; otherwise it throws an exception naming the first id it could not find.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemMyVirtualBook2Binding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Typed as ShapeTextView whatever its name suggests. The assignment in bind casts the looked-up
   * view to this class, so a view of another class under R.id.imageView10 fails there with
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView imageView10;

  @NonNull
  public final ShapeImageView ivItemVirtualBook;

  @NonNull
  public final ShapeTextView sc;

  /**
   * Declared as an ImageView even though its name starts with tv. bind resolves it from
   * R.id.tv_item_book_update with the same cast-on-assignment rule.
   */
  @NonNull
  public final ImageView tvItemBookUpdate;

  @NonNull
  public final TextView tvItemVirtualBookTitle;

  @NonNull
  public final TextView tvVirtualBookMbName;

  @NonNull
  public final TextView tvVirtualBookTime;

  /**
   * Private, so a binding can be built only through bind, after every reference has been checked
   * for null.
   */
  private ItemMyVirtualBook2Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView imageView10, @NonNull ShapeImageView ivItemVirtualBook,
      @NonNull ShapeTextView sc, @NonNull ImageView tvItemBookUpdate,
      @NonNull TextView tvItemVirtualBookTitle, @NonNull TextView tvVirtualBookMbName,
      @NonNull TextView tvVirtualBookTime) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.ivItemVirtualBook = ivItemVirtualBook;
    this.sc = sc;
    this.tvItemBookUpdate = tvItemBookUpdate;
    this.tvItemVirtualBookTitle = tvItemVirtualBookTitle;
    this.tvVirtualBookMbName = tvVirtualBookMbName;
    this.tvVirtualBookTime = tvVirtualBookTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVirtualBook2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent for layout parameters nor attaches the new tree
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVirtualBook2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout parameters, and the tree is added
    // by hand afterward. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_my_virtual_book2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVirtualBook2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView10;
      ShapeTextView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.iv_item_virtual_book;
      ShapeImageView ivItemVirtualBook = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVirtualBook == null) {
        break missingId;
      }

      id = R.id.sc;
      ShapeTextView sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.tv_item_book_update;
      ImageView tvItemBookUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBookUpdate == null) {
        break missingId;
      }

      id = R.id.tv_item_virtual_book_title;
      TextView tvItemVirtualBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVirtualBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_virtual_book_mb_name;
      TextView tvVirtualBookMbName = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBookMbName == null) {
        break missingId;
      }

      id = R.id.tv_virtual_book_time;
      TextView tvVirtualBookTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualBookTime == null) {
        break missingId;
      }

      return new ItemMyVirtualBook2Binding((ShapeConstraintLayout) rootView, imageView10,
          ivItemVirtualBook, sc, tvItemBookUpdate, tvItemVirtualBookTitle, tvVirtualBookMbName,
          tvVirtualBookTime);
    }
    // Converts the id recorded at the break into its full resource name before building the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
