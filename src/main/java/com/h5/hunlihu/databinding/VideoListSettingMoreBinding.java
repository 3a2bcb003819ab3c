/*
 * Gives typed access to the three children of the video_list_setting_more layout, whose root is a
 * ShapeConstraintLayout. inflate builds the tree and hands the root to bind. bind looks up the
 * GridLayout, the ImageView and the TextView by id and throws a NullPointerException naming the
 * first one missing.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class VideoListSettingMoreBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout because bind casts the root to that class; a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final GridLayout glDialogEditVideoContainer;

  @NonNull
  public final ImageView ivDialogEditVideoClose;

  @NonNull
  public final TextView tvDialogEditVideoTitle;

  private VideoListSettingMoreBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull GridLayout glDialogEditVideoContainer, @NonNull ImageView ivDialogEditVideoClose,
      @NonNull TextView tvDialogEditVideoTitle) {
    this.rootView = rootView;
    this.glDialogEditVideoContainer = glDialogEditVideoContainer;
    this.ivDialogEditVideoClose = ivDialogEditVideoClose;
    this.tvDialogEditVideoTitle = tvDialogEditVideoTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListSettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListSettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand, so bind always gets the layout's
    // root. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.video_list_setting_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListSettingMoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw can name it after a break.
    int id;
    missingId: {
      id = R.id.gl_dialog_edit_video_container;
      GridLayout glDialogEditVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (glDialogEditVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_dialog_edit_video_close;
      ImageView ivDialogEditVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogEditVideoClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_edit_video_title;
      TextView tvDialogEditVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogEditVideoTitle == null) {
        break missingId;
      }

      return new VideoListSettingMoreBinding((ShapeConstraintLayout) rootView,
          glDialogEditVideoContainer, ivDialogEditVideoClose, tvDialogEditVideoTitle);
    }
    // If, say, only tv_dialog_edit_video_title is missing, the first two lookups pass and the
    // message carries the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
