/*
 * Binds a layout whose whole tree is a single ImageView. The root and the one public field
 * therefore refer to the same object. inflate builds that view and calls bind, which needs no
 * child lookup and so has no missing-id failure path.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.h5.hunlihu.R;

public final class ItemPreviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Points to the same ImageView that getRoot returns, not to a child of it.
   */
  @NonNull
  public final ImageView ivPreview;

  private ItemPreviewBinding(@NonNull ImageView rootView, @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the lone ImageView detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    ImageView ivPreview = (ImageView) rootView;

    return new ItemPreviewBinding((ImageView) rootView, ivPreview);
  }
}
