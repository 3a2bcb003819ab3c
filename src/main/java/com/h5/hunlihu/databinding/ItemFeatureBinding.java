/*
 * Wraps the item_feature layout, whose root is itself the ImageView. The binding therefore does no
 * child lookups, and featureImage and getRoot return the same view.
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

public final class ItemFeatureBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView featureImage;

  private ItemFeatureBinding(@NonNull ImageView rootView, @NonNull ImageView featureImage) {
    this.rootView = rootView;
    this.featureImage = featureImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the ImageView itself. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and would
    // produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not an ImageView. No search is needed
    // because the root is the only view.
    ImageView featureImage = (ImageView) rootView;

    return new ItemFeatureBinding((ImageView) rootView, featureImage);
  }
}
