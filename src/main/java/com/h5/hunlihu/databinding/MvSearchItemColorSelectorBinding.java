/*
 * Binds the mv_search_item_color_selector layout, whose root is a ShapeConstraintLayout, to a
 * color-wheel ShapeImageView and a ShapeLinearLayout. The same root also serves as the container
 * field. bind looks up the two children by id and takes the container straight from rootView. As a
 * result, only the two child lookups can report a missing id, while a root of the wrong type fails
 * on a cast.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;

/**
 * The binding holds the root twice, as rootView and as llColorContainer; both refer to the same
 * object.
 */
public final class MvSearchItemColorSelectorBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivColorWheel;

  /**
   * Set from rootView itself rather than from an id lookup, so it is identical to getRoot().
   */
  @NonNull
  public final ShapeConstraintLayout llColorContainer;

  @NonNull
  public final ShapeLinearLayout viewColor;

  private MvSearchItemColorSelectorBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView ivColorWheel, @NonNull ShapeConstraintLayout llColorContainer,
      @NonNull ShapeLinearLayout viewColor) {
    this.rootView = rootView;
    this.ivColorWheel = ivColorWheel;
    this.llColorContainer = llColorContainer;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvSearchItemColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvSearchItemColorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach even when given a parent. If attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.mv_search_item_color_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvSearchItemColorSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The wheel is checked first, so if it and view_color are both absent, the exception names
      // iv_color_wheel.
      id = R.id.iv_color_wheel;
      ShapeImageView ivColorWheel = ViewBindings.findChildViewById(rootView, id);
      if (ivColorWheel == null) {
        break missingId;
      }

      // No search is done here: the container is the root, cast to ShapeConstraintLayout. This
      // step can only fail with ClassCastException, and it runs before view_color is looked up.
      ShapeConstraintLayout llColorContainer = (ShapeConstraintLayout) rootView;

      id = R.id.view_color;
      ShapeLinearLayout viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Reached only when both child lookups succeeded.
      return new MvSearchItemColorSelectorBinding((ShapeConstraintLayout) rootView, ivColorWheel,
          llColorContainer, viewColor);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
