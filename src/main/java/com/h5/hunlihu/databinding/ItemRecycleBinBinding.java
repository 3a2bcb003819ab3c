/*
 * Binds the views of R.layout.item_recycle_bin into typed fields so callers skip repeated id
 * lookups. inflate builds the view tree and passes it to bind. Callers can also call bind directly
 * on a tree they already hold. bind looks up the six children in a fixed order and creates the
 * instance only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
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
import com.hjq.shape.view.ShapeTextView;

public final class ItemRecycleBinBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, so the ViewBinding contract hands back the root with its
   * concrete ShapeConstraintLayout type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView ivItemRecycleAlwaysDelete;

  @NonNull
  public final ImageView ivItemRecycleHead;

  @NonNull
  public final ImageView ivItemRecycleIsPay;

  @NonNull
  public final ShapeTextView ivItemRecycleRecycleBook;

  @NonNull
  public final TextView tvItemRecycleData;

  @NonNull
  public final TextView tvItemRecycleTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemRecycleBinBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView ivItemRecycleAlwaysDelete, @NonNull ImageView ivItemRecycleHead,
      @NonNull ImageView ivItemRecycleIsPay, @NonNull ShapeTextView ivItemRecycleRecycleBook,
      @NonNull TextView tvItemRecycleData, @NonNull TextView tvItemRecycleTitle) {
    this.rootView = rootView;
    this.ivItemRecycleAlwaysDelete = ivItemRecycleAlwaysDelete;
    this.ivItemRecycleHead = ivItemRecycleHead;
    this.ivItemRecycleIsPay = ivItemRecycleIsPay;
    this.ivItemRecycleRecycleBook = ivItemRecycleRecycleBook;
    this.tvItemRecycleData = tvItemRecycleData;
    this.tvItemRecycleTitle = tvItemRecycleTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params from
    // the parent without adding the view. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleBinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block, skips the return, and reaches the error path with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.iv_item_recycle_always_delete;
      ShapeTextView ivItemRecycleAlwaysDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRecycleAlwaysDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_recycle_head;
      ImageView ivItemRecycleHead = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRecycleHead == null) {
        break missingId;
      }

      id = R.id.iv_item_recycle_is_pay;
      ImageView ivItemRecycleIsPay = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRecycleIsPay == null) {
        break missingId;
      }

      id = R.id.iv_item_recycle_recycle_book;
      ShapeTextView ivItemRecycleRecycleBook = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRecycleRecycleBook == null) {
        break missingId;
      }

      id = R.id.tv_item_recycle_data;
      TextView tvItemRecycleData = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecycleData == null) {
        break missingId;
      }

      id = R.id.tv_item_recycle_title;
      TextView tvItemRecycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRecycleTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapeConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemRecycleBinBinding((ShapeConstraintLayout) rootView,
          ivItemRecycleAlwaysDelete, ivItemRecycleHead, ivItemRecycleIsPay,
          ivItemRecycleRecycleBook, tvItemRecycleData, tvItemRecycleTitle);
    }
    // Example: if the first two lookups succeed and the third returns null, id is
    // R.id.iv_item_recycle_is_pay. Its "package:type/entry" name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
