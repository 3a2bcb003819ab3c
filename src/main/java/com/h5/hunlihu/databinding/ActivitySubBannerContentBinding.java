/*
 * Wraps the view tree of the activity_sub_banner_content layout in a holder with typed references
 * to its root ConstraintLayout and five child views. Both inflate overloads end in bind. bind
 * looks up each child by ID in a fixed order, and it either builds the holder or throws, naming
 * the first ID it could not find. The references are final and assigned once, so a holder always
 * reflects the tree it was bound to.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class ActivitySubBannerContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSubBannerContentBack;

  @NonNull
  public final ImageView ivSubBannerContentShare;

  @NonNull
  public final ImageView ivSubBannerContentTopImage;

  @NonNull
  public final RecyclerView rvSubBannerContent;

  @NonNull
  public final TextView tvSubBannerContentThumpUp;

  private ActivitySubBannerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSubBannerContentBack, @NonNull ImageView ivSubBannerContentShare,
      @NonNull ImageView ivSubBannerContentTopImage, @NonNull RecyclerView rvSubBannerContent,
      @NonNull TextView tvSubBannerContentThumpUp) {
    this.rootView = rootView;
    this.ivSubBannerContentBack = ivSubBannerContentBack;
    this.ivSubBannerContentShare = ivSubBannerContentShare;
    this.ivSubBannerContentTopImage = ivSubBannerContentTopImage;
    this.rvSubBannerContent = rvSubBannerContent;
    this.tvSubBannerContentThumpUp = tvSubBannerContentThumpUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubBannerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no layout params from a container and the root stays
    // detached, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubBannerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params. Attaching
    // is done by hand on the next lines, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_sub_banner_content, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubBannerContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before checking its lookup, so on a break id holds the first absent ID in
    // this order: back, share, top image, list, thump-up text.
    missingId: {
      id = R.id.iv_sub_banner_content_back;
      ImageView ivSubBannerContentBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSubBannerContentBack == null) {
        break missingId;
      }

      id = R.id.iv_sub_banner_content_share;
      ImageView ivSubBannerContentShare = ViewBindings.findChildViewById(rootView, id);
      if (ivSubBannerContentShare == null) {
        break missingId;
      }

      id = R.id.iv_sub_banner_content_top_image;
      ImageView ivSubBannerContentTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubBannerContentTopImage == null) {
        break missingId;
      }

      id = R.id.rv_sub_banner_content;
      RecyclerView rvSubBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSubBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_banner_content_thump_up;
      TextView tvSubBannerContentThumpUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBannerContentThumpUp == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivitySubBannerContentBinding((ConstraintLayout) rootView,
          ivSubBannerContentBack, ivSubBannerContentShare, ivSubBannerContentTopImage,
          rvSubBannerContent, tvSubBannerContentThumpUp);
    }
    // Example: with only the share image absent, id equals R.id.iv_sub_banner_content_share, and
    // the message ends with its package:type/entry name, ending in id/iv_sub_banner_content_share.
    // The local String may share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
