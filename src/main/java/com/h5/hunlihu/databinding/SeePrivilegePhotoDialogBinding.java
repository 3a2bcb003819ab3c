/*
 * Wraps the see_privilege_photo_dialog layout, a LinearLayout root holding a single required
 * ImageView. inflate loads the layout and attaches it to the parent, only by an explicit addView
 * and only when asked. It then passes the root to bind, which either returns the binding or throws
 * NullPointerException naming the missing image id.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;

public final class SeePrivilegePhotoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhotoDialogContent;

  private SeePrivilegePhotoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhotoDialogContent) {
    this.rootView = rootView;
    this.ivPhotoDialogContent = ivPhotoDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeePrivilegePhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeePrivilegePhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. When attachToParent is true the next step calls addView, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.see_privilege_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeePrivilegePhotoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // SeeUseKqDialogBinding looks up the same iv_photo_dialog_content id in its own layout. Each
      // binding searches only the children of the root it is given.
      id = R.id.iv_photo_dialog_content;
      ImageView ivPhotoDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoDialogContent == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout; the image check has
      // already passed.
      return new SeePrivilegePhotoDialogBinding((LinearLayout) rootView, ivPhotoDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
