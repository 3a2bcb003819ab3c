/*
 * Inflates or wraps the item_edit_video_image layout and holds typed references to its image view
 * and its four text views, with a ShapeFrameLayout as root. Both inflate methods end in bind, and
 * bind can also be called on an existing view. The constructor is private, so every instance has
 * passed bind's lookups. bind checks each child in a fixed order and throws on the first one it
 * cannot find, so a returned binding never holds a null field.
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
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class ItemEditVideoImageBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ShapeImageView ivEditVideoImage;

  @NonNull
  public final ShapeTextView tvEditVideoKt;

  @NonNull
  public final ShapeTextView tvEditVideoPosition;

  @NonNull
  public final ShapeTextView tvEditVideoTag;

  @NonNull
  public final TextView tvItemEditVideoUploadTips;

  private ItemEditVideoImageBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ShapeImageView ivEditVideoImage, @NonNull ShapeTextView tvEditVideoKt,
      @NonNull ShapeTextView tvEditVideoPosition, @NonNull ShapeTextView tvEditVideoTag,
      @NonNull TextView tvItemEditVideoUploadTips) {
    this.rootView = rootView;
    this.ivEditVideoImage = ivEditVideoImage;
    this.tvEditVideoKt = tvEditVideoKt;
    this.tvEditVideoPosition = tvEditVideoPosition;
    this.tvEditVideoTag = tvEditVideoTag;
    this.tvItemEditVideoUploadTips = tvItemEditVideoUploadTips;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditVideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout_width and layout_height are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditVideoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true, so the returned view is
    // the layout root rather than the parent, which bind needs. A non-null parent still supplies
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_edit_video_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditVideoImageBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the child that was not found. Reaching the
    // return means all five lookups succeeded.
    missingId: {
      id = R.id.iv_edit_video_image;
      ShapeImageView ivEditVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditVideoImage == null) {
        break missingId;
      }

      id = R.id.tv_edit_video_kt;
      ShapeTextView tvEditVideoKt = ViewBindings.findChildViewById(rootView, id);
      if (tvEditVideoKt == null) {
        break missingId;
      }

      id = R.id.tv_edit_video_position;
      ShapeTextView tvEditVideoPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvEditVideoPosition == null) {
        break missingId;
      }

      id = R.id.tv_edit_video_tag;
      ShapeTextView tvEditVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEditVideoTag == null) {
        break missingId;
      }

      id = R.id.tv_item_edit_video_upload_tips;
      TextView tvItemEditVideoUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEditVideoUploadTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShapeFrameLayout. It runs only
      // after every child lookup has passed.
      return new ItemEditVideoImageBinding((ShapeFrameLayout) rootView, ivEditVideoImage,
          tvEditVideoKt, tvEditVideoPosition, tvEditVideoTag, tvItemEditVideoUploadTips);
    }
    // Turns the failing id into its full resource name, for example package:id/tv_edit_video_tag,
    // so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
