/*
 * Binds R.layout.item_scro_gl_template, whose root is itself the only bound view, a ShapeTextView.
 * No child lookup happens: bind checks for null and casts the root. The public field and getRoot
 * therefore refer to the same object.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.h5.hunlihu.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemScroGlTemplateBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tvItemDialogTemplateTitle;

  private ItemScroGlTemplateBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tvItemDialogTemplateTitle) {
    this.rootView = rootView;
    this.tvItemDialogTemplateTitle = tvItemDialogTemplateTitle;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScroGlTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScroGlTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scro_gl_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScroGlTemplateBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with a "rootView" message when a null
    // view slips past the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the titled view, so it is cast directly rather than found by id. A root of any
    // other type throws ClassCastException.
    ShapeTextView tvItemDialogTemplateTitle = (ShapeTextView) rootView;

    // rootView and tvItemDialogTemplateTitle are the same instance, so changes made through either
    // one show on the other.
    return new ItemScroGlTemplateBinding((ShapeTextView) rootView, tvItemDialogTemplateTitle);
  }
}
