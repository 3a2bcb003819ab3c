/*
 * Binds the photo_close_dialog layout to its ConstraintLayout root and three ImageView children.
 * bind finds the children by ID in the order close, content, get, and throws a
 * NullPointerException naming the first one absent.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

/**
 * 图片弹窗
 */
public final class PhotoCloseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhotoDialogClose;

  @NonNull
  public final ImageView ivPhotoDialogContent;

  @NonNull
  public final ImageView ivPhotoDialogGet;

  /**
   * Private, so bind is the only way to create an instance, and each stored view is non-null.
   */
  private PhotoCloseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPhotoDialogClose, @NonNull ImageView ivPhotoDialogContent,
      @NonNull ImageView ivPhotoDialogGet) {
    this.rootView = rootView;
    this.ivPhotoDialogClose = ivPhotoDialogClose;
    this.ivPhotoDialogContent = ivPhotoDialogContent;
    this.ivPhotoDialogGet = ivPhotoDialogGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachment happens below so the
    // returned view is the dialog layout's own root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.photo_close_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCloseDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view. For example,
    // if iv_photo_dialog_close is found but iv_photo_dialog_content is not, the message names
    // id/iv_photo_dialog_content and the third lookup never runs.
    missingId: {
      id = R.id.iv_photo_dialog_close;
      ImageView ivPhotoDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_photo_dialog_content;
      ImageView ivPhotoDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoDialogContent == null) {
        break missingId;
      }

      id = R.id.iv_photo_dialog_get;
      ImageView ivPhotoDialogGet = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoDialogGet == null) {
        break missingId;
      }

      // Cast without a check; a root that is not a ConstraintLayout throws ClassCastException.
      return new PhotoCloseDialogBinding((ConstraintLayout) rootView, ivPhotoDialogClose,
          ivPhotoDialogContent, ivPhotoDialogGet);
    }
    // Reached only after a break, so id is one of the three IDs searched above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
