/*
 * Binds R.layout.item_video_choose_music, a ShapeFrameLayout root with two ImageView and two
 * TextView children, to typed fields. inflate builds the tree, optionally attaches it to a parent,
 * and passes it to bind. bind resolves the four ids in declaration order and returns a binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.hjq.shape.layout.ShapeFrameLayout;

/**
 * Instances hold only final view references taken at bind time and never look views up again.
 */
public final class ItemVideoChooseMusicBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ImageView ivItemVideoChooseSongCutting;

  @NonNull
  public final ImageView ivItemVideoChooseSongPlayStatus;

  @NonNull
  public final TextView tvItemVideoChooseSongAuth;

  @NonNull
  public final TextView tvItemVideoChooseSongName;

  /**
   * Private, so the non-null guarantee on every field rests on the checks in bind.
   */
  private ItemVideoChooseMusicBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ImageView ivItemVideoChooseSongCutting,
      @NonNull ImageView ivItemVideoChooseSongPlayStatus, @NonNull TextView tvItemVideoChooseSongAuth,
      @NonNull TextView tvItemVideoChooseSongName) {
    this.rootView = rootView;
    this.ivItemVideoChooseSongCutting = ivItemVideoChooseSongCutting;
    this.ivItemVideoChooseSongPlayStatus = ivItemVideoChooseSongPlayStatus;
    this.tvItemVideoChooseSongAuth = tvItemVideoChooseSongAuth;
    this.tvItemVideoChooseSongName = tvItemVideoChooseSongName;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoChooseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoChooseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The explicit addView attaches the root when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_video_choose_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoChooseMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if both image views exist but tv_item_video_choose_song_auth is missing, the break
    // leaves id at that resource and the name lookup is never run.
    missingId: {
      id = R.id.iv_item_video_choose_song_cutting;
      ImageView ivItemVideoChooseSongCutting = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoChooseSongCutting == null) {
        break missingId;
      }

      id = R.id.iv_item_video_choose_song_play_status;
      ImageView ivItemVideoChooseSongPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVideoChooseSongPlayStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_video_choose_song_auth;
      TextView tvItemVideoChooseSongAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoChooseSongAuth == null) {
        break missingId;
      }

      id = R.id.tv_item_video_choose_song_name;
      TextView tvItemVideoChooseSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVideoChooseSongName == null) {
        break missingId;
      }

      // The cast requires a ShapeFrameLayout root; a different root type throws
      // ClassCastException.
      return new ItemVideoChooseMusicBinding((ShapeFrameLayout) rootView,
          ivItemVideoChooseSongCutting, ivItemVideoChooseSongPlayStatus, tvItemVideoChooseSongAuth,
          tvItemVideoChooseSongName);
    }
    // Converts the failing id into its "package:type/entry" name so the message identifies the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
