/*
 * Binds a small layout rooted in a ShapeLinearLayout to its one ImageView child. inflate builds
 * the tree and calls bind, which either finds the child and returns the binding or throws an
 * exception naming the absent id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemPosYlBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivItemPosYlImg;

  /**
   * Private, so the single reference is set only after bind has found it.
   */
  private ItemPosYlBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivItemPosYlImg) {
    this.rootView = rootView;
    this.ivItemPosYlImg = ivItemPosYlImg;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosYlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosYlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pos_yl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosYlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.iv_item_pos_yl_img;
      ImageView ivItemPosYlImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPosYlImg == null) {
        break missingId;
      }

      return new ItemPosYlBinding((ShapeLinearLayout) rootView, ivItemPosYlImg);
    }
    // Names the absent view by its full resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
