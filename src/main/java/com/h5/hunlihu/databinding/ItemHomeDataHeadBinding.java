/*
 * Inflates or wraps item_home_data_head, a ShapeConstraintLayout root with three required
 * children: a FrameLayout, an ObserverScrollHozScrollView and a TextView. inflate hands its view
 * to bind. bind looks the three children up in order and either builds the binding or throws,
 * naming the first id it did not find. The private constructor is reached only from bind.
 */
package com.h5.hunlihu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h5.hunlihu.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.brivolio.customview.viewGroup.ObserverScrollHozScrollView;

public final class ItemHomeDataHeadBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ObserverScrollHozScrollView glItemDataContainer;

  @NonNull
  public final TextView textView;

  private ItemHomeDataHeadBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull FrameLayout frameLayout2,
      @NonNull ObserverScrollHozScrollView glItemDataContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.glItemDataContainer = glItemDataContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDataHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDataHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, reaches bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_data_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDataHeadBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Example: if frameLayout2 is present but gl_item_data_container is absent, id holds
    // gl_item_data_container at the break and textView is never searched.
    missingId: {
      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.gl_item_data_container;
      // The lookup's generic result is assigned to the declared type, so a view with this id but
      // of another class fails with ClassCastException here instead of yielding null.
      ObserverScrollHozScrollView glItemDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (glItemDataContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a
      // ShapeConstraintLayout.
      return new ItemHomeDataHeadBinding((ShapeConstraintLayout) rootView, frameLayout2,
          glItemDataContainer, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
