/*
 * Holds direct references to the six child views of one list-item layout whose root is a
 * ShapeConstraintLayout, so callers can reach them without repeated findViewById lookups. An
 * instance comes from inflate, which builds the view tree and passes it to bind, or from calling
 * bind on a tree that already exists. bind resolves each child by resource id in a fixed order. It
 * either returns a complete binding or throws an exception naming the first absent view, so every
 * public field is non-null once an instance exists.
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

public final class ItemMyVideoListType03Binding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView ivItemVideoListPreviewPhoto03;

  @NonNull
  public final ImageView ivItemVideoListVideoStatue01;

  @NonNull
  public final TextView tvItemVideoListDownloadVideo03;

  @NonNull
  public final TextView tvItemVideoListEditVideo03;

  @NonNull
  public final TextView tvItemVideoListShareVideo03;

  /**
   * Private, so instances come only from bind, and bind calls it only after all six lookups have
   * succeeded.
   */
  private ItemMyVideoListType03Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imageView16, @NonNull ImageView ivItemVideoListPreviewPhoto03,
      @NonNull ImageView ivItemVideoListVideoStatue01,
      @NonNull TextView tvItemVideoListDownloadVideo03,
      @NonNull TextView tvItemVideoListEditVideo03,
      @NonNull TextView tvItemVideoListShareVideo03) {
    this.rootView = rootView;
    this.imageView16 = imageView16;
    this.ivItemVideoListPreviewPhoto03 = ivItemVideoListPreviewPhoto03;
    this.ivItemVideoListVideoStatue01 = ivItemVideoListVideoStatue01;
    this.tvItemVideoListDownloadVideo03 = tvItemVideoListDownloadVideo03;
    this.tvItemVideoListEditVideo03 = tvItemVideoListEditVideo03;
    this.tvItemVideoListShareVideo03 = tvItemVideoListShareVideo03;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVideoListType03Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout parameters in the XML root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVideoListType03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout parameters that suit parent while
    // leaving attachment to the next step. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_video_list_type_03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVideoListType03Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.iv_item_video_list_preview_photo_03;
      ImageView ivItemVideoListPreviewPhoto03 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoListPreviewPhoto03 == null) {
        break missingId;
      }

      id = R.id.iv_item_video_list_video_statue_01;
      ImageView ivItemVideoListVideoStatue01 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoListVideoStatue01 == null) {
        break missingId;
      }

      id = R.id.tv_item_video_list_download_video_03;
      TextView tvItemVideoListDownloadVideo03 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoListDownloadVideo03 == null) {
        break missingId;
      }

      id = R.id.tv_item_video_list_edit_video_03;
      TextView tvItemVideoListEditVideo03 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoListEditVideo03 == null) {
        break missingId;
      }

      id = R.id.tv_item_video_list_share_video_03;
      TextView tvItemVideoListShareVideo03 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoListShareVideo03 == null) {
        break missingId;
      }

      return new ItemMyVideoListType03Binding((ShapeConstraintLayout) rootView, imageView16,
          ivItemVideoListPreviewPhoto03, ivItemVideoListVideoStatue01,
          tvItemVideoListDownloadVideo03, tvItemVideoListEditVideo03, tvItemVideoListShareVideo03);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the absent view readably. Only the first absent view is reported, even if later ones
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
