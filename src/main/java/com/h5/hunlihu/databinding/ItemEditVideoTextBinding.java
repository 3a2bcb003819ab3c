/*
 * Inflates or wraps the item_edit_video_text layout, a ShapeFrameLayout root holding one required
 * TextView. inflate always delegates to bind, and bind is the only path to the private
 * constructor, so a binding exists only when the TextView was found.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeFrameLayout;

public final class ItemEditVideoTextBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final TextView tvItemEditVideoContent;

  private ItemEditVideoTextBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull TextView tvItemEditVideoContent) {
    this.rootView = rootView;
    this.tvItemEditVideoContent = tvItemEditVideoContent;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditVideoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditVideoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_edit_video_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditVideoTextBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // With a single child, the block exits in one of two ways: it returns the binding, or it
    // breaks to the error path with id set to tv_item_edit_video_content.
    missingId: {
      id = R.id.tv_item_edit_video_content;
      TextView tvItemEditVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEditVideoContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view is not a ShapeFrameLayout, even
      // though the child was found.
      return new ItemEditVideoTextBinding((ShapeFrameLayout) rootView, tvItemEditVideoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
