/*
 * Gives typed access to five child views of the old_edit_video_fragment layout, whose root is a
 * FrameLayout. inflate creates the tree and calls bind, which looks up each child by ID in a fixed
 * order. The first ID not found is reported in a NullPointerException; otherwise the private
 * constructor stores the views in final fields.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;

public final class OldEditVideoFragmentBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeFrameLayout commEmptyContainer;

  @NonNull
  public final RecyclerView rvEditVideo;

  @NonNull
  public final ShapeTextView tvVideoPreview1;

  @NonNull
  public final TextView tvXx;

  @NonNull
  public final TextView tvXxTips;

  /**
   * Reachable only from bind, so every argument has already been found under the root.
   */
  private OldEditVideoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeFrameLayout commEmptyContainer, @NonNull RecyclerView rvEditVideo,
      @NonNull ShapeTextView tvVideoPreview1, @NonNull TextView tvXx, @NonNull TextView tvXxTips) {
    this.rootView = rootView;
    this.commEmptyContainer = commEmptyContainer;
    this.rvEditVideo = rvEditVideo;
    this.tvVideoPreview1 = tvVideoPreview1;
    this.tvXx = tvXx;
    this.tvXxTips = tvXxTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldEditVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldEditVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root rather than
    // parent. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.old_edit_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldEditVideoFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it names the view that was missing.
    // Example: if comm_empty_container and rv_edit_video are found but tv_video_preview1 is not,
    // the exception names id/tv_video_preview1.
    missingId: {
      id = R.id.comm_empty_container;
      ShapeFrameLayout commEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (commEmptyContainer == null) {
        break missingId;
      }

      id = R.id.rv_edit_video;
      RecyclerView rvEditVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvEditVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_preview1;
      ShapeTextView tvVideoPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPreview1 == null) {
        break missingId;
      }

      id = R.id.tv_xx;
      TextView tvXx = ViewBindings.findChildViewById(rootView, id);
      if (tvXx == null) {
        break missingId;
      }

      id = R.id.tv_xx_tips;
      TextView tvXxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvXxTips == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new OldEditVideoFragmentBinding((FrameLayout) rootView, commEmptyContainer, rvEditVideo,
          tvVideoPreview1, tvXx, tvXxTips);
    }
    // Only reached after a break, so id is always one of the five IDs searched above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
